/*
 * Holds client-wide flags and server calls: registering the device, reading the alert preference
 * and scheduling the daily broadcast that AlarmReceiver handles. AbsMainActivity writes max, and
 * PushService passes the negation of isAlert to setAlarmTime.
 */
package com.ellavel.dao;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ellavel.push.AlarmReceiver;
import com.utils.Urls;
import com.utils.cache.PerfHelper;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Calendar;

public class ClientInfo {
	/** 主界面在前台 */
	public static boolean max;

	/** 注册用户，服务器返回的编号存为 set_user；连不上服务器时抛出异常 */
	public static void sendClient_UserInfo(String pid, Context context) throws Exception {
		// The reply must be a JSON object with an nid field; a missing field throws before
		// set_user is written. The model is URL-encoded because it may contain spaces.
		JSONObject j = new JSONObject(DataSource.get(Urls.add + "type=user&pid=" + pid + "&mobile="
				+ URLEncoder.encode(Build.MODEL, "UTF-8")));
		PerfHelper.setInfo("set_user", j.getString("nid"));
	}

	/** 推送提醒，关掉时 set_alert 为 "0" */
	public static boolean isAlert() {
		// Any value other than "0" counts as on.
		return !"0".equals(PerfHelper.getStringData("set_alert"));
	}

	public static boolean isMax() {
		return max;
	}

	/** 每天 9 点发 com.ellavel.alarm.action 广播；cancel 时取消 */
	public static void setAlarmTime(Context context, boolean cancel) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0,
				new Intent("com.ellavel.alarm.action", null, context, AlarmReceiver.class), 0);
		if (cancel) {
			am.cancel(pi);
			return;
		}
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 9);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		// Example: called at 14:00, 9:00 today has passed, so the first alarm is 9:00 tomorrow;
		// called at 08:00, it fires today.
		if (c.getTimeInMillis() < System.currentTimeMillis())
			c.add(Calendar.DAY_OF_MONTH, 1);
		am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
	}
}
