/* Stand-in for an ad SDK that no registry serves: it shows no ad. JokeCall's members only. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
