/*
 * Paged list of weibo posts for the uid given to newInstance, using ListFragment's cache and
 * paging with WeiboContent rows. Tapping a post fetches its first 20 comments and shows them in a
 * dialog.
 */
package com.lanrono.fragment;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ellavel.dao.DataSource;
import com.ellavel.entity.Data;
import com.ellavel.fragment.ListFragment;
import com.ellavel.weibo.WeiboContent;
import com.lanrono.R;
import com.lanrono.adapter.WeiboCommentListAdapter;
import com.utils.Urls;
import com.utils.Utils;

import java.util.List;

/**
 * 微博列表：parttype 是微博用户 uid，点一条显示它的评论。
 */
public class CyzkWeiboListFragment extends ListFragment<WeiboContent> {

	public static ListFragment<WeiboContent> newInstance(String uid) {
		CyzkWeiboListFragment tf = new CyzkWeiboListFragment();
		tf.init(uid);
		return tf;
	}

	@Override
	public Data getDataFromDB(String oldtype, int pagenum, int count) throws Exception {
		// Posts are cached in the shared listitem table, kept apart by the type column.
		return DataSource.getPicListDataByDB("listitem", oldtype, pagenum, count, WeiboContent.class);
	}

	@Override
	public Data getDataFromNet(String url, String oldtype, int pagenum, int count, boolean isfirst, String cid)
			throws Exception {
		return DataSource.getPicListByNet(url, oldtype, pagenum, count, isfirst, WeiboContent.class);
	}

	@Override
	public View getListItemview(View itemview, WeiboContent li, int position) {
		// A new adapter is built per row only for its row layout; position indexes
		// list_adapter.datas.
		return new WeiboCommentListAdapter(getActivity(), list_adapter.datas).getView(position, itemview, null);
	}

	@Override
	public View getListHeadview(WeiboContent li) {
		// Returning null means no header is added.
		return null;
	}

	@Override
	public void itemClick(final WeiboContent li, int position) {
		// Created during the click on the main thread, so the dialog is built there.
		final Handler h = new Handler() {
			public void handleMessage(Message msg) {
				new AlertDialog.Builder(context).setTitle(li.text)
						.setAdapter(new WeiboCommentListAdapter(getActivity(), (List<WeiboContent>) msg.obj), null).show();
			}
		};
		new Thread() {
			public void run() {
				try {
					// The post id is sent as the list type with isfirst false, so comments are
					// never cached.
					h.obtainMessage(0, DataSource.getPicListByNet(Urls.list, li.id, 1, 20, false, WeiboContent.class).list)
							.sendToTarget();
				} catch (Exception e) {
					Utils.showToast(R.string.network_error);
				}
			}
		}.start();
	}
}
