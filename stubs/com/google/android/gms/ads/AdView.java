/*
 * Stand-in for Google Mobile Ads' banner AdView (ads are a service that is not rebuilt here): a plain
 * view of the banner's size that shows the word "Ad" once an ad is loaded; no network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	private String adUnitId;

	public AdView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
	}

	public void setAdSize(AdSize adSize) {
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth(Math.round(adSize.getWidth() * density));
		setMinimumHeight(Math.round(adSize.getHeight() * density));
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		// Shows text at once; Google's AdView throws if the ad size or unit id is unset.
		setText("Ad");
	}
}
