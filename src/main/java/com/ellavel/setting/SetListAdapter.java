/*
 * Adapts a two-dimensional Object array to settings rows, reading each row array by index. Index 0
 * is an icon resource id (0 hides the icon), 1 is the title, a "0" at 2 hides the text-size label,
 * "1" at 3 shows the arrow, 4 is "0" or an Activity class, and 5 is a background resource.
 * Clicking a row calls addListener, which either confirms and clears the cache or starts the row's
 * activity.
 */
package com.ellavel.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.R;
import com.utils.FileUtils;
import com.utils.Utils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.io.File;

public class SetListAdapter extends BaseAdapter {
	public Activity ac;
	boolean hasAdview;
	View adview;
	boolean hashead;
	View head = null;
	public Object[][] datas;
	public ListView lv;

	public SetListAdapter(Activity ac, Object[][] obj, ListView lv) {
		super();
		this.ac = ac;
		this.datas = obj;
		this.lv = lv;
		// Called once here, before getView reads PerfHelper.getStringData.
		PerfHelper.getPerferences(this.ac);
	}

	@Override
	public int getCount() {
		return datas.length;
	}

	@Override
	public Object getItem(int position) {
		return datas[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		final Object[] li = datas[position];
		// A fresh row is inflated on every call, and the passed-in view v is not reused.
		View view = LayoutInflater.from(ac).inflate(R.layout.set_main_list_item, null);

		view.setBackgroundResource(Integer.parseInt(li[5].toString()));
		ImageView set_list_item_logo = (ImageView) view.findViewById(R.id.set_list_item_logo);
		if (Integer.parseInt(li[0].toString()) == 0) {
			set_list_item_logo.setVisibility(View.GONE);
		} else {
			set_list_item_logo.setImageResource(Integer.parseInt(li[0].toString()));
		}
		TextView title = (TextView) view.findViewById(R.id.setting_tv_textsize);
		title.setText(li[1].toString());
		TextView textsize = (TextView) view.findViewById(R.id.textsize);
		if ("0".equals(li[2].toString())) {
			textsize.setVisibility(View.GONE);
		} else {
			textsize.setVisibility(View.VISIBLE);
			System.out.println("ada " + li[2].toString());
			String string = PerfHelper.getStringData("set_text");
			// The "set_text" preference maps "s", "m" and "b" to small, medium and large. Any
			// other value leaves the label's layout text.
			if ("s".equals(string)) {
				textsize.setText("小");
			} else if ("m".equals(string)) {
				textsize.setText("中");
			} else if ("b".equals(string)) {
				textsize.setText("大");
			}
		}
		ImageView arrow = (ImageView) view.findViewById(R.id.set_list_jiantou);
		// This uses Object.equals, so index 3 must hold the String "1"; an Integer 1 would hide
		// the arrow.
		if ("1".equals(li[3]))
			arrow.setVisibility(View.VISIBLE);
		else
			arrow.setVisibility(View.GONE);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row is looked up from datas at click time, not captured when the view was
				// built.
				addListener(v, datas[position]);
			}
		});
		return view;

	}

	public void addListener(View v, Object[] item) {
		try {
			// Rows whose index 0 does not parse as an integer do nothing when clicked.
			Integer.parseInt(item[0].toString());
		} catch (Exception e) {
			return;
		}
		System.out.println("[:]" + datas.length + " : " + item[0] + " " + item[1] + " " + item[2] + " " + item[3]);
		// Any value other than "0" at index 4 is cast to Class below, so it must be an Activity
		// class.
		if ("0".equals(item[4].toString())) {
			new AlertDialog.Builder(ac).setMessage("是否清除缓存？").setPositiveButton("是", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Utils.showProcessDialog(ac, "正在清除缓存...");
					// Clearing runs off the UI thread in this order: the DBHelper deleteall call,
					// then the files, then the dialog is dismissed and a toast is shown.
					new Thread() {
						public void run() {
							DBHelper db = DBHelper.getDBHelper();
							db.deleteall();
							deleteFilesInfo(FileUtils.sdPath);
							Utils.dismissProcessDialog();
							Utils.showToast(R.string.setting_cleanup);
						}
					}.start();
				}
			}).setNegativeButton("否", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
		} else {
			Intent intent = new Intent(ac, (Class<?>) item[4]);
			intent.putExtra("titel", item[1].toString());
			ac.startActivity(intent);
		}
	}

	/**
	 * Walks the tree recursively and deletes only files, so directories stay in place. A null
	 * listing, such as a missing path or a plain file, ends without doing anything.
	 */
	public void deleteFilesInfo(String spath) {
		File f = new File(spath);
		File[] fs = f.listFiles();
		if (fs != null) {
			for (File file : fs) {
				if (file.isDirectory()) {
					deleteFilesInfo(file.getAbsolutePath());
				} else {
					file.delete();
				}
			}
		}
	}
}
