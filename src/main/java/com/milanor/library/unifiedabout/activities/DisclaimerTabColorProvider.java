package com.milanor.library.unifiedabout.activities;

import com.milanor.library.uikit.slidingtab.TabColorProvider;

class DisclaimerTabColorProvider implements TabColorProvider {

	final DisclaimerActivity disclaimer;

	DisclaimerTabColorProvider(DisclaimerActivity disclaimer) {
		this.disclaimer = disclaimer;
	}

	/**
	 * Every tab position gets the same color, read from the activity on each call.
	 */
	@Override
	public int getIndicatorColor(int position) {
		return disclaimer.tabIndicatorColor;
	}
}
