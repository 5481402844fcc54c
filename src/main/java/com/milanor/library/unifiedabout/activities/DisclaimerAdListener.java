/*
 * An ad listener bound to one DisclaimerActivity; it reaches into that activity's interstitial
 * field, so the interstitial must exist before any ad is closed.
 */
package com.milanor.library.unifiedabout.activities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class DisclaimerAdListener extends AdListener {

	final DisclaimerActivity disclaimer;

	DisclaimerAdListener(DisclaimerActivity disclaimer) {
		super();
		this.disclaimer = disclaimer;
	}

	/**
	 * Loads the next interstitial as soon as the shown one is closed.
	 */
	@Override
	public void onAdClosed() {
		AdRequest adRequest = new AdRequest.Builder().build();
		disclaimer.interstitial.loadAd(adRequest);
	}
}
