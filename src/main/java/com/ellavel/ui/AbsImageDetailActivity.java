/*
 * A detail screen that shows one entry's title and image, steps through a list with previous and
 * next, and saves the shown entry as a favorite. onCreate wires the buttons, then calls
 * onBeginCreate, which subclasses override to choose their list, table and first entry; show keeps
 * li current for the favorite button.
 */
package com.ellavel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Listitem;
import com.lanrono.R;
import com.utils.Urls;
import com.utils.Utils;
import com.utils.cache.DBHelper;

import java.util.List;

/**
 * 详情：上一个、下一个在 items 里移动，收藏存入 table。
 */
public class AbsImageDetailActivity extends FragmentActivity {
	protected List<Listitem> items;
	protected int index;
	protected Listitem li;
	/**
	 * Favorites are stored with type "AbsFavoritesActivity" + table, which ListFragment turns back
	 * into this table name.
	 */
	protected String table = "listitempic";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		findViewById(R.id.detail_prev).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				move(index - 1);
			}
		});
		findViewById(R.id.detail_next).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				move(index + 1);
			}
		});
		findViewById(R.id.detail_fav).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Stores li, the entry now shown, which show set during onBeginCreate.
					DBHelper.getDBHelper().insert(table, "AbsFavoritesActivity" + table, li);
					Toast.makeText(AbsImageDetailActivity.this, "已收藏", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		onBeginCreate();
	}

	/** 图片来自 "content"（图片列表）或 "current_item"（入口页），列表是 "current_items" 或 ShareApplication.draw_items */
	public void onBeginCreate() {
		Intent i = getIntent();
		Utils.initTitle(this, "图片");
		items = i.hasExtra("current_items") ? (List<Listitem>) i.getSerializableExtra("current_items")
				: ShareApplication.draw_items;
		// index is used only by move; the first entry shown comes from the extra, not from items
		// at index.
		index = i.getIntExtra("current_index", 0);
		show((Listitem) i.getSerializableExtra(i.hasExtra("content") ? "content" : "current_item"));
	}

	void move(int to) {
		// Example: on the first entry prev asks for -1, shows the first-item toast and leaves
		// index unchanged.
		if (to < 0 || to >= items.size()) {
			Toast.makeText(this, to < 0 ? "已经是第一个" : "已经是最后一个", Toast.LENGTH_SHORT).show();
			return;
		}
		index = to;
		show(items.get(to));
	}

	public void show(Listitem item) {
		li = item;
		((TextView) findViewById(R.id.detail_title)).setText(li.title);
		ShareApplication.mImageWorker.loadImage(Urls.main + li.icon, (ImageView) findViewById(R.id.detail_image));
	}
}
