/*
 * Robolectric tests that open the diagnostics and Contact us screens through Screens, then check
 * the shown text, the share and mail intents, and when an interstitial starts. Each call to
 * shadowOf(...).getNextStartedActivity takes the next started intent in order and returns null
 * when none are left, so every test consumes them one by one.
 */
package com.milanor.library.unifiedabout.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.milanor.library.unifiedabout.IdRes;
import com.milanor.library.unifiedabout.StringRes;
import com.milanor.library.unifiedabout.fragment.DeviceDiagFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Device diagnostics and Contact us, opened from the example's About screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsContactTest {

	/** The time line moves on between two reads. */
	private static String withoutTime(String diag) {
		// Removes a Time line together with its leading newline, so "A\nTime: x\nB" becomes
		// "A\nB".
		return diag.replaceAll("\nTime: [^\n]*", "");
	}

	@Test
	public void diagnosticsShowTheAppTheDeviceAndTheTime() {
		DeviceDiagActivity diag = Screens.open(DeviceDiagActivity.class, StringRes.devicediag);
		// The view holds text already decoded from HTML, so once the time is removed it can be
		// compared with the plain share text.
		String shown = ((TextView) diag.findViewById(IdRes.diagfrag_text)).getText().toString();
		// Time zone is checked by its prefix only, because its value depends on the machine
		// running the test.
		for (String line : new String[]{"App: Example App", "Package: " + diag.getPackageName(), "Version: 1.2.0",
				"Library: UnifiedAbout", "Library: UnifiedPrefs 1.0", "Library: UIKit 1.0", Build.MODEL,
				"Android: " + Build.VERSION.RELEASE, "Time zone: ", "Ads shown: yes"}) {
			assertTrue(line, shown.contains(line));
		}
		assertNotNull(shadowOf(diag).getOptionsMenu().findItem(IdRes.action_share));
		Intent share = diag.createShareIntent();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The screen and the share text both come from getDiagString, so apart from the time they
		// must match exactly.
		assertEquals(withoutTime(shown), withoutTime(share.getStringExtra(Intent.EXTRA_TEXT)));
	}

	@Test
	public void noTimeLinesWithoutShowtimediag() {
		// The intent from the About click is reused with showtimediag forced to false, which
		// should drop both time lines.
		Intent intent = Screens.clickRow(Screens.about(), StringRes.devicediag).putExtra("showtimediag", false);
		DeviceDiagActivity diag = Robolectric.buildActivity(DeviceDiagActivity.class, intent).setup().get();
		String text = diag.createShareIntent().getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains("Version: 1.2.0"));
		// A single contains check on "Time" covers both the Time and the Time zone lines.
		assertFalse(text.contains("Time"));
	}

	@Test
	public void problemReportMailsThePlainDiagnostics() {
		DeviceDiagActivity diag = Screens.open(DeviceDiagActivity.class, StringRes.devicediag);
		diag.findViewById(IdRes.diagfrag_problemreport).performClick();
		// The button starts a chooser, and the chooser wraps the mail intent.
		Intent chooser = shadowOf(diag).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[]{"hello@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Example App 1.2.0 problem report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The fragment is found under the tag "main".
		DeviceDiagFragment fragment = (DeviceDiagFragment) diag.getSupportFragmentManager().findFragmentByTag("main");
		assertEquals(withoutTime(fragment.getDiagString(false)), withoutTime(mail.getStringExtra(Intent.EXTRA_TEXT)));
		// Checks that the mail body carries the plain form and not the HTML form.
		assertFalse(mail.getStringExtra(Intent.EXTRA_TEXT).contains("<br>"));
	}

	@Test
	public void contactButtonsStartMailAndPages() {
		// A stored order id should appear at the end of the feedback subject.
		Screens.setPref("orderid", "GPA.1234");
		ContactUsActivity contact = Screens.open(ContactUsActivity.class, StringRes.contactus);
		assertEquals("Example App 1.2.0", ((TextView) contact.findViewById(IdRes.contactus_app)).getText().toString());
		contact.findViewById(IdRes.button_contactus).performClick();
		Intent mail = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Example App 1.2.0 feedback GPA.1234", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		contact.findViewById(IdRes.button_web).performClick();
		// Each contact button starts a view intent whose data is that button's page address.
		assertEquals("https://www.example.com/", shadowOf(contact).getNextStartedActivity().getDataString());
		contact.findViewById(IdRes.button_fb).performClick();
		assertEquals("https://www.facebook.com/examplepage", shadowOf(contact).getNextStartedActivity().getDataString());
		contact.findViewById(IdRes.button_gp).performClick();
		assertEquals("https://plus.google.com/+ExamplePage/posts",
				shadowOf(contact).getNextStartedActivity().getDataString());
	}

	@Test
	public void interstitialShowsOnStopForAnUnpaidUserOnly() {
		Intent intent = Screens.clickRow(Screens.about(), StringRes.contactus);
		ActivityController<ContactUsActivity> controller = Robolectric.buildActivity(ContactUsActivity.class, intent).setup();
		// When an unpaid screen is paused and stopped, the interstitial starts; it shows up as an
		// activity with SHOW_ACTION and the ad unit id as an extra.
		controller.pause().stop();
		Intent ad = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(InterstitialAd.SHOW_ACTION, ad.getAction());
		assertEquals("example-interstitial", ad.getStringExtra("adUnitId"));
		// closing it loaded the next one, shown on the next stop
		controller.restart().resume().pause().stop();
		assertEquals(InterstitialAd.SHOW_ACTION, shadowOf(controller.get()).getNextStartedActivity().getAction());

		controller.restart().resume();
		controller.get().findViewById(IdRes.button_web).performClick();
		controller.pause().stop();
		// Leaving through a contact button starts only the browser intent, and no interstitial
		// follows on that stop.
		assertEquals(Intent.ACTION_VIEW, shadowOf(controller.get()).getNextStartedActivity().getAction());
		assertNull(shadowOf(controller.get()).getNextStartedActivity());

		// With paiduser set, stopping the screen starts nothing at all.
		ContactUsActivity paid = Robolectric.buildActivity(ContactUsActivity.class, intent.putExtra("paiduser", true))
				.setup().pause().stop().get();
		assertNull(shadowOf(paid).getNextStartedActivity());
	}
}
