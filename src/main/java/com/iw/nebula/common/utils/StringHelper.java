/*
 * Null-tolerant checks for empty strings, and trimming.
 */
package com.iw.nebula.common.utils;

public class StringHelper {

	public static boolean IsNullOrEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static boolean IsNullOrEmptyAfterTrim(String s) {
		// A whitespace-only string such as "  " counts as empty here, but not in IsNullOrEmpty.
		return s == null || s.trim().isEmpty();
	}

	/**
	 * A null string stays null.
	 */
	public static String trim(String s) {
		return s == null ? null : s.trim();
	}
}
