package com.utils;

/**
 * Stand-in for the app's native library, which holds its key and is not part of this source:
 * it answers no key.
 */
public class JniUtils {
	public static String getkey() {
		return "";
	}
}
