/*
 * Article view on the detail screen: it takes its list from ShareApplication.items, shows title,
 * date and body, and swaps the body for a comment list fragment on request. Each show records the
 * entry's n_mark in readitem.
 */
package com.lanrono.ui;

import android.content.ContentValues;
import android.view.View;
import android.widget.TextView;

import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Listitem;
import com.ellavel.ui.AbsImageDetailActivity;
import com.lanrono.R;
import com.lanrono.fragment.CyzkCommentListFragment;
import com.utils.Utils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

/**
 * 文章：标题、日期、正文（字号 set_text），读过的记入 readitem，收藏存入 listitemfa，评论在下方显示。
 */
public class ArticleActivity extends AbsImageDetailActivity {

	@Override
	public void onBeginCreate() {
		Utils.initTitle(this, "正文");
		// Set before any favorite click, so favorites go to listitemfa.
		table = "listitemfa";
		items = ShareApplication.items;
		index = getIntent().getIntExtra("current_index", 0);
		findViewById(R.id.detail_comment).setVisibility(View.VISIBLE);
		findViewById(R.id.detail_comment).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				findViewById(R.id.detail_scroll).setVisibility(View.GONE);
				findViewById(R.id.content).setVisibility(View.VISIBLE);
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content, CyzkCommentListFragment.newInstance(li.nid)).commit();
			}
		});
		// The first entry comes from the "item" extra; prev and next then move through items.
		show((Listitem) getIntent().getSerializableExtra("item"));
	}

	@Override
	public void show(Listitem item) {
		li = item;
		findViewById(R.id.detail_scroll).setVisibility(View.VISIBLE);
		// Each show returns to the text view, hiding any comment list opened for the previous
		// entry.
		findViewById(R.id.content).setVisibility(View.GONE);
		((TextView) findViewById(R.id.detail_title)).setText(li.title);
		((TextView) findViewById(R.id.detail_date)).setText(li.u_date);
		TextView body = (TextView) findViewById(R.id.detail_body);
		body.setText(li.content);
		String t = PerfHelper.getStringData("set_text");
		// Sizes in sp: s gives 14, b gives 20, anything else 17.
		body.setTextSize("s".equals(t) ? 14 : "b".equals(t) ? 20 : 17);
		ContentValues cv = new ContentValues();
		cv.put("nid", li.n_mark);
		DBHelper.getDBHelper().getWritableDatabase().insert("readitem", null, cv);
	}
}
