/*
 * Sets process-wide state before any screen starts: the static context, the preferences, the
 * shared DBHelper and the image cache path under the app's cache directory. Other classes read
 * these statics, so they rely on onCreate having run.
 */
package com.ellavel.app;

import android.app.Application;
import android.content.Context;
import android.view.Display;

import com.utils.FileUtils;
import com.utils.cache.DBHelper;
import com.utils.cache.ImageLoadUtils;
import com.utils.cache.PerfHelper;

import java.util.List;

/**
 * 全局数据：文章和图片的当前列表，每次请求附带的参数 mainurl。
 */
public class ShareApplication extends Application {
	public static Context context;
	public static List items, draw_items;
	public static String mainurl;
	public static Display dis;
	public static ImageLoadUtils mImageWorker = new ImageLoadUtils();

	public void onCreate() {
		super.onCreate();
		context = this;
		PerfHelper.getPerferences(this);
		DBHelper.helper = new DBHelper(this);
		FileUtils.sdPath = getCacheDir() + "/images";
	}
}
