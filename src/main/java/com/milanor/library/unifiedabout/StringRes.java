/*
 * Mirrors the R.string values the library reads; the About menu also uses its title ids as row
 * ids, so these values decide which screen a click opens.
 */
package com.milanor.library.unifiedabout;

/**
 * The string resources the library names, as aapt numbers them in R.string.
 */
public final class StringRes {

	public static final int contactus = R.string.contactus;
	public static final int devicediag = R.string.devicediag;
	public static final int disclaimer_disclaimer = R.string.disclaimer_disclaimer;
	public static final int disclaimer_privacy = R.string.disclaimer_privacy;
	public static final int disclaimer_security = R.string.disclaimer_security;
	public static final int disclaimertext = R.string.disclaimertext;
	public static final int feed_failed = R.string.feed_failed;
	public static final int inapp_sku1 = R.string.inapp_sku1;
	public static final int inapp_sku2 = R.string.inapp_sku2;
	public static final int inapp_sku3 = R.string.inapp_sku3;
	public static final int inapp_sku4 = R.string.inapp_sku4;
	public static final int news = R.string.news;
	public static final int privacy_google_url = R.string.privacy_google_url;
	public static final int privacytext = R.string.privacytext;
	public static final int rate = R.string.rate;
	/**
	 * RssFeedFragment fetches the news feed from the address in this string.
	 */
	public static final int rssfeedurl = R.string.rssfeedurl;
	public static final int rwmmsurl = R.string.rwmmsurl;
	public static final int supportus = R.string.supportus;
	/**
	 * The title of the chooser that opens when the problem report is mailed.
	 */
	public static final int unifiedabouthd_tagSendMail = R.string.unifiedabouthd_tagSendMail;
	/**
	 * A format string; UpdateCheckFragment passes the fetched latest version as its argument.
	 */
	public static final int update_available = R.string.update_available;
	public static final int update_checking = R.string.update_checking;
	public static final int update_failed = R.string.update_failed;
	public static final int update_uptodate = R.string.update_uptodate;
	public static final int updatecheck = R.string.updatecheck;
	/**
	 * A format string; UpdateCheckFragment fills it with the app's package name to build the
	 * address it checks.
	 */
	public static final int updatecheckurl = R.string.updatecheckurl;
	public static final int uxip = R.string.uxip;
}
