/*
 * Sets up the weibo account-management screen. It sets the title and looks up the list and loading
 * views, reads the stored "set_user" value into uid, and attaches a CyzkWeiboGaunliAdapter that is
 * given the activity's handler. The back button closes the screen.
 */
package com.lanrono.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ellavel.weibo.WeiboGuanliActivity;
import com.lanrono.R;
import com.lanrono.adapter.CyzkWeiboGaunliAdapter;
import com.utils.cache.PerfHelper;

public class CyzkWeiboGuanliActivity extends WeiboGuanliActivity {

    @Override
    public void findview() {
    	setTitle();
		listView = (ListView) findViewById(R.id.weiboguanli_list);
		psloading = findViewById(R.id.vb_guanli_loading);
		uid = PerfHelper.getStringData("set_user");
		adapter = new CyzkWeiboGaunliAdapter(this, hand);
		back = (ImageView) findViewById(R.id.common_title_left_btn);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CyzkWeiboGuanliActivity.this.finish();

			}
		});
		listView.setAdapter(adapter);
		// 加载层拦截点击，避免穿透到下面的列表
		psloading.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});

    }

}
