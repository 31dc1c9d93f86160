/*
 * Settings screen: onCreate sets the title, runs initdata then findview, and onResume refreshes
 * the list.
 */
package com.ellavel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lanrono.R;
import com.utils.Utils;
import com.utils.cache.PerfHelper;

/**
 * 设置：data 的每一行由 findview 里的 adapter 显示。
 */
public abstract class AbsSettingActivity extends Activity {
	public Object[][] data;
	public ListView listView;
	public BaseAdapter adapter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		Utils.initTitle(this, "设置");
		initdata();
		findview();
	}

	/** 回到设置时刷新（字号等） */
	protected void onResume() {
		super.onResume();
		// findview must set adapter, since onResume runs after onCreate and calls it.
		adapter.notifyDataSetChanged();
	}

	public void initdata() {
		PerfHelper.getPerferences(this);
	}

	public abstract void findview();
}
