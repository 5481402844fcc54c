/*
 * Robolectric tests that open the Disclaimer and UXIP screens the way the example's About rows
 * start them, through Screens.open or Screens.clickRow. Each test then drives the screen by clicks
 * or lifecycle steps and checks its views, the intents it started and the preferences it stored.
 * After a tab click the main looper is idled, so queued work runs before the asserts read the
 * tabs. The UXIP test reopens its screen to read back what the earlier instance stored.
 */
package com.milanor.library.unifiedabout.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.milanor.library.unifiedabout.IdRes;
import com.milanor.library.unifiedabout.StringRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The Disclaimer tabs and the UXIP screen, opened from the example's About screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DisclaimerUxipTest {

	@Test
	public void threeTabsWithTheirTexts() {
		DisclaimerActivity disclaimer = Screens.open(DisclaimerActivity.class, StringRes.disclaimer_disclaimer);
		ViewPager pager = (ViewPager) disclaimer.findViewById(IdRes.pager);
		ViewGroup tabs = (ViewGroup) disclaimer.findViewById(IdRes.slidingtabs);
		assertEquals(3, tabs.getChildCount());
		assertEquals("Disclaimer", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("Security", ((TextView) tabs.getChildAt(1)).getText().toString());
		assertEquals("Privacy", ((TextView) tabs.getChildAt(2)).getText().toString());
		// Tab 0 is selected at start, so SlidingTabLayout's onPageSelected paints it in the
		// indicator colour and the other tabs transparent; this is the value
		// ExampleAboutActivity's getTabIndicatorColor returns.
		assertEquals(0xFF2E7D32, ((ColorDrawable) tabs.getChildAt(0).getBackground()).getColor());

		// Read before any tab click, while page 0 is the current page.
		TextView disclaimerText = (TextView) pager.getChildAt(0);
		assertTrue(disclaimerText.getText().toString().endsWith("© 2026 Example Makers"));

		tabs.getChildAt(1).performClick();
		// Idling lets work queued by the click run before the current item and the tab colours are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(0xFF2E7D32, ((ColorDrawable) tabs.getChildAt(1).getBackground()).getColor());
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) tabs.getChildAt(0).getBackground()).getColor());
		// The page is fetched through the adapter by its position, not by a pager child index.
		Fragment security = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
		assertEquals("Example App asks for no permission but Internet access.",
				((TextView) security.getView()).getText().toString());

		tabs.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment privacy = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
		assertEquals(disclaimer.getString(StringRes.privacytext),
				((TextView) privacy.getView().findViewById(IdRes.privacy_text)).getText().toString());
		// The Google button on the Privacy page is expected to start a plain view intent, which
		// getNextStartedActivity takes from the activity's record of started intents.
		privacy.getView().findViewById(IdRes.button_privacy_google).performClick();
		Intent policy = shadowOf(disclaimer).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, policy.getAction());
		assertEquals("https://policies.google.com/privacy", policy.getDataString());
	}

	@Test
	public void interstitialShowsOnStopForAnUnpaidUser() {
		// Built from the About row, so the activity gets whatever extras the About screen puts on
		// its intent.
		Intent intent = Screens.clickRow(Screens.about(), StringRes.disclaimer_disclaimer);
		ActivityController<DisclaimerActivity> controller = Robolectric.buildActivity(DisclaimerActivity.class, intent)
				.setup().pause().stop();
		// With no removead preference the user is unpaid, so an interstitial is expected on stop;
		// InterstitialAd.show starts SHOW_ACTION only for a loaded ad.
		assertEquals(InterstitialAd.SHOW_ACTION, shadowOf(controller.get()).getNextStartedActivity().getAction());
		// This passes only if a new ad is loaded between the two stops, because
		// InterstitialAd.show clears loaded and does nothing when no ad is loaded.
		controller.restart().resume().pause().stop();
		assertEquals(InterstitialAd.SHOW_ACTION, shadowOf(controller.get()).getNextStartedActivity().getAction());
	}

	@Test
	public void uxipChoiceIsShownAgainOnReopening() {
		CheckBox box = (CheckBox) Screens.open(UXIPActivity.class, StringRes.uxip).findViewById(IdRes.uxip_check);
		// Unchecked, because the uxip preference is still empty at the start of a test.
		assertFalse(box.isChecked());
		box.performClick();
		// The click is expected to store the choice at once, as the string true in the example
		// preferences.
		assertEquals("true", Screens.getPref("uxip"));
		// A new activity shows that the box is set from the stored value and not from the old
		// view.
		box = (CheckBox) Screens.open(UXIPActivity.class, StringRes.uxip).findViewById(IdRes.uxip_check);
		assertTrue(box.isChecked());
		// Unchecking must be stored as well, or the third opening would show the box checked.
		box.performClick();
		box = (CheckBox) Screens.open(UXIPActivity.class, StringRes.uxip).findViewById(IdRes.uxip_check);
		assertFalse(box.isChecked());
	}
}
