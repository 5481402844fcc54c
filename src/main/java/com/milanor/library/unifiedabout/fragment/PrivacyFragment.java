/*
 * Fills the privacy view with text from the host DisclaimerActivity and gives the Google privacy
 * button the buttonbg background from the arguments.
 */
package com.milanor.library.unifiedabout.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milanor.library.unifiedabout.IdRes;
import com.milanor.library.unifiedabout.LayoutRes;
import com.milanor.library.unifiedabout.activities.DisclaimerActivity;

/**
 * The privacy text and a button to Google's privacy policy, whose click reaches the activity's
 * onClickListener.
 */
public class PrivacyFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutRes.fragment_privacy, container, false);
		TextView text = (TextView) view.findViewById(IdRes.privacy_text);
		// Because of the cast, this fragment works only when attached to DisclaimerActivity.
		text.setText(((DisclaimerActivity) getActivity()).getPrivacyText());
		// When buttonbg is absent, getInt gives 0, and setBackgroundResource treats 0 as removing
		// the background.
		view.findViewById(IdRes.button_privacy_google).setBackgroundResource(getArguments().getInt("buttonbg"));
		return view;
	}
}
