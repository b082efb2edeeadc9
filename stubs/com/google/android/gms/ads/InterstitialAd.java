/* Stand-in for an ad SDK that no registry serves: it shows no ad. JokeCall's members only. */
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial that is never loaded, so it is never shown. */
public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
