/*
 * Builds a diagnostics report from the fragment's arguments and from Build fields, then shows it
 * as HTML on screen and mails it as plain text. Both forms come from getDiagString, so the screen,
 * the share text and the problem report list the same lines and differ only in encoding. The
 * arguments supply appfullname, parentapppackagename, parentappversion, extralibver, showtimediag,
 * showadmob and buttonbg.
 */
package com.milanor.library.unifiedabout.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milanor.library.unifiedabout.IdRes;
import com.milanor.library.unifiedabout.LayoutRes;
import com.milanor.library.unifiedabout.LibraryInfo;
import com.milanor.library.unifiedabout.StringRes;

import java.util.Date;
import java.util.TimeZone;

/**
 * Shows the app's and the device's diagnostics, and sends them as a problem report.
 */
public class DeviceDiagFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutRes.fragment_devicediag, container, false);
		TextView diagText = (TextView) view.findViewById(IdRes.diagfrag_text);
		// Passing true gives escaped text with <br> breaks, and fromHtml turns those back into
		// line breaks for display.
		diagText.setText(Html.fromHtml(getDiagString(true)));
		view.findViewById(IdRes.diagfrag_problemreport).setBackgroundResource(getArguments().getInt("buttonbg"));
		return view;
	}

	/**
	 * One line for each fact: as HTML for the screen, or as plain text to share or mail.
	 */
	public String getDiagString(boolean html) {
		Bundle args = getArguments();
		StringBuilder diag = new StringBuilder();
		diag.append("App: ").append(args.getString("appfullname"))
				.append("\nPackage: ").append(args.getString("parentapppackagename"))
				.append("\nVersion: ").append(args.getString("parentappversion"))
				.append("\nLibrary: ").append(LibraryInfo.getVersionInfo());
		// Each entry in extralibver adds its own Library line after this library's line, so two
		// entries give two more lines.
		for (String extraLibVersion : args.getStringArray("extralibver")) {
			diag.append("\nLibrary: ").append(extraLibVersion);
		}
		diag.append("\nDevice: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
				.append("\nAndroid: ").append(Build.VERSION.RELEASE)
				.append(" (API ").append(Build.VERSION.SDK_INT).append(')');
		// The two time lines appear only when showtimediag is true; getBoolean returns false for a
		// missing key, so they are left out by default.
		if (args.getBoolean("showtimediag")) {
			diag.append("\nTime: ").append(new Date())
					.append("\nTime zone: ").append(TimeZone.getDefault().getID());
		}
		// Prints the showadmob flag as passed in; it does not check whether an ad actually loaded.
		diag.append("\nAds shown: ").append(args.getBoolean("showadmob") ? "yes" : "no");
		String text = diag.toString();
		// For HTML the text is escaped before each newline becomes <br>, so characters in names
		// cannot turn into markup: "A&B\nX" becomes "A&amp;B<br>X".
		return html ? TextUtils.htmlEncode(text).replace("\n", "<br>") : text;
	}

	/**
	 * Mails the plain diagnostics to the address Contact us writes to.
	 */
	public void sendProblemReport() {
		Bundle args = getArguments();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"hello@mail.example"});
		intent.putExtra(Intent.EXTRA_SUBJECT, args.getString("appfullname") + " "
				+ args.getString("parentappversion") + " problem report");
		// Uses the plain form, so the mail body carries no <br> tags.
		intent.putExtra(Intent.EXTRA_TEXT, getDiagString(false));
		// The chooser lets the user pick a mail app, with the tagSendMail string as its title.
		startActivity(Intent.createChooser(intent, getString(StringRes.unifiedabouthd_tagSendMail)));
	}
}
