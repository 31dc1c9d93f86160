/*
 * A one-row adapter for the weibo account. The bound state comes from the weibo_token preference;
 * a click either clears it or runs authorization on a background thread, with the activity's hand
 * showing and hiding its loading view.
 */
package com.lanrono.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.weibo.WeiboGuanliActivity;
import com.lanrono.R;
import com.utils.cache.PerfHelper;

import weibo.WeiboSignIn;

/**
 * 微博账号一行：未绑定时点击去授权，令牌存为 weibo_token；已绑定时点击解绑。
 */
public class CyzkWeiboGaunliAdapter extends BaseAdapter {
	Activity ac;
	Handler hand;

	public CyzkWeiboGaunliAdapter(Activity ac, Handler hand) {
		this.ac = ac;
		this.hand = hand;
	}

	public int getCount() {
		return 1;
	}

	public Object getItem(int position) {
		return PerfHelper.getStringData("weibo_token");
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View v, ViewGroup parent) {
		// A fresh row is inflated on every call, so the listener and bound flag always match the
		// current token.
		v = LayoutInflater.from(ac).inflate(R.layout.set_main_list_item, null);
		((ImageView) v.findViewById(R.id.set_list_item_logo)).setImageResource(R.drawable.setting_accountmanagement_logo);
		((TextView) v.findViewById(R.id.setting_tv_textsize)).setText("新浪微博");
		// The row counts as bound unless the stored token equals the empty string.
		final boolean bound = !"".equals(getItem(position));
		((TextView) v.findViewById(R.id.textsize)).setText(bound ? "已绑定" : "未绑定");
		v.findViewById(R.id.set_list_jiantou).setVisibility(View.GONE);
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (bound) {
					PerfHelper.setInfo("weibo_token", "");
					notifyDataSetChanged();
					return;
				}
				// ac must be a WeiboGuanliActivity, whose uid goes to authorize; message 1 hides
				// the loading view and redraws the row once the token is stored.
				hand.sendEmptyMessage(0);
				new Thread() {
					public void run() {
						PerfHelper.setInfo("weibo_token", WeiboSignIn.authorize(((WeiboGuanliActivity) ac).uid));
						hand.sendEmptyMessage(1);
					}
				}.start();
			}
		});
		return v;
	}
}
