/*
 * Shows the app name followed by the versionName from the package manager.
 */
package com.ellavel.setting;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.lanrono.R;
import com.utils.Utils;

/** 关于：应用名和版本 */
public class Version extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page);
		Utils.initTitle(this, getIntent().getStringExtra("titel"));
		// If the lookup fails, only the stack trace is printed and the text keeps its layout
		// value.
		try {
			((TextView) findViewById(R.id.page_text)).setText(getString(R.string.app_name) + " "
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
