package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in for Google Play services' GoogleCloudMessaging. There is no push server: register()
 * derives the id from the package name and the sender ids.
 */
public class GoogleCloudMessaging {

	public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
	public static final String MESSAGE_TYPE_MESSAGE = "gcm";

	private final Context context;

	private GoogleCloudMessaging(final Context context) {
		this.context = context;
	}

	public static GoogleCloudMessaging getInstance(final Context context) {
		return new GoogleCloudMessaging(context.getApplicationContext());
	}

	public String getMessageType(final Intent intent) {
		String type = intent.getStringExtra("message_type");
		return type == null ? MESSAGE_TYPE_MESSAGE : type;
	}

	/**
	 * Play services registers over the network and can throw IOException; this stub computes the
	 * id offline and never throws.
	 */
	public String register(final String... senderIds) throws IOException {
		String key = context.getPackageName() + Arrays.toString(senderIds);
		return UUID.nameUUIDFromBytes(key.getBytes("UTF-8")).toString();
	}
}
