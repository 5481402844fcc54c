package com.milanor.library.unifiedabout.activities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class ContactUsAdListener extends AdListener {

	final ContactUsActivity contactUs;

	ContactUsAdListener(ContactUsActivity contactUs) {
		super();
		this.contactUs = contactUs;
	}

	/**
	 * Each call to onAdClosed builds a fresh request and passes it to the activity's interstitial field.
	 */
	@Override
	public void onAdClosed() {
		AdRequest adRequest = new AdRequest.Builder().build();
		contactUs.interstitial.loadAd(adRequest);
	}
}
