/*
 * Splash screen. onCreate goes fullscreen, saves the display size into preferences, requests a
 * location and starts initData's worker thread. That thread registers the client on first launch,
 * when "set_user" is empty; otherwise it waits two seconds. It then messages the main-thread
 * handler, which either finishes with a network-error toast (what 4) or builds the shared request
 * suffix, starts PushService and opens MainActivity.
 */
package com.lanrono.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.ellavel.app.ShareApplication;
import com.ellavel.dao.ClientInfo;
import com.ellavel.entity.Data;
import com.ellavel.push.PushService;
import com.lanrono.R;
import com.utils.FinalVariable;
import com.utils.GpsUtils;
import com.utils.JniUtils;
import com.utils.Utils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.net.URLEncoder;

/**
 * 启动页
 */
public class InitActivity extends Activity {

	Data d;
	Data data = null;
	DBHelper db = DBHelper.getDBHelper();
	/**
	 * Runs on the main thread, so the worker reports through it instead of touching the UI; any
	 * what other than 4 is treated as success.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if(msg.what == 4){//初始化失败
				InitActivity.this.finish();
				Utils.showToast(R.string.network_error);
				return;
			}
			// Built only after the worker has finished, so on first launch "set_user" is read
			// after registration has run; the device model is URL-encoded so it can sit inside the
			// query string.
			ShareApplication.mainurl = "&uid=" + PerfHelper.getStringData("set_user")
					+ "&e=" + JniUtils.getkey() + "&platform=a&pid=" + FinalVariable.pid
					+ "&mobile=" + URLEncoder.encode(Build.MODEL);
			Intent service = new Intent();
			service.setClass(InitActivity.this, PushService.class);
			InitActivity.this.startService(service);
			Intent i = new Intent();
			i.setClass(InitActivity.this, MainActivity.class);
			InitActivity.this.startActivity(i);
			InitActivity.this.finish();
		}
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		PerfHelper.getPerferences(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.init_ui);
		
		Display dis = this.getWindowManager().getDefaultDisplay();
		ShareApplication.dis = dis;
		
		PerfHelper.setInfo(PerfHelper.phone_w, dis.getWidth());
		PerfHelper.setInfo(PerfHelper.phone_h, dis.getHeight());
		PerfHelper.getPerferences(this);
		GpsUtils.getLocation();
		initData();
	}

	public void initData() {
		new Thread(new Runnable() {
			public void run() {
				// 首次启动先注册用户信息，否则延时进入
				if ("".equals(PerfHelper.getStringData("set_user"))) {
					try {
						ClientInfo.sendClient_UserInfo(FinalVariable.pid,
								InitActivity.this);
						// The success message is queued before db.initparts runs on this worker
						// thread, so the handler can start MainActivity while initparts is still
						// running.
						InitActivity.this.handler.sendEmptyMessage(1);
						db.initparts();
					} catch (Exception e) {
						InitActivity.this.handler.sendEmptyMessage(4);
						e.printStackTrace();
					}
				} else {
					try {
						// Returning users skip registration and only hold the splash for two
						// seconds before the same success message is sent.
						Thread.sleep(2000);
						InitActivity.this.handler.sendEmptyMessage(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result from a launched activity closes the splash.
		this.finish();
	}

}
