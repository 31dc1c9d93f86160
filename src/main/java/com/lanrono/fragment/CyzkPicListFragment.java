/*
 * Shows pictures as a grid built from a list: each list row is a Pictorial whose piclist entries
 * are laid side by side, size (2) per full row. Data from the database or the network is fetched
 * as count*size single items and regrouped into rows by PictorialOperate.packing, with count set
 * to 8. Row views are built by hand from listitem_pic and cached in a hold tag. Tapping an image
 * opens ImageDetailActivity with the flattened item list. Cell sizes scale from the stored phone
 * width on a 720 px base.
 */
package com.lanrono.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.app.ShareApplication;
import com.ellavel.dao.DataSource;
import com.ellavel.entity.Data;
import com.ellavel.entity.PicItem;
import com.ellavel.entity.Pictorial;
import com.ellavel.entity.part;
import com.ellavel.fragment.ListFragment;
import com.lanrono.R;
import com.lanrono.ui.ImageDetailActivity;
import com.utils.Urls;
import com.utils.cache.PerfHelper;
import com.utils.cache.PictorialOperate;

/**
 * 继承ListFragment 。可以当列表来使用
 *
 * 这个列表适合用来做图片列表
 *
 **/

public class CyzkPicListFragment  extends ListFragment<Pictorial>{

	private static final String KEY_CONTENT = "CyzkPicListFragment:parttype";
	View listhead;
	Drawable defaultimage;
	LinearLayout.LayoutParams lin_param,fra_param;
	AbsListView.LayoutParams list_param;
	private int size = 2;
	public static ListFragment<Pictorial> newInstance(String si){
		CyzkPicListFragment tf = new CyzkPicListFragment();
		tf.init(si);
		return tf;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup containers,Bundle savedInstanceState) {
		if(parttype == null && savedInstanceState!=null && savedInstanceState.containsKey(KEY_CONTENT)){
			parttype = savedInstanceState.getString(KEY_CONTENT);
		}
		return super.onCreateView(inflater, containers, savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, parttype);
	}

	@Override
	public void onfindView(View view) {
		//list_param 是每一行中单个图片项的 params
		
		int itemtotalheight = PerfHelper.getIntData(PerfHelper.phone_w)*254/720;
		// Each cell gets an equal share of the screen width and a height of 254/720 of it; at 720
		// px with size 2 that is 360 by 254.
		list_param = new AbsListView.LayoutParams(PerfHelper.getIntData(PerfHelper.phone_w)/size,itemtotalheight);

		int lin_param_w = PerfHelper.getIntData(PerfHelper.phone_w) *371/720;
		int lin_param_h = PerfHelper.getIntData(PerfHelper.phone_w)*254/720;
		lin_param = new LinearLayout.LayoutParams(lin_param_w, lin_param_h);

		//图标的大小
		int fra_param_w = PerfHelper.getIntData(PerfHelper.phone_w) *275/720;
		int fra_param_h =PerfHelper.getIntData(PerfHelper.phone_w)*182/720;
		// At a width of 720 px the image background is 371x254 and the image itself is 275x182,
		// centred horizontally.
		fra_param = new LinearLayout.LayoutParams(fra_param_w, fra_param_h);
		fra_param.gravity = Gravity.CENTER_HORIZONTAL;
		setsecond_Canscroll(false);
		if(parttype.startsWith("AbsFavoritesActivity")){
			setSecond(false);
		}
		// The fetch methods multiply count by size, so with size 2 each page asks for 16 items.
		count=8;
	}
	
	@Override
	public View addSecondViewItem(part part, int count) {
		TextView tv=(TextView)LayoutInflater.from(getActivity()).inflate(R.layout.second_text,null);
		tv.setText(part.part_name);
		return tv;
	}
	
	@Override
	public void onSecondChange(View current, View oldview, View move) {
		//改变颜色
		if(current instanceof TextView ){
			// The previously selected tab returns to black and the new one turns red.
			if(oldview!=null)
			((TextView)oldview).setTextColor(getResources().getColor(R.color.black));
			((TextView)current).setTextColor(getResources().getColor(R.color.red));
		}
	}

