/*
 * Loads an image on a new thread, keeps it as a file in the cache directory, and hands the decoded
 * drawable back through a Handler to set on an ImageView.
 */
package com.utils.cache;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.ellavel.dao.DataSource;
import com.ellavel.entity.DataTransport;
import com.utils.FileUtils;
import com.utils.Urls;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

public class ImageLoadUtils {

	/** 后台取图，取到后设到 iv 上 */
	public void loadImage(final String url, final ImageView iv) {
		// The Handler binds to the calling thread's looper, so loadImage must be called on a
		// looper thread, normally the UI thread.
		final Handler h = new Handler() {
			public void handleMessage(Message msg) {
				iv.setImageDrawable(((DataTransport) msg.obj).bit);
			}
		};
		new Thread() {
			public void run() {
				downloadFile(url, h);
			}
		}.start();
	}

	/**
	 * 图片存在 FileUtils.sdPath 下，已有的不再下载；相对地址接在 Urls.main 后面。
	 * 结果以 DataTransport（url 为传入的地址）发给 h。
	 */
	public static void downloadFile(String url, Handler h) {
		try {
			String path = url.startsWith("http") ? url : Urls.main + url;
			// The file is named by the hash of the full address, so a relative address and its
			// absolute form share one cached file.
			File f = new File(FileUtils.sdPath, String.valueOf(path.hashCode()));
			if (!f.exists()) {
				f.getParentFile().mkdirs();
				DataSource.copy(new URL(path).openStream(), new FileOutputStream(f));
			}
			DataTransport dt = new DataTransport();
			dt.url = url;
			dt.bit = Drawable.createFromPath(f.getPath());
			h.obtainMessage(0, dt).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
