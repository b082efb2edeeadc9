/* Stand-in for an ad SDK that no registry serves: it shows no ad. JokeCall's members only. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
	public static void init(Context context, String appId, boolean returnAds) {
	}
}
