/*
 * Shows news items as a list and opens ArticleActivity when one is tapped. When parttype starts
 * with "AbsFavoritesActivity", a long press offers to delete a saved favourite from both the list
 * and the listitemfa table. Each row greys its title once the item appears in the readitem table,
 * and picks its icon, description and padding from the item's cid. A single header view shows an
 * item's title and an image that a background thread downloads and hands back through the Handler
 * h, which finds the image by its tag. Sizes are scaled from the phone width stored in PerfHelper.
 */
package com.lanrono.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.app.ShareApplication;
import com.ellavel.dao.DataSource;
import com.ellavel.entity.DataTransport;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.part;
import com.ellavel.fragment.ListFragment;
import com.lanrono.R;
import com.lanrono.ui.ArticleActivity;
import com.utils.Urls;
import com.utils.cache.DBHelper;
import com.utils.cache.ImageLoadUtils;
import com.utils.cache.PerfHelper;

/**
 * 继承ListFragment 。可以当列表来使用
 *
 * 这个列表适合用来做新闻列表。
 *
 **/

public class CyzkListFragment  extends ListFragment<Listitem>{

	private static final String KEY_CONTENT = "CyzkListFragment:parttype";
	View listhead;
	Drawable defaultimage;
	ColorStateList csl_n,csl_r;
	public static ListFragment<Listitem> newInstance(String si){
		CyzkListFragment tf = new CyzkListFragment();
		tf.init(si);
		return tf;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup containers,Bundle savedInstanceState) {
		// The restored value is the one onSaveInstanceState wrote under the same KEY_CONTENT.
		if(parttype == null && savedInstanceState!=null && savedInstanceState.containsKey(KEY_CONTENT)){
			parttype = savedInstanceState.getString(KEY_CONTENT);
		}
		return super.onCreateView(inflater, containers, savedInstanceState);
	}

