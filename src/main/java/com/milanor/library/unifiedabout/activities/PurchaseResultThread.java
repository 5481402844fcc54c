/*
 * Runs once per purchase result: it reads the purchase JSON from the result intent and writes two
 * preferences through SupportUsActivity's prefs.
 */
package com.milanor.library.unifiedabout.activities;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores a completed purchase off the main thread: its order id, and the paid status that removes
 * the ads.
 */
class PurchaseResultThread extends Thread {

	final SupportUsActivity supportUs;
	final Intent data;

	PurchaseResultThread(SupportUsActivity supportUs, Intent data) {
		this.supportUs = supportUs;
		this.data = data;
	}

	@Override
	public void run() {
		try {
			// The INAPP_PURCHASE_DATA extra is a JSON string; if it does not parse, control goes
			// to the catch and nothing is stored.
			JSONObject purchase = new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA"));
			// The order id is written first, so when orderId is absent getString throws and
			// removead never becomes "valid".
			supportUs.prefs.setValue(supportUs, "orderid", purchase.getString("orderId"));
			supportUs.prefs.setValue(supportUs, "removead", "valid");
		} catch (JSONException e) {
			// The stack trace prints only in debug mode; otherwise the failure passes without
			// output.
			if (supportUs.debug) {
				e.printStackTrace();
			}
		}
	}
}
