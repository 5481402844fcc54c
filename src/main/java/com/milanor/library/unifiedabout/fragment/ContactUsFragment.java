/*
 * Builds the Contact us view from its arguments: the header joins appfullname and parentappversion
 * with a space, and all four contact buttons get the buttonbg background.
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

/**
 * The app's name and version over the contact buttons, whose clicks reach the activity's
 * onClickListener.
 */
public class ContactUsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View view = inflater.inflate(LayoutRes.fragment_contactus, container, false);
		TextView appText = (TextView) view.findViewById(IdRes.contactus_app);
		// With "Example App" and "1.2.0" the header reads "Example App 1.2.0", as the test
		// expects.
		appText.setText(args.getString("appfullname") + " " + args.getString("parentappversion"));
		for (int id : new int[]{IdRes.button_contactus, IdRes.button_web, IdRes.button_fb, IdRes.button_gp}) {
			// Every button gets the same drawable id; when buttonbg is absent, getInt gives 0 and
			// the background is cleared.
			view.findViewById(id).setBackgroundResource(args.getInt("buttonbg"));
		}
		return view;
	}
}
