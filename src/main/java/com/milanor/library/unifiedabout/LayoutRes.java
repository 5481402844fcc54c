/*
 * Mirrors the R.layout values that the fragments and activities inflate; each field takes the
 * value of its R entry.
 */
package com.milanor.library.unifiedabout;

/**
 * The layout resources the library names, as aapt numbers them in R.layout.
 */
public final class LayoutRes {

	public static final int fragment_contactus = R.layout.fragment_contactus;
	public static final int fragment_devicediag = R.layout.fragment_devicediag;
	/**
	 * The About menu and the news feed share this layout; it needs a ListView under IdRes.list and
	 * a TextView under IdRes.list_message, and the About menu casts its root to LinearLayout.
	 */
	public static final int fragment_list = R.layout.fragment_list;
	public static final int fragment_privacy = R.layout.fragment_privacy;
	public static final int fragment_supportus = R.layout.fragment_supportus;
	/**
	 * The disclaimer, security and update-check fragments cast the inflated root straight to
	 * TextView, so the layout must stay a single TextView.
	 */
	public static final int fragment_text = R.layout.fragment_text;
	public static final int fragment_uxip = R.layout.fragment_uxip;
	public static final int listviewmenu = R.layout.listviewmenu;
	public static final int singlefragment = R.layout.singlefragment;
	public static final int singlefragment_supportus = R.layout.singlefragment_supportus;
	public static final int singlefragment_trans = R.layout.singlefragment_trans;
	public static final int viewpager = R.layout.viewpager;
}
