/*
 * Shows comments as a plain list of Listitem rows, each holding a title, body text and date, on
 * top of the shared ListFragment paging. The parttype field is saved to and restored from the
 * instance-state bundle, so it survives recreation. The second bar is turned off before the base
 * view setup runs, taps do nothing and no list header is shown.
 */
package com.lanrono.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellavel.entity.Listitem;
import com.ellavel.fragment.ListFragment;
import com.lanrono.R;

/**
 * 继承ListFragment 。可以当列表来使用
 *
 * 这个列表用来显示评论。
 *
 **/

public class CyzkCommentListFragment  extends ListFragment<Listitem>{

	private static final String KEY_CONTENT = "CyzkCommentListFragment:parttype";
	View listhead;
	Drawable defaultimage;
	public static ListFragment<Listitem> newInstance(String si){
		CyzkCommentListFragment tf = new CyzkCommentListFragment();
		tf.init(si);
		return tf;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup containers,Bundle savedInstanceState) {
		// Only fills parttype from saved state while it is still null, so a value already set is
		// not overwritten.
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
		setSecond(false);
		super.onfindView(view);
	}
	
	@Override
	public void itemClick(Listitem li, int position) {
	}

	@Override
	public View getListItemview(View itemview, Listitem li,int position) {
		if(itemview == null){
			// A row is inflated only when no recycled view is passed in; a recycled row is simply
			// refilled below.
			itemview = LayoutInflater.from(getActivity()).inflate(R.layout.article_comment_items,null);
		}
		
		TextView t1 = (TextView)itemview.findViewById(R.id.article_comment_title);
		TextView t2 = (TextView)itemview.findViewById(R.id.article_comment_des);
		TextView t3 = (TextView)itemview.findViewById(R.id.article_comment_time);

		String des = li.des;

		// A body whose text is the literal word "null" is shown as an empty line instead.
		if(des!=null && "null".equals(des))
			des="";

		t2.setText(des);
		t1.setText(li.title);
		t3.setText(li.u_date);
		return itemview;
	}

	@Override
	public View getListHeadview(Listitem li) {
		
		return null;
	}

}
