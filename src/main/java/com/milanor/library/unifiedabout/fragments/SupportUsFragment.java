/*
 * Inflates the Support us layout, gives the four coffee buttons the whitebuttonbg background from
 * the arguments and adds a banner with banneradid unless paiduser is true.
 */
package com.milanor.library.unifiedabout.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milanor.library.unifiedabout.IdRes;
import com.milanor.library.unifiedabout.LayoutRes;

/**
 * The coffee buttons, whose clicks reach the activity's onClickListener, over a banner for a user
 * who has not paid.
 */
public class SupportUsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		ViewGroup layout = (ViewGroup) inflater.inflate(LayoutRes.fragment_supportus, container, false);
		for (int id : new int[]{IdRes.inapp_coffee1, IdRes.inapp_coffee2, IdRes.inapp_coffee3, IdRes.inapp_coffee4}) {
			// When whitebuttonbg is absent, getInt gives 0 and the buttons lose their background.
			layout.findViewById(id).setBackgroundResource(args.getInt("whitebuttonbg"));
		}
		if (!args.getBoolean("paiduser")) {
			AboutListFragment.addBanner(layout, args.getString("banneradid"));
		}
		return layout;
	}
}