	@Override
	public void initSecond() {
		super.initSecond();
		// Hides the yy view after the base second-bar setup has built main_view.
		main_view.findViewById(R.id.yy).setVisibility(View.GONE);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, parttype);
	}

	@Override
	public void onfindView(View view) {
		System.out.println(PerfHelper.getIntData(PerfHelper.phone_w));
		Resources r = getResources();
		csl_r = r.getColorStateList(R.color.list_item_title_r);
		csl_n=r.getColorStateList(R.color.list_item_title_n);
		if(parttype.startsWith("AbsFavoritesActivity")){
			listview.setLongClickable(true);
			listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public  boolean onItemLongClick(AdapterView<?> parent, View view, final int position,long id) {
					final Listitem li= (Listitem)parent.getItemAtPosition(position);
					new AlertDialog.Builder(getActivity()).setMessage("您确认要删除本条记录吗？")
							                              .setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
								                             @Override
								                             public void onClick(DialogInterface dialog, int which) {
																 // ListView positions count header views, so the
																 // header count is subtracted to get the data index;
																 // with one header, position 3 removes datas[2]. The
																 // row leaves the list before the matching database
																 // row, keyed on nid, is deleted.
																 list_adapter.datas.remove(position-listview.getHeaderViewsCount());
																 list_adapter.notifyDataSetChanged();
																 DBHelper.getDBHelper().delete_fav("listitemfa", "nid=?", new String[]{li.nid});
								                             }
							                               }).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
								                              public void onClick(DialogInterface dialog, int which) {
									
								                              }
							                               }).show();
					return true;
				}
			});
			setSecond(false);
		}
		
		// The header keeps a 640:330 ratio to the screen width, and integer math multiplies first,
		// so a width of 720 px gives 720*330/640 = 371 px.
		int headheight=PerfHelper.getIntData(PerfHelper.phone_w)*330/640;
		headparam = new FrameLayout.LayoutParams(PerfHelper.getIntData(PerfHelper.phone_w),headheight );
		// These settings are made before super.onfindView(view) runs, so they are in place during
		// the base setup.
		setsecond_Canscroll(false);
		super.onfindView(view);
	}
	FrameLayout.LayoutParams headparam;
	@Override
	public View addSecondViewItem(part part, int count) {
		// Each part becomes one text tab labelled with its part_name.
		TextView tv=(TextView)LayoutInflater.from(getActivity()).inflate(R.layout.second_text,null);
		tv.setText(part.part_name);
		return tv;
	}

	@Override
	public void onSecondChange(View current,View oldview, View move) {
		if(!(current instanceof TextView))
			return;
	}
	@Override
	public View getListItemview(View itemview, Listitem li, int count) {
			if(itemview == null){
				itemview = LayoutInflater.from(getActivity()).inflate(R.layout.listitem,null);
			}

			TextView t1 = (TextView)itemview.findViewById(R.id.item_title);
			TextView t2 = (TextView)itemview.findViewById(R.id.item_des);
			String des = li.des;

			if(des!=null && "null".equals(des))
				des="";

			t2.setText(des);
			t1.setText(li.title);
			ImageView item_cur=(ImageView)itemview.findViewById(R.id.item_cur);
			// An item counts as read when readitem holds its n_mark as nid; single quotes are
			// doubled so the value stays a single SQL string literal. Favourites lists skip the
			// grey read colour.
			if(DataSource.count("readitem", "nid='"+String.valueOf(li.n_mark).replace("'", "''")+"'")>0){//已经阅读
				if(!parttype.startsWith("AbsFavoritesActivity"))
				t1.setTextColor(getResources().getColor(R.color.a0a0a0));
			}else{//没阅读
				t1.setTextColor(getResources().getColor(R.color.c383838));
			}
			System.out.println("======  "+PerfHelper.getIntData(PerfHelper.phone_w)/480);

			String icon = li.icon;
			ImageView iv=(ImageView) itemview.findViewById(R.id.newsHead);
			View text_LinearLayout=itemview.findViewById(R.id.text_LinearLayout);
			// Recycled rows may still carry the layout of an earlier cid, so the icon,
			// description, margins and padding are reset to the image layout before the cid
			// checks.
			LinearLayout.LayoutParams imageparam= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			imageparam.gravity=Gravity.CENTER_VERTICAL;
			imageparam.setMargins(0,0,0,10);
			item_cur.setLayoutParams(imageparam);
			iv.setVisibility(View.VISIBLE);
			t2.setVisibility(View.VISIBLE);
			System.out.println(getResources().getDimensionPixelSize(R.dimen.popup_char_min_length));
			// i is the popup_char_min_length dimension in pixels; rows that show an image indent
			// their text by i+5.
			int i = getResources().getDimensionPixelSize(R.dimen.popup_char_min_length);
			text_LinearLayout.setPadding(i+5, 0, 0, 0);
			// An icon path counts only if it has more than 10 characters after trimming; a null or
			// shorter path takes the fallback branch.
			if(icon != null && icon.trim().length()>10){
				if("peixun".equals(li.cid)){//培训类条目不显示图标
					iv.setVisibility(View.GONE);
					// Rows without an image indent by 12/480 of the screen width, for example
					// 720*12/480 = 18 px.
					text_LinearLayout.setPadding(PerfHelper.getIntData(PerfHelper.phone_w)*12/480, 0, 0, 0);
				}else if("zhaobiao".equals(li.cid)){//招标类条目不显示图标和简介
					iv.setVisibility(View.GONE);
					t2.setVisibility(View.GONE);
					// zhaobiao rows hide both the icon and the description, prefix the title with
					// a dot, and give the cursor image zero margins.
					t1.setText(" · "+li.title);
					text_LinearLayout.setPadding(PerfHelper.getIntData(PerfHelper.phone_w)*12/480, 0, 0, 0);
					imageparam.gravity=Gravity.CENTER_VERTICAL;
					imageparam.setMargins(0,0,0,0);
					item_cur.setLayoutParams(imageparam);
				}else if("shizhen".equals(li.cid)){//shizhen 类条目不显示图标
					iv.setVisibility(View.GONE);
					text_LinearLayout.setPadding(PerfHelper.getIntData(PerfHelper.phone_w)*12/480, 0, 0, 0);
				}else{
					// Icons are relative paths joined to Urls.main and loaded by the shared image
					// worker.
					String imagepath = Urls.main + icon;
					ShareApplication.mImageWorker.loadImage(imagepath,iv);
					iv.setVisibility(View.VISIBLE);
					text_LinearLayout.setPadding(i+5, 0, 0, 0);
				}
			}else{
				if("peixun".equals(li.cid)){//培训类条目不显示图标
					iv.setVisibility(View.GONE);
					text_LinearLayout.setPadding(PerfHelper.getIntData(PerfHelper.phone_w)*12/480, 0, 0, 0);
				}else if("zhaobiao".equals(li.cid)){//招标类条目不显示图标和简介
					iv.setVisibility(View.GONE);
					t2.setVisibility(View.GONE);
					t1.setText(" · "+li.title);
					text_LinearLayout.setPadding(PerfHelper.getIntData(PerfHelper.phone_w)*12/480, 0, 0, 1);
					imageparam.gravity=Gravity.CENTER_VERTICAL;
					imageparam.setMargins(0,0,0,0);
					item_cur.setLayoutParams(imageparam);
				}else if("shizhen".equals(li.cid)){//shizhen 类条目不显示图标
					iv.setVisibility(View.GONE);
					text_LinearLayout.setPadding(PerfHelper.getIntData(PerfHelper.phone_w)*12/480, 0, 0, 0);
				}else{
					iv.setVisibility(View.VISIBLE);
					// Rows of other cids that have no usable icon show the default list image.
					iv.setImageResource(R.drawable.listitem_imag_quesheng);
					text_LinearLayout.setPadding(i+5, 0, 0, 0);
				}
			}

			return itemview;
	}

	/**
	 * This handler is created when the field is initialised, so it is tied to the looper of the
	 * thread that builds the fragment. The download thread posts a DataTransport here, and the
	 * image is set on that thread. The view is looked up by a tag equal to dt.url, so a reply
	 * whose url matches no tagged view is dropped.
	 */
	private Handler h = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			DataTransport dt = (DataTransport)msg.obj;
			View v = listview.findViewWithTag(dt.url);
			if(v!=null){
				((ImageView)v).setImageDrawable(dt.bit);
				v.setVisibility(View.VISIBLE);
			}
		};
	};
	@Override
	public View getListHeadview(final Listitem li) {
		// One header view is inflated once and refilled on each call.
		if(listhead == null){
			listhead = LayoutInflater.from(getActivity()).inflate(R.layout.headlist, null);
		}
		ImageView list_head_image = (ImageView)listhead.findViewById(R.id.head_image);
		TextView list_head_view = (TextView) listhead.findViewById(R.id.head_text);
		list_head_view.setText(li.title);
		list_head_image.setTag(li.icon);
		list_head_image.setLayoutParams(headparam);
		if(li!=null){
			list_head_image.setTag(li.icon);
			// A new thread starts on every call; ImageLoadUtils.downloadFile receives h so it can
			// deliver the result.
			new Thread(){
				public void run() {
					ImageLoadUtils.downloadFile(li.icon, h);
				};
			}.start();
		}
		return listhead;
	}

	@Override
	public void itemClick(Listitem li, int position) {
		//新建一个intent 跳转下一个activity
		ShareApplication.items=list_adapter.datas;
		Intent i=new Intent();
		if(li!=null){
			i.putExtra("current_index",position-listview.getHeaderViewsCount() );
			i.setClass(context, ArticleActivity.class);
		//把当前要展示的item放进去
			i.putExtra("item", li);
			//跳转
			context.startActivity(i);
		}

	}

	
}
