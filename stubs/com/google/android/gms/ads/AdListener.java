/*
 * Stand-in for Google Mobile Ads' AdListener (ads are a service that is not rebuilt here): only the
 * callback the library overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
