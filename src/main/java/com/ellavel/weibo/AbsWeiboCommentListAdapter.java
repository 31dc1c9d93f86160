/*
 * Adapter over a caller's WeiboContent list; the list is read directly, so changes show after
 * notifyDataSetChanged.
 */
package com.ellavel.weibo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrono.R;

import java.util.List;

/** 微博和评论：名字、内容、时间 */
public class AbsWeiboCommentListAdapter extends BaseAdapter {
	Activity context;
	List<WeiboContent> datas;

	public AbsWeiboCommentListAdapter(Activity context, List<WeiboContent> datas) {
		this.context = context;
		this.datas = datas;
	}

	public int getCount() {
		return datas.size();
	}

	public Object getItem(int position) {
		return datas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View v, ViewGroup parent) {
		// A recycled row is reused as is and only a null one is inflated, so all rows share one
		// layout.
		if (v == null)
			v = LayoutInflater.from(context).inflate(R.layout.article_comment_items, null);
		WeiboContent w = datas.get(position);
		((TextView) v.findViewById(R.id.article_comment_title)).setText(w.name);
		((TextView) v.findViewById(R.id.article_comment_des)).setText(w.text);
		((TextView) v.findViewById(R.id.article_comment_time)).setText(w.time);
		return v;
	}
}
