package com.milanor.library.unifiedabout.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.milanor.library.unifiedabout.IdRes;
import com.milanor.library.unifiedabout.LayoutRes;
import com.milanor.library.unifiedabout.MenuRes;
import com.milanor.library.unifiedabout.fragments.AboutListFragment;
import com.milanor.library.unifiedpref.UnifiedPrefs;

/**
 * Base About screen. Subclasses supply names, resources and ad ids. Each open method copies them
 * into intent extras whose keys must match the ones the target activity reads.
 */
abstract public class UnifiedAboutActivity extends AppCompatActivity {

	private UnifiedPrefs prefs;

	private AboutListFragment aboutFragment;

	private boolean paidUser = false;

	/**
	 * paidUser is true only when the stored "removead" value equals "valid", ignoring case. Any
	 * other value clears it.
	 */
	private void initPrefs() {
		prefs = new UnifiedPrefs(getApplicationContext(), getPrefTag());
		prefs.init(getApplicationContext());
		if (prefs.getValue(this, "removead").equalsIgnoreCase("valid")) {
			paidUser = true;
		} else {
			paidUser = false;
		}
	}

	/**
	 * Override this to return false if you don't want this to debug
	 * 
	 * @return Boolean True to Debug
	 */
	protected abstract boolean isDebug();

	/**
	 * Override this to return the Tag of Preference to be used by Unified Prefs
	 * 
	 * @return String Tag of Preference
	 */
	protected abstract String getPrefTag();

	/**
	 * Override this to return true if the AdMob banner is to be shown
	 * 
	 * @return Boolean True to Show AdMob
	 */
	protected abstract boolean isShowAdMob();

	/**
	 * Override this method to return false if the App does not require Time
	 * Diagnostics
	 * 
	 * @return Boolean Value of show Time Diagnostics
	 */
	protected abstract boolean isShowTimeDiag();

	/**
	 * Override this method and supply Parent App's Package Name
	 * 
	 * @return String Parent's Packagename
	 */
	protected abstract String getParentAppPackageName();

	/**
	 * Override this method and supply the string resource id of the Parent
	 * App's Version Name
	 * 
	 * @return String resource id of Parent App's Version Name
	 */
	abstract public int getParentAppVersionResId();

	/**
	 * String resource id of the App's title
	 * 
	 * @return String resource id
	 */
	abstract public int getAppTitleResId();

	/**
	 * String resource id of the App's full name, passed on to the opened
	 * screens
	 * 
	 * @return String resource id
	 */
	abstract public int getAppFullNameResId();

	/**
	 * String resource id of the copyright text
	 * 
	 * @return String resource id
	 */
	abstract public int getCopyrightResId();

	/**
	 * Override this method and supply Text for Security Review
	 * 
	 * @return Security text
	 */
	abstract public String getSecurityText();

	/**
	 * Override this method and return Array of String with libraries in used in
	 * your Application
	 * 
	 * @return Array of Strings with Libraries Name
	 */
	abstract public String[] getExtraLibVersions();

	/**
	 * Return BackgroundResource to be Used in ListView Selector
	 * 
	 * @return BackgroundResource
	 */
	abstract public int getListViewBg();

	/**
	 * Return BackgroundResource to be Used in Button Selector
	 * 
	 * @return BackgroundResource
	 */
	abstract public int getButtonBg();

	/**
	 * Return WhiteButtonBackgroundResource to be Used by the Support Us screen
	 * 
	 * @return WhiteButtonBackgroundResource
	 */
	abstract public int getWhiteButtonBg();

	/**
	 * Return String with Advertisement Banner ID for Banner Id
	 * 
	 * @return Banner ID Registered for AdMob
	 */
	abstract public String getBannerAdId();

	/**
	 * Return String with Advertisement ID for Interstitial Id
	 * 
	 * @return Interstitial ID Registered for AdMob
	 */
	abstract public String getInterAdId();

	/**
	 * Getter for Tab indicator color
	 * 
	 * @return Color value
	 */
	abstract public int getTabIndicatorColor();

	/**
	 * A missing target activity is caught and ignored here and in the other open methods, so the
	 * call simply does nothing.
	 */
	public final void openDeviceDiagnostics() {

		Intent deviceIntent = new Intent(this.getApplicationContext(),
				DeviceDiagActivity.class);
		deviceIntent.putExtra("debug", isDebug());
		deviceIntent.putExtra("prefTag", getPrefTag());
		deviceIntent.putExtra("showtimediag", isShowTimeDiag());
		deviceIntent.putExtra("showadmob", isShowAdMob());
		deviceIntent.putExtra("parentapppackagename",
				getParentAppPackageName());
		deviceIntent.putExtra("parentappversion",
				getString(getParentAppVersionResId()));
		deviceIntent.putExtra("appfullname",
				getString(getAppFullNameResId()));
		deviceIntent.putExtra("extralibver", getExtraLibVersions());
		deviceIntent.putExtra("buttonbg", getButtonBg());
		deviceIntent.putExtra("interadid", getInterAdId());
		deviceIntent.putExtra("paiduser",paidUser);
		try {
			this.startActivity(deviceIntent);
		} catch (ActivityNotFoundException e) {
		}
	}

	public final void openContactUs() {
		Intent contactIntent = new Intent(this.getApplicationContext(),
				ContactUsActivity.class);
		contactIntent.putExtra("debug", isDebug());
		contactIntent.putExtra("prefTag", getPrefTag());
		contactIntent.putExtra("parentapppackagename",
				getParentAppPackageName());
		contactIntent.putExtra("parentappversion",
				getString(getParentAppVersionResId()));
		contactIntent.putExtra("appfullname",
				getString(getAppFullNameResId()));
		contactIntent.putExtra("buttonbg", getButtonBg());
		contactIntent.putExtra("interadid", getInterAdId());
		contactIntent.putExtra("paiduser",paidUser);
		try {
			this.startActivity(contactIntent);
		} catch (ActivityNotFoundException e) {
		}
	}

