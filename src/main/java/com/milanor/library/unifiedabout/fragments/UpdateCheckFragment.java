/*
 * Does the setup on the main thread: it reads the installed versionName and builds the check
 * address from the package name. run then fetches one line on a background thread and posts the
 * outcome back to the view. The comparison is exact string equality after trimming, so any
 * difference, even an older version on the server, is reported as an available update.
 */
package com.milanor.library.unifiedabout.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milanor.library.unifiedabout.LayoutRes;
import com.milanor.library.unifiedabout.StringRes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Compares the installed version with the latest one, the first line served at updatecheckurl,
 * fetched off the main thread.
 */
public class UpdateCheckFragment extends Fragment implements Runnable {

	private TextView resultText;
	private String updateCheckUrl;
	private String installedVersion;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		resultText = (TextView) inflater.inflate(LayoutRes.fragment_text, container, false);
		// This text stays on screen until the posted result replaces it.
		resultText.setText(StringRes.update_checking);
		String packageName = getActivity().getPackageName();
		// The package name fills the format argument of updatecheckurl.
		updateCheckUrl = getString(StringRes.updatecheckurl, packageName);
		try {
			installedVersion = getActivity().getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The own package is always installed.
		}
		new Thread(this).start();
		return resultText;
	}

	@Override
	public void run() {
		String latest;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(updateCheckUrl).openStream(), "UTF-8"));
			// Only the first line counts; an empty response makes readLine return null, which is
			// reported as a failure.
			latest = reader.readLine();
			reader.close();
		} catch (IOException e) {
			latest = null;
		}
		// Trimming removes surrounding spaces, so " 1.2.0 " still matches an installed "1.2.0".
		final String latestVersion = latest == null ? null : latest.trim();
		// post runs the result on the view's thread, because the fetch ran off it.
		resultText.post(() -> {
			Context context = resultText.getContext();
			if (latestVersion == null) {
				resultText.setText(StringRes.update_failed);
			} else if (latestVersion.equals(installedVersion)) {
				resultText.setText(StringRes.update_uptodate);
			} else {
				// The fetched version fills the format argument of update_available.
				resultText.setText(context.getString(StringRes.update_available, latestVersion));
			}
		});
	}
}
