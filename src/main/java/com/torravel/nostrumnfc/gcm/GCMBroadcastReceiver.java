/*
 * Points the received intent itself at GCMIntentService, so its action, categories and extras
 * reach the service unchanged, then sets the broadcast result code to RESULT_OK.
 */
package com.torravel.nostrumnfc.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Hands each received push message to GCMIntentService, holding a wake lock until it is done.
 */
public class GCMBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override public void onReceive(final Context context, final Intent intent) {
		startWakefulService(context, intent.setClass(context, GCMIntentService.class));
		setResultCode(Activity.RESULT_OK);
	}
}
