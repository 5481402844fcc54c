/*
 * Replacement for the maker's uikit TabColorProvider, which can't be had here: the colour of the
 * selected tab's indicator.
 */
package com.milanor.library.uikit.slidingtab;

public interface TabColorProvider {

	int getIndicatorColor(int position);
}
