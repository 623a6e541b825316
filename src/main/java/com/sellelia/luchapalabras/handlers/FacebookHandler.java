/*
 * Declares two sharing callbacks, each taking a text string.
 */
package com.sellelia.luchapalabras.handlers;

public interface FacebookHandler {
	public void compartirFacebook(String texto) ;
	public void compartirTwitter(String texto);
}
