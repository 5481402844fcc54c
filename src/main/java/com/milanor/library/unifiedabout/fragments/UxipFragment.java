/*
 * Builds a UnifiedPrefs for the prefTag argument, shows the stored uxip choice in a checkbox and
 * writes each change back as soon as it happens.
 */
package com.milanor.library.unifiedabout.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.milanor.library.unifiedabout.IdRes;
import com.milanor.library.unifiedabout.LayoutRes;
import com.milanor.library.unifiedpref.UnifiedPrefs;

/**
 * The user experience improvement programme, and the user's choice, kept under "uxip" as "true" or
 * "false".
 */
public class UxipFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

	private UnifiedPrefs prefs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		prefs = new UnifiedPrefs(getActivity(), getArguments().getString("prefTag"));
		prefs.init(getActivity());
		View view = inflater.inflate(LayoutRes.fragment_uxip, container, false);
		CheckBox uxipCheck = (CheckBox) view.findViewById(IdRes.uxip_check);
		// Any stored value other than "true" leaves the box unchecked.
		uxipCheck.setChecked(prefs.getValue(getActivity(), "uxip").equals("true"));
		// The listener is attached after setChecked, so restoring the saved state does not write
		// it straight back.
		uxipCheck.setOnCheckedChangeListener(this);
		return view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// String.valueOf gives "true" or "false", which are the same strings that onCreateView
		// compares against.
		prefs.setValue(getActivity(), "uxip", String.valueOf(isChecked));
	}
}
