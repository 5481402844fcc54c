/*
 * Replacement for the maker's UnifiedPref library, which can't be had here: string values kept in
 * the SharedPreferences named by the tag; an absent value reads as "".
 */
package com.milanor.library.unifiedpref;

import android.content.Context;
import android.content.SharedPreferences;

public class UnifiedPrefs {

	private final String tag;
	private SharedPreferences preferences;

	public UnifiedPrefs(Context context, String tag) {
		this.tag = tag;
	}

	public void init(Context context) {
		preferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
	}

	public void load(Context context) {
		init(context);
	}

	public String getValue(Context context, String key) {
		return preferences.getString(key, "");
	}

	public String getString(Context context, String key) {
		return getValue(context, key);
	}

	public void setValue(Context context, String key, String value) {
		preferences.edit().putString(key, value).commit();
	}
}
