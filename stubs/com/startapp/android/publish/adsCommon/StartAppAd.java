/* Stand-in for an ad SDK that no registry serves: it shows no ad. JokeCall's members only. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	/** No ad is ever displayed, and the listener is told so at once. */
	public void showAd(AdDisplayListener listener) {
		listener.adNotDisplayed(new Ad());
	}

	public void loadAd() {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
