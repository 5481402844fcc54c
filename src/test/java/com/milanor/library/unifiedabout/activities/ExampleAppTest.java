/*
 * Robolectric tests of the example About screen built by Screens.about. They check which rows its
 * list holds and in what order, which screen or intent each row starts and with which extras, and
 * how a paid user's removead preference changes the list. They also check the news screen reading
 * a feed from the local server. Rows are found by the string resource id that each list item
 * carries as its item id, so most tests depend on titles rather than positions. Network tests
 * start the server before opening the screen and stop it in finally, because the port is fixed.
 */
package com.milanor.library.unifiedabout.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.milanor.library.unifiedabout.IdRes;
import com.milanor.library.unifiedabout.StringRes;
import com.milanor.library.unifiedabout.example.ExampleAboutActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example app's About screen, its rows, the store page and the news.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleAppTest {

	@Test
	public void aboutScreenOpensWithToolbarListAndBanner() {
		ExampleAboutActivity about = Screens.about();
		assertNotNull(about.findViewById(IdRes.fragment_toolbar));
		View container = about.findViewById(IdRes.common_fragment);
		ListView list = (ListView) container.findViewById(IdRes.list);
		// This is the expected order for an unpaid user. Each item id is the title's string
		// resource id, which is also how Screens.clickRow finds a row.
		int[] rows = {StringRes.news, StringRes.devicediag, StringRes.contactus, StringRes.disclaimer_disclaimer,
				StringRes.uxip, StringRes.supportus, StringRes.updatecheck, StringRes.rate};
		assertEquals(rows.length, list.getCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], list.getItemIdAtPosition(i));
		}
		// hasBanner searches the whole view tree for an AdView, so the banner may sit at any depth
		// under the fragment container.
		assertTrue(Screens.hasBanner(container));
	}

	@Test
	public void rowsStartTheirScreens() {
		ExampleAboutActivity about = Screens.about();
		Intent news = Screens.clickRow(about, StringRes.news);
		assertEquals(ScrollingAdmobActivity.class.getName(), news.getComponent().getClassName());
		// The news screen is expected to receive the values ExampleAboutActivity returns from
		// getPrefTag, getInterAdId and getBannerAdId.
		assertEquals("example", news.getStringExtra("prefTag"));
		assertEquals("example-interstitial", news.getStringExtra("interadid"));
		assertEquals("example-banner", news.getStringExtra("banneradid"));
		// Only the presence of the debug extra is checked, not its value.
		assertTrue(news.hasExtra("debug"));

		assertEquals(DeviceDiagActivity.class.getName(),
				Screens.clickRow(about, StringRes.devicediag).getComponent().getClassName());
		assertEquals(ContactUsActivity.class.getName(),
				Screens.clickRow(about, StringRes.contactus).getComponent().getClassName());
		assertEquals(DisclaimerActivity.class.getName(),
				Screens.clickRow(about, StringRes.disclaimer_disclaimer).getComponent().getClassName());
		assertEquals(UXIPActivity.class.getName(),
				Screens.clickRow(about, StringRes.uxip).getComponent().getClassName());
		assertEquals(SupportUsActivity.class.getName(),
				Screens.clickRow(about, StringRes.supportus).getComponent().getClassName());
		Intent update = Screens.clickRow(about, StringRes.updatecheck);
		assertEquals(UpdateCheckActivity.class.getName(), update.getComponent().getClassName());
		// The full name is expected to be the text of the resource that getAppFullNameResId names.
		assertEquals("Example App", update.getStringExtra("appfullname"));

		Intent rate = Screens.clickRow(about, StringRes.rate);
		// The rate row is checked by its action and data rather than a component, since it targets
		// the store by package name.
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + about.getPackageName(), rate.getDataString());
	}

	@Test
	public void paidUserGetsNoSupportRowNorBanner() {
		// Set before the About screen is built, so the list is built for a paid user; the value
		// here is upper case, while a completed purchase stores lower case.
		Screens.setPref("removead", "VALID");
		ExampleAboutActivity about = Screens.about();
		ListView list = (ListView) about.findViewById(IdRes.list);
		// Eight rows minus Support us leaves seven, and Rate stays last at index 6.
		assertEquals(7, list.getCount());
		for (int i = 0; i < list.getCount(); i++) {
			assertFalse(list.getItemIdAtPosition(i) == StringRes.supportus);
		}
		assertEquals(StringRes.rate, list.getItemIdAtPosition(6));
		assertFalse(Screens.hasBanner(about.findViewById(IdRes.common_fragment)));
		// The paid flag is expected to be passed on to the screens that rows start; Device diag is
		// the one checked here.
		assertTrue(Screens.clickRow(about, StringRes.devicediag).getBooleanExtra("paiduser", false));
	}

	@Test
	public void screensKeepTheirValuesOverRecreation() {
		ExampleAboutActivity about = Screens.about();
		Class<?>[] screens = {DeviceDiagActivity.class, ContactUsActivity.class, DisclaimerActivity.class,
				UXIPActivity.class, SupportUsActivity.class, UpdateCheckActivity.class};
		int[] rows = {StringRes.devicediag, StringRes.contactus, StringRes.disclaimer_disclaimer, StringRes.uxip,
				StringRes.supportus, StringRes.updatecheck};
		for (int i = 0; i < rows.length; i++) {
			Intent intent = Screens.clickRow(about, rows[i]);
			AppCompatActivity screen = (AppCompatActivity) Robolectric.buildActivity(
					screens[i].asSubclass(AppCompatActivity.class), intent).setup().recreate().get();
			// The simple class name is the assertion message, so a failure tells which screen lost
			// its title.
			assertEquals(screens[i].getSimpleName(), "Example App", screen.getSupportActionBar().getTitle());
		}
	}

	@Test
	public void donateItemOpensSupportUsAndUpFinishes() {
		ExampleAboutActivity about = Screens.about();
		// A true result means the activity's menu handling consumed the donate item.
		assertTrue(shadowOf(about).clickMenuItem(IdRes.menu_main_donate));
		assertEquals(SupportUsActivity.class.getName(),
				shadowOf(about).getNextStartedActivity().getComponent().getClassName());
		// android.R.id.home is the toolbar's up arrow, which is expected to finish the About
		// screen.
		assertTrue(shadowOf(about).clickMenuItem(android.R.id.home));
		assertTrue(about.isFinishing());
	}

	@Test
	public void newsListsTheServedFeedAndOpensAnItem() throws Exception {
		// The server is started before the news screen opens, so its fetch finds the feed at the
		// fixed localhost address that Screens.serve binds. The feed has one item with a pubDate
		// and one without.
		HttpServer server = Screens.serve("/feed.xml", "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel>"
				+ "<title>Example news</title><link>https://www.example.com/</link>"
				+ "<item><title>Version 1.2 is out</title><link>https://www.example.com/1.2</link>"
				+ "<pubDate>Mon, 14 Dec 2026 10:00:00 GMT</pubDate></item>"
				+ "<item><title>Hello</title><link>https://www.example.com/hello</link></item>"
				+ "</channel></rss>");
		try {
			ScrollingAdmobActivity news = Screens.open(ScrollingAdmobActivity.class, StringRes.news);
			ListView list = (ListView) news.findViewById(IdRes.list);
			// waitUntil idles the main looper until the adapter is set or ten seconds pass; if the
			// adapter is never set, the count check below fails.
			Screens.waitUntil(() -> list.getAdapter() != null);
			assertEquals(2, list.getCount());
			// An item with a pubDate is expected as title, newline, date, and an item without one
			// as the title alone.
			assertEquals("Version 1.2 is out\nMon, 14 Dec 2026 10:00:00 GMT", list.getItemAtPosition(0));
			assertEquals("Hello", list.getItemAtPosition(1));
			assertTrue(Screens.hasBanner(news.findViewById(IdRes.common_fragment)));
			// A null view is enough here; the list's item click listener gets position 1 and id 1,
			// the second item.
			list.performItemClick(null, 1, 1);
			Intent link = shadowOf(news).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			assertEquals("https://www.example.com/hello", link.getDataString());
		} finally {
			// stop(0) frees the fixed port at once, so a later test can bind it.
			server.stop(0);
		}
	}

	@Test
	public void newsWithoutFeedSaysSo() throws Exception {
		// No server is running, so the fetch fails and the screen is expected to show the failure
		// message with the list gone; this needs no other test to still hold the port.
		ScrollingAdmobActivity news = Screens.open(ScrollingAdmobActivity.class, StringRes.news);
		TextView message = (TextView) news.findViewById(IdRes.list_message);
		Screens.waitUntil(() -> message.getVisibility() == View.VISIBLE);
		assertEquals(news.getString(StringRes.feed_failed), message.getText().toString());
		assertEquals(View.GONE, news.findViewById(IdRes.list).getVisibility());
	}
}
