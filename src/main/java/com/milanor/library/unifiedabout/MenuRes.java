/*
 * Holds the two options-menu resource ids, each taken from its R entry.
 */
package com.milanor.library.unifiedabout;

/**
 * The menu resources the library names, as aapt numbers them in R.menu.
 */
public final class MenuRes {

	public static final int fragment_coffee = R.menu.fragment_coffee;
	public static final int fragment_menu = R.menu.fragment_menu;
}
