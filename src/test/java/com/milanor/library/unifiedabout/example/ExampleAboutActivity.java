package com.milanor.library.unifiedabout.example;

import com.milanor.library.unifiedabout.R;
import com.milanor.library.unifiedabout.activities.UnifiedAboutActivity;

/**
 * What an app writes: its About screen, a subclass of UnifiedAboutActivity that names the app's
 * strings, backgrounds and ad ids.
 */
public class ExampleAboutActivity extends UnifiedAboutActivity {

	@Override
	protected boolean isDebug() {
		return false;
	}

	@Override
	protected String getPrefTag() {
		// Names the SharedPreferences file that Screens reads and writes.
		return "example";
	}

	@Override
	protected boolean isShowAdMob() {
		return true;
	}

	@Override
	protected boolean isShowTimeDiag() {
		return true;
	}

	@Override
	protected String getParentAppPackageName() {
		// Uses its own package name, the one the rate row's store link is expected to carry.
		return getPackageName();
	}

	@Override
	public int getParentAppVersionResId() {
		return R.string.example_version;
	}

	@Override
	public int getAppTitleResId() {
		return R.string.example_title;
	}

	@Override
	public int getAppFullNameResId() {
		return R.string.example_fullname;
	}

	@Override
	public int getCopyrightResId() {
		return R.string.example_copyright;
	}

	@Override
	public String getSecurityText() {
		return "Example App asks for no permission but Internet access.";
	}

	@Override
	public String[] getExtraLibVersions() {
		return new String[]{"UnifiedPrefs 1.0", "UIKit 1.0"};
	}

	@Override
	public int getListViewBg() {
		return R.drawable.example_listviewbg;
	}

	@Override
	public int getButtonBg() {
		return R.drawable.example_buttonbg;
	}

	@Override
	public int getWhiteButtonBg() {
		return R.drawable.example_whitebuttonbg;
	}

	@Override
	public String getBannerAdId() {
		return "example-banner";
	}

	@Override
	public String getInterAdId() {
		return "example-interstitial";
	}

	@Override
	public int getTabIndicatorColor() {
		return 0xFF2E7D32;
	}
}
