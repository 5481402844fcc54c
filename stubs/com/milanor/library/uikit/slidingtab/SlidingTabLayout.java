/*
 * Replacement for the maker's uikit SlidingTabLayout, which can't be had here: a row of tabs over a
 * ViewPager, one a page, titled by the pager's adapter. A tap on a tab selects its page, and the
 * selected tab is marked in the TabColorProvider's indicator colour.
 */
package com.milanor.library.uikit.slidingtab;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends LinearLayout
		implements View.OnClickListener, ViewPager.OnPageChangeListener {

	private TabColorProvider tabColorizer;
	private ViewPager viewPager;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCustomTabColorizer(TabColorProvider tabColorizer) {
		this.tabColorizer = tabColorizer;
	}

	public void setViewPager(ViewPager viewPager, int position) {
		this.viewPager = viewPager;
		removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		int padding = Math.round(12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, padding, padding, padding);
			tab.setOnClickListener(this);
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		viewPager.addOnPageChangeListener(this);
		viewPager.setCurrentItem(position);
		onPageSelected(position);
	}

	@Override
	public void onClick(View tab) {
		viewPager.setCurrentItem(indexOfChild(tab));
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setBackgroundColor(
					i == position ? tabColorizer.getIndicatorColor(i) : Color.TRANSPARENT);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
