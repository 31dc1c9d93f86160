/*
 * Lets the user type feedback and sends it with the stored user id in a GET request on a
 * background thread, closing the screen on success.
 */
package com.ellavel.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ellavel.dao.DataSource;
import com.lanrono.R;
import com.utils.Urls;
import com.utils.Utils;
import com.utils.cache.PerfHelper;

import java.net.URLEncoder;

/** 用户反馈：发给服务器（add?type=feedback） */
public class FeedBack extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page);
		Utils.initTitle(this, getIntent().getStringExtra("titel"));
		final EditText edit = (EditText) findViewById(R.id.page_edit);
		edit.setVisibility(View.VISIBLE);
		View send = findViewById(R.id.page_send);
		send.setVisibility(View.VISIBLE);
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final String text = edit.getText().toString().trim();
				// Trimmed first, so input of only spaces counts as empty and nothing is sent.
				if (text.length() == 0) {
					Toast.makeText(FeedBack.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
					return;
				}
				new Thread() {
					public void run() {
						try {
							// The reply body is ignored; any exception shows the network error and
							// keeps the screen open with the text for another try.
							DataSource.get(Urls.add + "type=feedback&uid=" + PerfHelper.getStringData("set_user")
									+ "&text=" + URLEncoder.encode(text, "UTF-8"));
							Utils.showToast(R.string.feedback_sent);
							finish();
						} catch (Exception e) {
							Utils.showToast(R.string.network_error);
						}
					}
				}.start();
			}
		});
	}
}
