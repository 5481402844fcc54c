/*
 * Keeps SupportUsActivity's billingService field in step with its binding to the in-app billing
 * service: the field is set to the service proxy on connect and set back to null on disconnect, so
 * code that reads it can meet null.
 */
package com.milanor.library.unifiedabout.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class BillingServiceConnection implements ServiceConnection {

	final SupportUsActivity supportUs;

	BillingServiceConnection(SupportUsActivity supportUs) {
		this.supportUs = supportUs;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// asInterface wraps the raw binder in a proxy that the activity can call billing methods
		// on.
		supportUs.billingService = IInAppBillingService.Stub.asInterface(service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		supportUs.billingService = null;
	}
}
