/*
 * Binds a list of WeiboContent entries to an Activity; every behaviour comes from
 * AbsWeiboCommentListAdapter.
 */
package com.lanrono.adapter;

import android.app.Activity;

import com.ellavel.weibo.AbsWeiboCommentListAdapter;
import com.ellavel.weibo.WeiboContent;

import java.util.List;

public class WeiboCommentListAdapter extends AbsWeiboCommentListAdapter {

	public WeiboCommentListAdapter(Activity context, List<WeiboContent> datas) {
		super(context, datas);
	}

}
