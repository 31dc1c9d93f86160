/*
 * Static wrapper over the private preferences file perf. Every read and write throws
 * NullPointerException until getPerferences has stored the SharedPreferences.
 */
package com.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存设置。getPerferences 之后才能读写。
 */
public class PerfHelper {
	public static final String phone_w = "phone_w";
	public static final String phone_h = "phone_h";
	static SharedPreferences sp;

	public static void getPerferences(Context context) {
		sp = context.getSharedPreferences("perf", Context.MODE_PRIVATE);
	}

	public static String getStringData(String key) {
		// Missing keys read as an empty string here, or as 0 in getIntData.
		return sp.getString(key, "");
	}

	public static int getIntData(String key) {
		return sp.getInt(key, 0);
	}

	public static void setInfo(String key, int value) {
		// commit writes synchronously before returning.
		sp.edit().putInt(key, value).commit();
	}

	public static void setInfo(String key, String value) {
		sp.edit().putString(key, value).commit();
	}
}
