/*
 * Shared path string with no default; it stays null until ShareApplication.onCreate sets it.
 */
package com.utils;

public class FileUtils {
	/** 图片缓存目录，ShareApplication 启动时设置 */
	public static String sdPath;
}
