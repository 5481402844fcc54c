/*
 * Builds the About menu from two parallel arrays, one of icons and one of title ids, and drops the
 * Support us row for a paid user. Clicks go to the open methods of the host UnifiedAboutActivity.
 * The paiduser argument also decides whether an AdMob banner goes under the list, and the news and
 * Support us fragments reuse addBanner. Adding a row needs a new entry in both arrays and a new
 * branch in onItemClick.
 */
package com.milanor.library.unifiedabout.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.milanor.library.unifiedabout.IdRes;
import com.milanor.library.unifiedabout.LayoutRes;
import com.milanor.library.unifiedabout.StringRes;
import com.milanor.library.unifiedabout.activities.ScrollingAdmobActivity;
import com.milanor.library.unifiedabout.activities.UnifiedAboutActivity;
import com.milanor.library.unifiedabout.adapter.MenuListAdapter;

import java.util.Arrays;

/**
 * The About screen's menu. A row's id is its title's string resource id, and a click on it opens
 * that screen through the activity.
 */
public class AboutListFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Adds a loaded AdMob banner at the end of the layout.
	 */
	static void addBanner(ViewGroup layout, String bannerAdId) {
		// The banner is built on the layout's own context, so any fragment's view can take it.
		AdView banner = new AdView(layout.getContext());
		banner.setAdSize(AdSize.BANNER);
		banner.setAdUnitId(bannerAdId);
		// The banner goes after the layout's existing children, so in the vertical list layout it
		// sits below the list.
		layout.addView(banner);
		banner.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		boolean paidUser = args.getBoolean("paiduser");
		int[] icons = {android.R.drawable.ic_menu_agenda, android.R.drawable.ic_menu_info_details,
				android.R.drawable.ic_menu_send, android.R.drawable.ic_menu_help,
				android.R.drawable.ic_menu_preferences, android.R.drawable.ic_menu_add,
				android.R.drawable.ic_menu_upload, android.R.drawable.ic_menu_view};
		int[] titles = {StringRes.news, StringRes.devicediag, StringRes.contactus,
				StringRes.disclaimer_disclaimer, StringRes.uxip, StringRes.supportus,
				StringRes.updatecheck, StringRes.rate};
		if (paidUser) {
			// A paid user gets no Support us row, the sixth.
			System.arraycopy(icons, 6, icons, 5, 2);
			System.arraycopy(titles, 6, titles, 5, 2);
			titles = Arrays.copyOf(titles, 7);
		}

		LinearLayout layout = (LinearLayout) inflater.inflate(LayoutRes.fragment_list, container, false);
		ListView list = (ListView) layout.findViewById(IdRes.list);
		list.setAdapter(new MenuListAdapter(getActivity(), LayoutRes.listviewmenu, icons, titles, 0));
		// listviewbg is a drawable resource id, used as the selector drawn behind a pressed row.
		list.setSelector(args.getInt("listviewbg"));
		list.setOnItemClickListener(this);
		if (!paidUser) {
			// Only a user who has not paid gets the banner, with the ad unit id from banneradid.
			addBanner(layout, args.getString("banneradid"));
		}
		return layout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Because of the cast, the fragment works only inside UnifiedAboutActivity.
		UnifiedAboutActivity about = (UnifiedAboutActivity) getActivity();
		// The branches match on id rather than position, so each row opens the right screen
		// whether or not the Support us row was removed.
		if (id == StringRes.news) {
			// The news screen reads "debug", "prefTag", "interadid" and "banneradid".
			startActivity(new Intent(about, ScrollingAdmobActivity.class).putExtras(getArguments()));
		} else if (id == StringRes.devicediag) {
			about.openDeviceDiagnostics();
		} else if (id == StringRes.contactus) {
			about.openContactUs();
		} else if (id == StringRes.disclaimer_disclaimer) {
			about.openDisclaimer();
		} else if (id == StringRes.uxip) {
			about.openUxip();
		} else if (id == StringRes.supportus) {
			about.openSupportUs();
		} else if (id == StringRes.updatecheck) {
			about.openUpdateCheck();
		} else if (id == StringRes.rate) {
			about.openMarketPage();
		}
	}
}