	public final void openDisclaimer() {
		Intent disclaimerIntent = new Intent(this.getApplicationContext(),
				DisclaimerActivity.class);
		disclaimerIntent.putExtra("debug", isDebug());
		disclaimerIntent.putExtra("prefTag", getPrefTag());
		disclaimerIntent.putExtra("appfullname",
				getString(getAppFullNameResId()));
		disclaimerIntent
				.putExtra("copyright", getString(getCopyrightResId()));
		disclaimerIntent.putExtra("securitytext",
				getSecurityText());
		disclaimerIntent.putExtra("buttonbg", getButtonBg());
		disclaimerIntent.putExtra("interadid", getInterAdId());
		disclaimerIntent.putExtra("tabindicatorcolor",
				getTabIndicatorColor());
		disclaimerIntent.putExtra("paiduser",paidUser);
		try {
			this.startActivity(disclaimerIntent);
		} catch (ActivityNotFoundException e) {
		}
	}

	public final void openUxip() {
		Intent uxipIntent = new Intent(this.getApplicationContext(),
				UXIPActivity.class);
		uxipIntent.putExtra("debug", isDebug());
		uxipIntent.putExtra("prefTag", getPrefTag());
		uxipIntent.putExtra("appfullname",
				getString(getAppFullNameResId()));
		uxipIntent
				.putExtra("copyright", getString(getCopyrightResId()));
		uxipIntent.putExtra("securitytext", getSecurityText());
		uxipIntent.putExtra("paiduser",paidUser);
		try {
			this.startActivity(uxipIntent);
		} catch (ActivityNotFoundException e) {
		}
	}

	/**
	 * "apppackagename", "whitebuttonbg", "interadid", "banneradid" and "paiduser" are the keys
	 * SupportUsActivity reads back.
	 */
	public final void openSupportUs() {
		Intent supportUsIntent = new Intent(this.getApplicationContext(),
				SupportUsActivity.class);
		supportUsIntent.putExtra("debug", isDebug());
		supportUsIntent.putExtra("prefTag", getPrefTag());
		supportUsIntent.putExtra("appfullname",
				getString(getAppFullNameResId()));
		supportUsIntent.putExtra("whitebuttonbg",
				getWhiteButtonBg());
		supportUsIntent.putExtra("apppackagename",
				getParentAppPackageName());
		supportUsIntent.putExtra("appversionname",
				getString(getParentAppVersionResId()));
		supportUsIntent.putExtra("interadid", getInterAdId());
		supportUsIntent.putExtra("banneradid", getBannerAdId());
		supportUsIntent.putExtra("paiduser", paidUser);
		try {
			this.startActivity(supportUsIntent);
		} catch (ActivityNotFoundException e) {
		}
	}

	public final void openUpdateCheck() {
		Intent updateIntent = new Intent(this.getApplicationContext(),
				UpdateCheckActivity.class);
		updateIntent.putExtra("debug", isDebug());
		updateIntent.putExtra("prefTag", getPrefTag());
		updateIntent.putExtra("appfullname",
				getString(getAppFullNameResId()));
		updateIntent.putExtra("paiduser",paidUser);
		try {
			this.startActivity(updateIntent);
		} catch (ActivityNotFoundException e) {
		}

	}

	public final void openMarketPage() {
		try {
			String query = "market://details?id=" + getParentAppPackageName();
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(query));
			startActivity(marketIntent);
		} catch (ActivityNotFoundException e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Runs before setContentView so paidUser is known early. It is read again in
		// onResumeFragments.
		initPrefs();
		setContentView(LayoutRes.singlefragment_trans);
		Toolbar toolbar = (Toolbar)findViewById(IdRes.fragment_toolbar);
		if (toolbar != null) {
			// Made transparent so the toolbar shows the layout behind it. The title is hidden
			// below.
			toolbar.setBackgroundColor(Color.TRANSPARENT);
			setSupportActionBar(toolbar);
		}

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(
				MenuRes.fragment_coffee,
				menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (isDebug()) {
			Log.d(getClass().toString(), String.format(
					"onOptionsItemSelected - ItemID = %d", item.getItemId()));
		}
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			finish();
			// Handled items return true so the default handling is skipped.
			return true;
		} else if (itemId == IdRes.menu_main_donate) {
			openSupportUs();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResumeFragments() {
		// Re-reading prefs on each resume picks up a paid status changed elsewhere, such as after
		// a purchase on the Support Us screen.
		initPrefs();
		super.onResumeFragments();
		// Create a instance of the fragment
		aboutFragment = new AboutListFragment();

		// A new fragment with fresh arguments is built on every resume, so the list always
		// reflects the current paidUser.
		Bundle bundle = new Bundle();
		bundle.putString("prefTag", getPrefTag());
		bundle.putBoolean("debug", isDebug());
		bundle.putInt("listviewbg", getListViewBg());
		bundle.putString("interadid", getInterAdId());
		bundle.putString("banneradid", getBannerAdId());
		bundle.putBoolean("paiduser",paidUser);

		aboutFragment.setArguments(bundle);

		FragmentManager fragmentManager = getSupportFragmentManager();

		fragmentManager.beginTransaction().replace(IdRes.common_fragment,
				aboutFragment).commit();
		fragmentManager.executePendingTransactions();

	}

}
