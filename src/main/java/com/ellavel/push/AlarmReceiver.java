/*
 * Handles three broadcasts. The custom alarm action posts a notification, but only when
 * ClientInfo.isMax() is false and ClientInfo.isAlert() is true. Boot completion and system time
 * changes both call ClientInfo.setAlarmTime, passing false when isAlert() is true and true
 * otherwise.
 */
package com.ellavel.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ellavel.R;
import com.ellavel.dao.ClientInfo;

public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.ellavel.alarm.action")) {// AlarmManager 广播
			if (!ClientInfo.isMax() && ClientInfo.isAlert()) {
				NotificationManager nm = (NotificationManager)context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				// The notification plays the default sound and is removed when tapped.
				Notification notification = new Notification();
				notification.icon = R.drawable.ic_push;
				notification.tickerText = context.getResources().getString(R.string.app_name);
				notification.defaults = Notification.DEFAULT_SOUND;
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				Class<?> cls = null;
				try {
					// The activity that the notification opens is named by a string resource, not
					// fixed in code.
					cls = Class.forName(context.getResources().getString(R.string.notification_activity));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				Intent it = new Intent(context, cls);
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, it, 0);
				notification.setLatestEventInfo(context, context.getResources().getString(R.string.notification_title),
						context.getResources().getString(R.string.notification_title), contentIntent);
				// The notification id is always R.string.app_name, so each alarm replaces the
				// previous notification rather than adding another.
				nm.notify(R.string.app_name, notification);
			}
		} else if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {// 开机启动完成后，要做的事情
			// This branch and the time-change branch below apply the same rule.
			if (ClientInfo.isAlert())
				ClientInfo.setAlarmTime(context, false);
			else
				ClientInfo.setAlarmTime(context, true);
		} else if (action.equals(Intent.ACTION_TIME_CHANGED)) {// 设置了系统时间
			if (ClientInfo.isAlert())
				ClientInfo.setAlarmTime(context, false);
			else
				ClientInfo.setAlarmTime(context, true);
		}
	}
}
