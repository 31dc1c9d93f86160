/*
 * Each start reapplies the alert preference, scheduling the daily alarm when on and cancelling it
 * when off, then stops at once.
 */
package com.ellavel.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ellavel.dao.ClientInfo;

/** 启动时安排每天的提醒 */
public class PushService extends Service {
	public IBinder onBind(Intent intent) {
		return null;
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		ClientInfo.setAlarmTime(this, !ClientInfo.isAlert());
		stopSelf();
		return START_NOT_STICKY;
	}
}
