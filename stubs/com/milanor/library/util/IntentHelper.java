/*
 * Replacement for the maker's util IntentHelper, which can't be had here: the intent that shares a
 * plain text.
 */
package com.milanor.library.util;

import android.content.Intent;

public final class IntentHelper {

	private IntentHelper() {
	}

	public static Intent createShareIntent(String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		return intent;
	}
}
