/*
 * Stand-in for Google Mobile Ads' AdRequest (ads are a service that is not rebuilt here): a request
 * carries nothing, since the stand-in ads load without a network.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
