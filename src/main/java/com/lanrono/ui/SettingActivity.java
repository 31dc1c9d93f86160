/*
 * Settings screen built from the fixed data1 table. initdata replaces the base data with data1
 * after the base version runs, and findview builds a SetListAdapter over that data, so initdata
 * must run before findview. onCreate also makes the title's left control close the screen.
 */
package com.lanrono.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ellavel.setting.FeedBack;
import com.ellavel.setting.SetListAdapter;
import com.ellavel.setting.TextSize;
import com.ellavel.setting.Version;
import com.ellavel.ui.AbsSettingActivity;
import com.lanrono.R;

/**
 * 设置界面
 */
public class SettingActivity extends AbsSettingActivity {

	/** listview中数据的字段解释 **/
	// 第一个图片
	// 第二个是text
	// 第三个是上下之间间隔
	// 第四个是右边的小图标
	// 第五个是点击后的界面
	// 第六个是背景样式

	Object[][] data1 = {
			{ R.drawable.setting_textsize_logo, "文章字号", 0, "1",
					TextSize.class, R.drawable.setting_listbg_center },
			{ R.drawable.setting_shouchang_logo, "我的收藏", 0, "1",
					FavoritesActivity.class, R.drawable.setting_listbg_center },
			{ R.drawable.setting_accountmanagement_logo, "分享设置", 0, "1",
					CyzkWeiboGuanliActivity.class,
					R.drawable.setting_listbg_center },
			{ R.drawable.setting_feedback_logo, "用户反馈", 0, "1",
					FeedBack.class, R.drawable.setting_listbg_center },
			{ R.drawable.setting_version_logo, "关于我们", 0, "1", Version.class,
					R.drawable.setting_listbg_center },
			{ R.drawable.setting_clear_logo, "清除缓存", 0, "0", "0",
					R.drawable.setting_listbg_center } };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.common_title_left).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						SettingActivity.this.finish();
					}
				});
	};

	@Override
	public void initdata() {
		super.initdata();
		data = data1;
	}

	@Override
	public void findview() {
		listView = (ListView) findViewById(R.id.set_main_ListView);
		// The adapter receives the list view as well as the rows; the last row holds the string
		// "0" where the other rows hold an activity class.
		adapter = new SetListAdapter(this, data, listView);
		listView.setAdapter(adapter);
	}
}
