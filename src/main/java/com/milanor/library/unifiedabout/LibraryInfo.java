/*
 * Reports the library's name and version as one string, and the device diagnostics print it as
 * their first Library line.
 */
package com.milanor.library.unifiedabout;

/**
 * The library's own name and version, for the diagnostics and the purchase payload.
 */
public final class LibraryInfo {

	private static final String VERSION = "1.0.0";

	private LibraryInfo() {
	}

	public static String getVersionInfo() {
		return "UnifiedAbout " + VERSION;
	}
}
