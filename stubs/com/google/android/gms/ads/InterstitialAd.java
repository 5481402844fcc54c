/*
 * Stand-in for Google Mobile Ads' InterstitialAd (ads are a service that is not rebuilt here): no
 * network; a request loads the ad at once, and show() of a loaded ad opens the ad's own screen (the
 * intent SHOW_ACTION with the ad unit id), unloads it and tells the listener it was closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public final class InterstitialAd {

	public static final String SHOW_ACTION = "com.google.android.gms.ads.SHOW_INTERSTITIAL";

	private final Context context;
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		context.startActivity(new Intent(SHOW_ACTION).putExtra("adUnitId", adUnitId));
		if (adListener != null) {
			// Called at once here; Google's ad calls it only after the user dismisses the shown
			// ad.
			adListener.onAdClosed();
		}
	}
}
