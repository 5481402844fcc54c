/*
 * Mirrors the R.id values by which the fragments, the activities and the tests look up views and
 * menu items, such as the contact buttons, the diagnostics text and the coffee buttons; each field
 * is the value of its R entry.
 */
package com.milanor.library.unifiedabout;

/**
 * The id resources the library names, as aapt numbers them in R.id.
 */
public final class IdRes {

	public static final int action_share = R.id.action_share;
	public static final int button_contactus = R.id.button_contactus;
	public static final int button_fb = R.id.button_fb;
	public static final int button_gp = R.id.button_gp;
	public static final int button_privacy_google = R.id.button_privacy_google;
	public static final int button_web = R.id.button_web;
	public static final int common_fragment = R.id.common_fragment;
	public static final int contactus_app = R.id.contactus_app;
	public static final int diagfrag_problemreport = R.id.diagfrag_problemreport;
	public static final int diagfrag_text = R.id.diagfrag_text;
	public static final int fragment_toolbar = R.id.fragment_toolbar;
	public static final int inapp_coffee1 = R.id.inapp_coffee1;
	public static final int inapp_coffee2 = R.id.inapp_coffee2;
	public static final int inapp_coffee3 = R.id.inapp_coffee3;
	public static final int inapp_coffee4 = R.id.inapp_coffee4;
	/**
	 * The About menu and the news feed both find their ListView under this id in the fragment_list
	 * layout.
	 */
	public static final int list = R.id.list;
	/**
	 * The news feed writes its failure text into the view with this id, and it hides the list when
	 * it does.
	 */
	public static final int list_message = R.id.list_message;
	public static final int listviewmenu = R.id.listviewmenu;
	public static final int listviewmenu_icon = R.id.listviewmenu_icon;
	public static final int listviewmenu_title = R.id.listviewmenu_title;
	public static final int menu_main_donate = R.id.menu_main_donate;
	public static final int pager = R.id.pager;
	public static final int paid_card1 = R.id.paid_card1;
	public static final int paid_close = R.id.paid_close;
	public static final int paid_thankyou = R.id.paid_thankyou;
	public static final int privacy_text = R.id.privacy_text;
	public static final int slidingtabs = R.id.slidingtabs;
	/**
	 * The checkbox whose state UxipFragment writes to the "uxip" preference on every change.
	 */
	public static final int uxip_check = R.id.uxip_check;
}
