/*
 * Shows the host DisclaimerActivity's security text in the single TextView from fragment_text; the
 * cast means the fragment works only inside that activity.
 */
package com.milanor.library.unifiedabout.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milanor.library.unifiedabout.LayoutRes;
import com.milanor.library.unifiedabout.activities.DisclaimerActivity;

public class SecurityFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = (TextView) inflater.inflate(LayoutRes.fragment_text, container, false);
		text.setText(((DisclaimerActivity) getActivity()).getSecurityText());
		return text;
	}
}
