package com.milanor.library.unifiedabout.activities;

import com.google.android.gms.ads.b_2;

class ContactUsAdListener extends com.google.android.gms.ads.a_2 {

	final ContactUsActivity contactUs;

	ContactUsAdListener(ContactUsActivity contactUs) {
		super();
		this.contactUs = contactUs;
	}

	/**
	 * Each call to c builds a fresh request and passes it to the activity's interstitial field.
	 */
	@Override
	public void c() {
		b_2 adRequest = new com.google.android.gms.ads.d()
				.a();
		contactUs.interstitial.a(adRequest);
	}
}
