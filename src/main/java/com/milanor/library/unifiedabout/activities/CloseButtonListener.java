/*
 * A click listener for the close button; it only calls hideThankYou on the SupportUsActivity it
 * was built with.
 */
package com.milanor.library.unifiedabout.activities;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {

	final SupportUsActivity supportUs;

	CloseButtonListener(SupportUsActivity supportUs) {
		this.supportUs = supportUs;
	}

	@Override
	public void onClick(View v) {
		supportUs.hideThankYou();
	}
}
