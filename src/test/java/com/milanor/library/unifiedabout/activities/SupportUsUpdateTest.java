/*
 * Robolectric tests of the Support us and Update check screens, opened from the example About
 * screen. The Support us tests first register PlayStoreBillingService as the service bound for the
 * billing intent, so the screen's bindService reaches it in this process. A purchase is then
 * either followed through the pending intent the service returns, or answered directly by calling
 * onActivityResult with purchase data. The update test serves a version text on the local server,
 * or serves nothing, and waits for the result text to replace the checking message.
 */
package com.milanor.library.unifiedabout.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.PlayStoreBillingService;
import com.milanor.library.unifiedabout.IdRes;
import com.milanor.library.unifiedabout.StringRes;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Support us purchases through the billing stand-in, and the update check, opened from the
 * example's About screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportUsUpdateTest {

	private static SupportUsActivity supportUsWithBilling() {
		Application application = RuntimeEnvironment.getApplication();
		// This must match the bind intent the screen uses, action and package, or the registration
		// below does not apply.
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", "InAppBillingService"), new PlayStoreBillingService(application));
		// Registration comes before opening, because the screen may bind while it is being
		// created.
		return Screens.open(SupportUsActivity.class, StringRes.supportus);
	}

	@Test
	public void coffeeClickLaunchesTheStorePurchase() {
		SupportUsActivity supportUs = supportUsWithBilling();
		supportUs.findViewById(IdRes.inapp_coffee2).performClick();
		// The screen launches the buy intent through an IntentSender, which Robolectric records as
		// a request; 1001 is the request code the later tests pass back to onActivityResult.
		ShadowActivity.IntentSenderRequest request = shadowOf(supportUs).getLastIntentSenderRequest();
		assertEquals(1001, request.requestCode);
		// Sending fires the PendingIntent that PlayStoreBillingService made from the application
		// context, so the started activity is read from the application, not the activity.
		request.send();
		Intent purchase = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PlayStoreBillingService.PURCHASE_ACTION, purchase.getAction());
		// These extras come straight from getBuyIntent's arguments, so they show the sku and
		// package name the screen asked for.
		assertEquals("coffee2", purchase.getStringExtra("sku"));
		assertEquals(supportUs.getPackageName(), purchase.getStringExtra("packageName"));
	}

	@Test
	public void completedPurchaseThanksAndMakesTheUserPaid() throws Exception {
		SupportUsActivity supportUs = supportUsWithBilling();
		assertEquals(View.GONE, supportUs.findViewById(IdRes.paid_thankyou).getVisibility());
		// This plays the store's reply: RESULT_OK with purchase JSON in which purchaseState 0
		// marks a completed purchase and orderId is the value expected to be stored.
		supportUs.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA",
				"{\"orderId\":\"GPA.42\",\"productId\":\"coffee1\",\"purchaseState\":0}"));
		assertEquals(View.VISIBLE, supportUs.findViewById(IdRes.paid_thankyou).getVisibility());
		assertEquals(View.VISIBLE, supportUs.findViewById(IdRes.paid_card1).getVisibility());
		// The test waits, so the preference write is allowed to happen after onActivityResult
		// returns.
		Screens.waitUntil(() -> Screens.getPref("removead").equals("valid"));
		assertEquals("GPA.42", Screens.getPref("orderid"));
		// A freshly built About screen now leaves out the Support us row: 8 minus 1.
		assertEquals(7, ((ListView) Screens.about().findViewById(IdRes.list)).getCount());

		supportUs.findViewById(IdRes.paid_close).performClick();
		assertEquals(View.GONE, supportUs.findViewById(IdRes.paid_thankyou).getVisibility());
		assertEquals(View.GONE, supportUs.findViewById(IdRes.paid_card1).getVisibility());
	}

	@Test
	public void cancelledPurchaseChangesNothing() {
		SupportUsActivity supportUs = supportUsWithBilling();
		// A cancelled result carries no data intent, so the screen has to handle null data.
		supportUs.onActivityResult(1001, Activity.RESULT_CANCELED, null);
		assertEquals(View.GONE, supportUs.findViewById(IdRes.paid_thankyou).getVisibility());
		assertEquals("", Screens.getPref("removead"));
		// Still eight rows, the list for an unpaid user.
		assertEquals(8, ((ListView) Screens.about().findViewById(IdRes.list)).getCount());
	}

	@Test
	public void updateCheckComparesTheServedVersion() throws Exception {
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		// The installed versionName is the value the served text is compared with.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(packageName).versionName = "1.2.0";
		// Three rounds: a newer version, the same version, and no server. The same version
		// followed by a newline is expected to count as up to date.
		String[] served = {"1.3.0\n", "1.2.0\n", null};
		// 0 marks the first round, whose message is formatted with the served version instead of
		// being a plain string.
		int[] said = {0, StringRes.update_uptodate, StringRes.update_failed};
		for (int i = 0; i < served.length; i++) {
			// With no server, the request to the fixed port fails and update_failed is expected;
			// each server is stopped in finally before the next round binds the port.
			HttpServer server = served[i] == null ? null : Screens.serve("/version/" + packageName, served[i]);
			try {
				UpdateCheckActivity update = Screens.open(UpdateCheckActivity.class, StringRes.updatecheck);
				assertEquals("Example App", update.getSupportActionBar().getTitle());
				// The result text is taken as the fragment container's first child.
				TextView result = (TextView) ((ViewGroup) update.findViewById(IdRes.common_fragment)).getChildAt(0);
				String checking = update.getString(StringRes.update_checking);
				// If the checking message is never replaced, the assert below fails after the
				// ten-second wait.
				Screens.waitUntil(() -> !result.getText().toString().equals(checking));
				String expected = said[i] == 0 ? update.getString(StringRes.update_available, "1.3.0") : update.getString(said[i]);
				assertEquals(expected, result.getText().toString());
			} finally {
				if (server != null) {
					server.stop(0);
				}
			}
		}
	}
}
