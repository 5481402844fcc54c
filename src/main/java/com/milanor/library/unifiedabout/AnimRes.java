/*
 * Gives callers one class to read these animation ids from; each field takes the value of its R
 * entry when the class loads.
 */
package com.milanor.library.unifiedabout;

/**
 * The anim resources the library names, as aapt numbers them in R.anim.
 */
public final class AnimRes {

	public static final int abc_fade_out = R.anim.abc_fade_out;
	public static final int karn_fadein = R.anim.karn_fadein;
	public static final int karn_pushupin = R.anim.karn_pushupin;
	public static final int slide_out_right = R.anim.slide_out_right;
}
