package com.sellelia.luchapalabras.handlers;

/**
 * Platform hook for ads, purchases and rating, implemented per backend.
 */
public interface RequestHandler {
	public void showInterstitial(); //muestras los anuncios intersticiales
	public void showAdBanner(); //muestra el adBanner
	public void hideAdBanner();
	public void comprarRemoveAds(); //procesa el pedido de compra
	public void restaurarCompras();//restaura los productos comprados
	public void showRater();
}
