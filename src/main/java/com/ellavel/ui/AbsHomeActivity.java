/*
 * Home screen: loads up to 20 items of type home on a background thread and shows their titles in
 * a plain list, while subclasses handle buttons and item clicks. isfirst is false, so this fetch
 * never touches the cache.
 */
package com.ellavel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ellavel.dao.DataSource;
import com.ellavel.entity.Listitem;
import com.lanrono.R;
import com.utils.Urls;
import com.utils.Utils;

import java.util.List;

/**
 * 入口：五个栏目按钮调用 dothings，推荐列表（服务器 key home）的点击调用 itemClick。
 */
public abstract class AbsHomeActivity extends Activity {
	List<Listitem> list;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		final ListView lv = (ListView) findViewById(R.id.home_list);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// list is set only when the reply arrives; before that no adapter is set, so there
				// are no rows to click.
				itemClick(list.get(position), position, list);
			}
		});
		final Handler h = new Handler() {
			public void handleMessage(Message msg) {
				list = (List<Listitem>) msg.obj;
				// ArrayAdapter shows each item's toString, which is its title.
				lv.setAdapter(new ArrayAdapter<Listitem>(AbsHomeActivity.this, android.R.layout.simple_list_item_1, list));
			}
		};
		new Thread() {
			public void run() {
				try {
					h.obtainMessage(0, DataSource.getPicListByNet(Urls.list, "home", 1, 20, false).list).sendToTarget();
				} catch (Exception e) {
					Utils.showToast(R.string.network_error);
				}
			}
		}.start();
	}

	public abstract void dothings(View v);

	public abstract void itemClick(Listitem li, int current_index, List current_items);
}
