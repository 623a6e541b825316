/*
 * Stand-in for the ad network (banner, interstitial), the in-app billing service (remove-ads
 * purchase, restore) and the store's rating page, which are not rebuilt here. It only logs what it
 * was asked. Billing always answers unpaid and restore finds nothing bought.
 */
package com.sellelia.luchapalabras.stubs;

import com.badlogic.gdx.Gdx;
import com.sellelia.luchapalabras.handlers.RequestHandler;

public class RequestHandlerStub implements RequestHandler {
	private static final String TAG = "RequestHandlerStub";

	public void showInterstitial() {
		Gdx.app.log(TAG, "showInterstitial: interstitial ad shown");
	}

	public void showAdBanner() {
		Gdx.app.log(TAG, "showAdBanner: ad banner shown");
	}

	public void hideAdBanner() {
		Gdx.app.log(TAG, "hideAdBanner: ad banner hidden");
	}

	public void comprarRemoveAds() {
		Gdx.app.log(TAG, "comprarRemoveAds: purchase not completed, remove ads unpaid");
	}

	public void restaurarCompras() {
		Gdx.app.log(TAG, "restaurarCompras: no purchases found to restore");
	}

	public void showRater() {
		Gdx.app.log(TAG, "showRater: store rating page requested");
	}
}
