/*
 * Helpers shared by the activity tests. They build the example About screen, click one of its rows
 * by title and return the intent that click started, then open the target activity with that
 * intent. They also look for a banner in a view tree, read and write strings in the example
 * preferences, and run a small HTTP server. Every builder idles the main looper after setup, so
 * posted work has run before a test looks at views.
 */
package com.milanor.library.unifiedabout.activities;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.milanor.library.unifiedabout.IdRes;
import com.milanor.library.unifiedabout.example.ExampleAboutActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helpers: the example's About screen, the screen a row of it opens, and a server on this
 * machine at the example's localhost:8765.
 */
final class Screens {

	static void setPref(String key, String value) {
		// The file name matches getPrefTag in ExampleAboutActivity; commit writes synchronously,
		// so the next screen built reads the value.
		RuntimeEnvironment.getApplication().getSharedPreferences("example", Context.MODE_PRIVATE)
				.edit().putString(key, value).commit();
	}

	static String getPref(String key) {
		return RuntimeEnvironment.getApplication().getSharedPreferences("example", Context.MODE_PRIVATE)
				.getString(key, "");
	}

	static ExampleAboutActivity about() {
		ExampleAboutActivity about = Robolectric.buildActivity(ExampleAboutActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return about;
	}

	/** Clicks the About row with this title and gives the intent it started. */
	static Intent clickRow(Activity about, int titleId) {
		ListView list = (ListView) about.findViewById(IdRes.list);
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemIdAtPosition(i) == titleId) {
				// The view passed is null and the id is the title id, so the list's listener may
				// rely only on the position or the id.
				list.performItemClick(null, i, titleId);
				// Gives null when the click started nothing, which open asserts against.
				return shadowOf(about).getNextStartedActivity();
			}
		}
		// A row hidden for this user ends here, such as Support us for a paid user.
		throw new AssertionError("no row " + titleId);
	}

	/** Opens the screen that the About row with this title starts. */
	static <T extends Activity> T open(Class<T> screen, int titleId) {
		Intent intent = clickRow(about(), titleId);
		assertNotNull(intent);
		// setup runs create, start, postCreate, resume and visible in order.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static boolean hasBanner(View view) {
		if (view instanceof AdView) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Depth first; the search stops at the first AdView found.
				if (hasBanner(((ViewGroup) view).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	/** Serves the body at the path until stopped; status 404 elsewhere. */
	static HttpServer serve(String path, String body) throws IOException {
		// Binds port 8765 on localhost; binding while another server still holds the port throws,
		// so callers stop each server in finally.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
		// The context matches every request path that starts with this path; any other path gets
		// the server's own 404.
		server.createContext(path, exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// The length is counted in bytes, not characters, so multi-byte text gets the right
			// Content-Length.
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		return server;
	}

	/** Lets the main looper run until the background fetch is shown, ten seconds at most. */
	static void waitUntil(BooleanSupplier shown) throws InterruptedException {
		// 200 rounds of 50 ms make the ten seconds; on timeout the method returns quietly and
		// leaves the failure to the caller's assert.
		for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
