/*
 * Holds a single color id, taken from its R entry.
 */
package com.milanor.library.unifiedabout;

/**
 * The color resources the library names, as aapt numbers them in R.color.
 */
public final class ColorRes {

	public static final int material_red_800w = R.color.material_red_800w;
}
