/*
 * Account binding screen: subclasses set listView, psloading and adapter in findview, and
 * background work reports through hand.
 */
package com.ellavel.weibo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanrono.R;
import com.utils.Utils;

/**
 * 分享设置：绑定、解绑微博账号。hand 的 0 显示加载层，1 隐藏加载层并刷新列表。
 */
public abstract class WeiboGuanliActivity extends Activity {
	public ListView listView;
	public View psloading;
	public String uid;
	public BaseAdapter adapter;
	public ImageView back;
	public Handler hand = new Handler() {
		public void handleMessage(Message msg) {
			// Any what other than 0 hides the loading view; both cases refresh the adapter, so
			// psloading and adapter must exist before the first message.
			psloading.setVisibility(msg.what == 0 ? View.VISIBLE : View.GONE);
			adapter.notifyDataSetChanged();
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiboguanli);
		findview();
	}

	public void setTitle() {
		Utils.initTitle(this, getIntent().getStringExtra("titel"));
	}

	public abstract void findview();
}
