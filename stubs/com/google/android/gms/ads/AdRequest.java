/* Stand-in for an ad SDK that no registry serves: it shows no ad. JokeCall's members only. */
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
