/*
 * Stand-in for the Play Store's billing service (billing is a service that is not rebuilt here). It
 * answers as for a user who has paid nothing: RESPONSE_CODE 0 and a BUY_INTENT that opens the
 * store's purchase screen. It never reports a purchase itself; only the purchase screen's result
 * would, and here that result is a test's own call.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PlayStoreBillingService extends IInAppBillingService.Stub {

	public static final String PURCHASE_ACTION = "com.android.vending.billing.PURCHASE";

	private final Context context;

	public PlayStoreBillingService(Context context) {
		this.context = context;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) {
		Intent purchase = new Intent(PURCHASE_ACTION).setPackage("com.android.vending")
				.putExtra("packageName", packageName).putExtra("sku", sku).putExtra("type", type)
				.putExtra("developerPayload", developerPayload);
		Bundle answer = new Bundle();
		// Always 0 here, for any sku or version; the Play Store gives error codes, such as 7 for
		// an owned item.
		answer.putInt("RESPONSE_CODE", 0);
		answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		return answer;
	}
}
