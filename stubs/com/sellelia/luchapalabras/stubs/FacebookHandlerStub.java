/*
 * Stand-in for Facebook and Twitter sharing, which are not rebuilt here: it logs the text that
 * would be shared.
 */
package com.sellelia.luchapalabras.stubs;

import com.badlogic.gdx.Gdx;
import com.sellelia.luchapalabras.handlers.FacebookHandler;

public class FacebookHandlerStub implements FacebookHandler {
	private static final String TAG = "FacebookHandlerStub";

	public void compartirFacebook(String texto) {
		Gdx.app.log(TAG, "compartirFacebook: " + texto);
	}

	public void compartirTwitter(String texto) {
		Gdx.app.log(TAG, "compartirTwitter: " + texto);
	}
}
