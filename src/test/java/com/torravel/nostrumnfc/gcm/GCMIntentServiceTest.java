/*
 * Covers the push path from broadcast to notification. A RECEIVE broadcast must start
 * GCMIntentService, and handling it posts the alert text with a tap intent that opens
 * MainActivity. The rules test pins three cases: no deeplink posts nothing, the jackpot deeplink
 * posts without a content intent, and a false notifications preference suppresses posting.
 */
package com.torravel.nostrumnfc.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.torravel.nostrumnfc.MainActivity;
import com.torravel.nostrumnfc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager manager =
		(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	private final ShadowNotificationManager notifications = shadowOf(manager);

	/**
	 * Shapes an intent like a GCM delivery with alert "Hello"; a null deeplink puts a null extra,
	 * which is read back as null.
	 */
	private static Intent push(String deeplink) {
		return new Intent("com.google.android.c2dm.intent.RECEIVE")
			.addCategory("com.torravel.nostrumnfc")
			.putExtra("alert", "Hello").putExtra("deeplink", deeplink);
	}

	private static void handle(Intent intent) {
		Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
	}

	@Test public void receivedPushPostsNotification() {
		shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND");
		app.sendBroadcast(push("news"));
		// Broadcast delivery runs on the main looper, so the looper must idle before the started
		// service is visible.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());

		handle(started);
		Notification notification = notifications.getNotification(GCMIntentService.NOTIFICATION_ID);
		assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(MainActivity.class.getName(),
			shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test public void notificationRules() {
		// The NotificationManager is shared across handle calls, so notifications add up until
		// cancelAll.
		handle(push(null));
		assertEquals(0, notifications.size());

		handle(push("jackpot"));
		assertNull(notifications.getNotification(GCMIntentService.NOTIFICATION_ID).contentIntent);

		// Clears the jackpot notification so the last size check counts only what the
		// disabled-preference push posts.
		manager.cancelAll();
		app.getSharedPreferences("com.torravel.nostrumnfc", Context.MODE_PRIVATE).edit()
			.putBoolean(app.getString(R.string.shared_pref_notifications), false).commit();
		handle(push("news"));
		assertEquals(0, notifications.size());
	}
}
