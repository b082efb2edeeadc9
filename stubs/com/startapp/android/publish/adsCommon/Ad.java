/* Stand-in for an ad SDK that no registry serves: it shows no ad. JokeCall's members only. */
package com.startapp.android.publish.adsCommon;

public class Ad {
}
