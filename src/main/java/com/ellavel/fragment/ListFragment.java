/*
 * A paged list fragment whose subclasses supply row views, an optional header and click handling.
 * onCreateView inflates once, builds the tab bar and calls load(1). load shows cached rows at
 * once, then fetches on a background thread and posts the result to handler, which calls show on
 * its looper. page, more and loading drive the scroll listener that asks for page + 1; type is the
 * tab shown, while parttype stays as given to init.
 */
package com.ellavel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.dao.DataSource;
import com.ellavel.entity.Data;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.part;
import com.lanrono.R;
import com.utils.Urls;
import com.utils.Utils;
import com.utils.cache.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表：先显示缓存的第一页，再向服务器要第一页，滑到底时要下一页。
 * 有二级栏目（parts 表中 part_sa 为 parttype）时显示栏目条，点一个栏目就按它重新加载。
 * parttype 以 AbsFavoritesActivity 开头的是收藏，只读收藏表，不访问服务器。
 */
public abstract class ListFragment<T> extends Fragment {
	public String parttype;
	public View main_view;
	public ListView listview;
	public ItemAdapter list_adapter = new ItemAdapter();
	public Context context;
	/** 每页条数 */
	public int count = 10;
	int layout = R.layout.list_fragment, page;
	/**
	 * second turns the tab bar on, second_canscroll picks wrap-content tabs over equal-width ones,
	 * loading blocks a new page request during a fetch, and more records whether the last page was
	 * full.
	 */
	boolean second = true, second_canscroll = true, loading, more;
	/** 正在显示的栏目 */
	String type;
	View current;

	public void init(String type) {
		parttype = type;
	}

	public void setSecond(boolean second) {
		this.second = second;
	}

	public void setsecond_Canscroll(boolean canscroll) {
		second_canscroll = canscroll;
	}

	public void setLayoutResource(int layout) {
		this.layout = layout;
	}

	boolean isFavorites() {
		return parttype.startsWith("AbsFavoritesActivity");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reusing main_view keeps the rows and tabs and skips load.
		if (main_view != null)// 切换回来时沿用原来的列表
			return main_view;
		context = getActivity();
		type = parttype;
		main_view = inflater.inflate(layout, container, false);
		listview = (ListView) main_view.findViewById(R.id.listview);
		// Runs before load(1) so initSecond can select the first tab and set type for that first
		// load.
		onfindView(main_view);
		listview.setAdapter(list_adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				itemClick((T) parent.getItemAtPosition(position), position);
			}
		});
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Example: 10 rows, first 4, 6 visible: 4 + 6 >= 10 requests the next page; after
				// a short page more is false and no further requests are made.
				if (more && !loading && first + visible >= total)
					load(page + 1);
			}
		});
		load(1);
		return main_view;
	}

	public void onfindView(View view) {
		if (second)
			initSecond();
	}

	/** 栏目条，默认选中第一个栏目 */
	public void initSecond() {
		LinearLayout bar = (LinearLayout) main_view.findViewById(R.id.second);
		List<part> ps = DBHelper.getDBHelper().getparts(parttype);
		for (int i = 0; i < ps.size(); i++) {
			final part p = ps.get(i);
			View v = addSecondViewItem(p, i);
			// -2 is wrap-content; otherwise width 0 with weight 1 gives every tab an equal share.
			bar.addView(v, i, second_canscroll ? new LinearLayout.LayoutParams(-2, -2)
					: new LinearLayout.LayoutParams(0, -2, 1));
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (v != current) {
						selectSecond(v, p);
						load(1);
					}
				}
			});
		}
		if (ps.size() > 0) {
			bar.setVisibility(View.VISIBLE);
			selectSecond(bar.getChildAt(0), ps.get(0));
		}
	}

	void selectSecond(View v, part p) {
		// current still holds the old tab, so subclasses receive new and old views; the third
		// argument is always null here.
		onSecondChange(v, current, null);
		current = v;
		type = p.part_type;
	}

	public View addSecondViewItem(part part, int count) {
		TextView tv = new TextView(context);
		tv.setText(part.part_name);
		return tv;
	}

	public void onSecondChange(View current, View oldview, View move) {
	}

	/** 第一页先显示缓存；收藏只读数据库 */
	void load(final int p) {
		try {
			// Page 1 comes from cache first so something shows before the reply; later pages wait
			// for the network, and favorites come only from the database.
			if (p == 1 || isFavorites())
				show(getDataFromDB(type, p, count), p);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (isFavorites())
			return;
		// Set before the thread starts so onScroll does not request the same page again.
		loading = true;
		final String t = type;
		new Thread() {
			public void run() {
				// d stays null on failure; show ignores null, so the rows already shown remain.
				Data d = null;
				try {
					d = getDataFromNet(Urls.list, t, p, count, p == 1, parttype);
				} catch (Exception e) {
					Utils.showToast(R.string.network_error);
				}
				// 其间换了栏目时不显示旧栏目的结果
				handler.obtainMessage(p, t.equals(type) ? d : null).sendToTarget();
			}
		}.start();
	}

	/**
	 * Runs on the looper of the thread that constructs the fragment; msg.what is the page number,
	 * msg.obj the Data or null.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Cleared even for null, so a failed or stale fetch does not block scrolling.
			loading = false;
			show((Data) msg.obj, msg.what);
		}
	};

	void show(Data d, int p) {
		if (d == null)
			return;
		if (p == 1) {
			list_adapter.datas.clear();
			View head = d.list.size() > 0 ? getListHeadview((T) d.list.get(0)) : null;
			// Only one header is ever added; later page-1 loads keep the first one.
			if (head != null && listview.getHeaderViewsCount() == 0)
				listview.addHeaderView(head, null, false);
		}
		page = p;
		// Example: count 10 with 10 rows sets more true; 7 rows set it false.
		more = d.list.size() >= count;
		list_adapter.datas.addAll(d.list);
		list_adapter.notifyDataSetChanged();
	}

	public Data getDataFromDB(String oldtype, int pagenum, int count) throws Exception {
		// Example: parttype "AbsFavoritesActivitylistitemfa" reads table listitemfa where type is
		// that full string, the type under which AbsImageDetailActivity stores a favorite.
		String table = isFavorites() ? parttype.substring("AbsFavoritesActivity".length()) : "listitem";
		return DataSource.getPicListDataByDB(table, oldtype, pagenum, count, Listitem.class);
	}

	public Data getDataFromNet(String url, String oldtype, int pagenum, int count, boolean isfirst, String cid)
			throws Exception {
		return DataSource.getPicListByNet(url, oldtype, pagenum, count, isfirst, Listitem.class);
	}

	public abstract View getListItemview(View itemview, T li, int position);

	/** 第一页第一条做成的列表头，没有时为 null */
	public abstract View getListHeadview(T li);

	/** position 包括列表头 */
	public abstract void itemClick(T li, int position);

	public class ItemAdapter extends BaseAdapter {
		public List<T> datas = new ArrayList<T>();

		public int getCount() {
			return datas.size();
		}

		public Object getItem(int position) {
			return datas.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			return getListItemview(convertView, datas.get(position), position);
		}
	}
}
