/*
 * Static helpers for a progress dialog, short toasts and the shared title bar. Dismissing and
 * toasting are posted to the main looper, so worker threads can call them.
 */
package com.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ellavel.app.ShareApplication;
import com.lanrono.R;

/**
 * 对话框和提示。dismissProcessDialog 与 showToast 可以在任何线程调用。
 */
public class Utils {
	/**
	 * Holds only the dialog from the latest showProcessDialog call, so an earlier dialog still
	 * open can no longer be dismissed from here.
	 */
	static ProgressDialog pd;

	public static void showProcessDialog(Context context, String msg) {
		pd = ProgressDialog.show(context, null, msg);
	}

	public static void dismissProcessDialog() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (pd != null)
					pd.dismiss();
			}
		});
	}

	public static void showToast(final int id) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// Uses the application context, so callers need no activity; id is a string
				// resource id.
				Toast.makeText(ShareApplication.context, id, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 公共标题栏：显示标题，左边按钮关闭页面 */
	public static void initTitle(final Activity ac, String title) {
		((TextView) ac.findViewById(R.id.common_title_text)).setText(title);
		ac.findViewById(R.id.common_title_left).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ac.finish();
			}
		});
	}
}
