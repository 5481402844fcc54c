/*
 * Replacement for the maker's uikit PagerTransformer, which can't be had here: a page fades as it
 * scrolls away from the middle.
 */
package com.milanor.library.uikit.pager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class PagerTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
		page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
	}
}
