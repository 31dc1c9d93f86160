/*
 * Checks that starting PushService schedules a repeating daily alarm. Its broadcast posts one
 * notification that opens InitActivity, and posts none once MainActivity has been set up in front.
 */
package com.lanrono;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ellavel.dao.ClientInfo;
import com.ellavel.push.PushService;
import com.lanrono.ui.InitActivity;
import com.lanrono.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The daily alarm and its notification. */
public class AlarmJobsTest extends AppTest {

	@Test
	public void serviceSchedulesTheAlarmWhoseBroadcastNotifiesUnlessMainIsInFront() {
		// The first broadcast is expected to notify, which needs this flag to start false.
		ClientInfo.max = false;// left by other tests' activities that were never paused
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildService(PushService.class).create().startCommand(0, 1);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		// The alarm's PendingIntent is unpacked so the same broadcast can be sent by hand instead
		// of waiting a day.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		app.sendBroadcast(fired);
		// Idling the main looper lets the receiver run before the notifications are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(nm).size());
		Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
		assertEquals(InitActivity.class.getName(), open.getComponent().getClassName());
		// Cleared so that the next count reflects only the broadcast sent with MainActivity in
		// front.
		nm.cancelAll();
		Robolectric.buildActivity(MainActivity.class).setup();
		app.sendBroadcast(fired);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(nm).size());
	}
}
