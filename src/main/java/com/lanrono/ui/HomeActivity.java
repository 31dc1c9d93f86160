/*
 * Routes home-screen taps. dothings opens MainActivity with the tapped section's view id as "type"
 * and its indicator view id as "move". itemClick opens either the article screen or the image
 * detail screen, depending on the item's sugfrom value.
 */
package com.lanrono.ui;

import android.content.Intent;
import android.view.View;

import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.PicItem;
import com.ellavel.ui.AbsHomeActivity;
import com.lanrono.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 进入接口
 */
public class HomeActivity extends AbsHomeActivity {
	public void dothings(View v) {
		// The five branches differ only in the pair of ids they pass, and a view with any other id
		// starts nothing.
		if (v.getId() == R.id.main_part1) {// 资讯
			Intent i = new Intent();
			i.setClass(HomeActivity.this, MainActivity.class);
			i.putExtra("type", R.id.main_part1);
			i.putExtra("move", R.id.main_part1_move);
			startActivity(i);
		} else if (v.getId() == R.id.main_part2) {// 创业
			Intent i = new Intent();
			i.setClass(HomeActivity.this, MainActivity.class);
			i.putExtra("type", R.id.main_part2);
			i.putExtra("move", R.id.main_part2_move);
			startActivity(i);
		} else if (v.getId() == R.id.main_part3) {// 信息
			Intent i = new Intent();
			i.setClass(HomeActivity.this, MainActivity.class);
			i.putExtra("type", R.id.main_part3);
			i.putExtra("move", R.id.main_part3_move);
			startActivity(i);
		} else if (v.getId() == R.id.main_part4) {// 关注
			Intent i = new Intent();
			i.setClass(HomeActivity.this, MainActivity.class);
			i.putExtra("type", R.id.main_part4);
			i.putExtra("move", R.id.main_part4_move);
			startActivity(i);
		} else if (v.getId() == R.id.main_part5) {// 微博
			Intent i = new Intent();
			i.setClass(HomeActivity.this, MainActivity.class);
			i.putExtra("type", R.id.main_part5);
			i.putExtra("move", R.id.main_part5_move);
			startActivity(i);
		}
	}

	@Override
	public void itemClick(Listitem li, int current_index, List current_items) {
		Intent i = new Intent();
		switch (li.sugfrom) {
		case 0:// 普通文章列表
			// The article screen gets the list through the static ShareApplication.items rather
			// than the intent; current_index locates the tapped item in it.
			ShareApplication.items = current_items;
			i.setClass(HomeActivity.this, ArticleActivity.class);
			i.putExtra("current_index", current_index);
			i.putExtra("item", li);
			break;
		case 1:// 图片列表
			// Only the title and icon are copied into a new PicItem. The whole list travels in the
			// intent through an ArrayList cast, so current_items must really be an ArrayList or
			// the cast throws ClassCastException.
			PicItem pic = new PicItem();
			pic.title = li.title;
			pic.icon = li.icon;
			
			i.setClass(HomeActivity.this, ImageDetailActivity.class);
			i.putExtra("current_index", current_index);
			i.putExtra("current_item", pic);
			i.putExtra("current_items", (ArrayList) current_items);
			break;
		default:
			break;
		}
		startActivity(i);
	}

}
