/*
 * Handles GCM intents on a worker thread. onHandleIntent classifies the message type and, for
 * send-error, deleted and regular messages, calls sendNotification, then releases the wake lock
 * taken by GCMBroadcastReceiver. sendNotification builds the notification from the intent's alert
 * extra under a fixed title. It posts only when the notifications preference (default true) is on
 * and a deeplink extra exists. The extras field carries the current intent's bundle between the
 * two methods, so sendNotification relies on onHandleIntent having set it first.
 */
package com.torravel.nostrumnfc.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.torravel.nostrumnfc.MainActivity;
import com.torravel.nostrumnfc.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GCMIntentService extends IntentService {

	public static final int NOTIFICATION_ID = 1;
	public static final String TAG = "GCM Push notification";

	NotificationCompat.Builder builder;

	private SharedPreferences prefs;

	private Bundle extras;

	private String titleNotification;

	private  NotificationManager mNotificationManager;

	public GCMIntentService() {
		super("GCMIntentService");
	}

	@Override protected void onHandleIntent(final Intent intent) {
		// Stored in a field because sendNotification reads deeplink, alert and url from this
		// bundle.
		extras = intent.getExtras();

		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

		String messageType = gcm.getMessageType(intent);

		if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
			/**
			 * Filter messages based on message type; unrecognized types are ignored.
			 */
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
				sendNotification("Send error: " + extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
				sendNotification("Deleted messages on server: " +
					extras.toString());
				// If it's a regular GCM message, do some work.
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
				/**
				 * Post notification of received message.
				 */
				sendNotification("Received: " + extras.toString());

				Log.i(TAG, "Received: " + extras.toString());
			}
		}

		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GCMBroadcastReceiver.completeWakefulIntent(intent);
	}

	/**
	 * Put the message into a notification and post it.
	 */
	private void sendNotification(String msg) {
		mNotificationManager = (NotificationManager) this
			.getSystemService(Context.NOTIFICATION_SERVICE);

		prefs = getSharedPreferences("com.torravel.nostrumnfc", Context.MODE_PRIVATE);

		// A missing preference counts as enabled, so notifications post until the stored value is
		// set to false.
		boolean isNotification = prefs.getBoolean(getString(
			R.string.shared_pref_notifications), true);

		if (isNotification) {
			String deeplink = extras.getString("deeplink");

			String messageNotification = extras.getString("alert");
			String urlNotification = extras.getString("url");

			titleNotification = "Nostrum";
			PendingIntent contentIntent = null;

			// Without a deeplink extra, nothing is posted at all.
			if (deeplink!= null) {
				// JACKPOT, PROMO and ALTRES, matched in any letter case, leave contentIntent null,
				// so the notification has no tap action. Any other value gets a PendingIntent that
				// starts MainActivity.
				switch (deeplink.toUpperCase()) {
					case "JACKPOT":
						break;
					case "PROMO":
						break;
					case "ALTRES":
						break;
					default:
						contentIntent = PendingIntent.getActivity(this, 0,
							new Intent(this, MainActivity.class), 0);
				}

				NotificationCompat.Builder mBuilder =
					new NotificationCompat.Builder(this)
						.setSmallIcon(R.drawable.ic_launcher)
						.setColor(this.getResources().getColor(R.color.Purple))
						.setContentTitle(titleNotification)
						.setStyle(new NotificationCompat.BigTextStyle()
							.bigText(messageNotification))
						.setContentText(messageNotification)
						.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
						.setAutoCancel(true);


				mBuilder.setContentIntent(contentIntent);
				// The fixed NOTIFICATION_ID makes each new message replace the one already shown
				// instead of stacking.
				mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
			}
		}
	}
}