	@Override
	public View getListHeadview(Pictorial li) {
		return null;
	}

	@Override
	public void itemClick(Pictorial li, int position) {
	}



	View.OnClickListener clickListener = new View.OnClickListener() {


		@Override
		public void onClick(View v) {
			// Each image's tag holds its current PicItem, which is set again on every bind.
			jump((PicItem) v.getTag());
		}
	};

	public void jump(PicItem p) {
		Intent i=new Intent(getActivity(),ImageDetailActivity.class);
		i.putExtra("extra_image", 0);
		// draw_items is rebuilt from the current adapter data on each tap; indexOf gives -1 if p
		// is not in it.
		ShareApplication.draw_items = PictorialOperate.unboxing(list_adapter.datas);
		i.putExtra("current_index", ShareApplication.draw_items.indexOf(p));
		i.putExtra("content", p);
			//跳转
		startActivity(i);
	}

	@Override
	public Data getDataFromDB(String oldtype,int pagenum,int count)
			throws Exception {
		// count*size single items are requested because each list row shows size of them; a null
		// or empty result is returned without regrouping.
		Data d= DataSource.getPicListDataByDB("listitempic",oldtype,pagenum,count*size,PicItem.class);
		if(d != null && d.list != null && d.list.size()>0){
			d.list = PictorialOperate.packing(d.list,size);
		}

		return d;
	}

	@Override
	public Data getDataFromNet(String url, String oldtype,int pagenum,int count, boolean isfirst,String cid)
			throws Exception {
		Data d = DataSource.getPicListByNet(Urls.draw_list,oldtype, pagenum, count*size,isfirst);
		if(d != null && d.list != null && d.list.size()>0){
			d.list = PictorialOperate.packing(d.list,size);
		}
		return d;
	}

	//实际的listview 里的itemView
	@Override
	public View getListItemview(View itemView, Pictorial allPictorial,int index) {
		//size 是一行的列数
		int count = allPictorial.piclist.size();
		hold h =null;
		//如果itemview 不null 那么将itemview的tag给h
		if(itemView != null){
			h = (hold)itemView.getTag();
		}
		// A new row is built when there is no cached holder, when the cached holder has a
		// different cell count, or when this row is not full. A short last row, such as one
		// picture with size 2, is therefore rebuilt on every bind rather than reused.
		if(h == null || h.vs.length != size || count != size){
			//个数改变了，那就是要new一个itemview
			itemView = new LinearLayout(getActivity());
			h = new hold();
			h.vs = new Viewitem[count];
			for(int i=0;i<count;i++){
				Viewitem vi = new Viewitem();
				View item = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_pic,null);
				//设置图片项的大小
				item.setLayoutParams(list_param);

				//设置图片背景layout的大小
				item.findViewById(R.id.image_background).setLayoutParams(lin_param);

				vi.image = (ImageView)item.findViewById(R.id.image_icon);

				vi.image.setLayoutParams(fra_param);
				vi.text = (TextView)item.findViewById(R.id.image_text);

				h.vs[i] = vi;

				vi.image.setTag(allPictorial.piclist.get(i));

				((LinearLayout)itemView).addView(item);
				vi.image.setOnClickListener(clickListener);

			}
			itemView.setTag(h);
		}
		// Text, tag and image are bound again on every call, so a reused row shows the current
		// Pictorial.
		for(int i=0;i<count;i++){
			PicItem p =allPictorial.piclist.get(i);
			Viewitem iv = h.vs[i];
			iv.text.setText(p.title);
			iv.image.setTag(allPictorial.piclist.get(i));
			ShareApplication.mImageWorker.loadImage(Urls.main + p.icon,
					iv.image);
		}

		return itemView;
	}

	static class Viewitem{
		ImageView image;
		TextView text;
	}

	/**
	 * Stored as the row's tag so a reused row finds its cells without calling findViewById.
	 */
	static class hold {
		//保存子view的引用，加快界面速度
		public Viewitem[] vs;
	}
	
}
