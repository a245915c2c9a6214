/*
 * Stand-in for the Adobe AIR runtime's AndroidGcmIntentService, which hands a Google Cloud
 * Message to the app's ActionScript. Here it takes the message, logs its extras, and completes
 * the wakeful intent that AndroidGcmBroadcastReceiver started it with.
 */
package com.adobe.air;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

public class AndroidGcmIntentService extends IntentService {
	private static final String TAG = "AndroidGcmIntentService";

	public AndroidGcmIntentService() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		StringBuilder message = new StringBuilder();
		if (extras != null) {
			for (String key : extras.keySet()) {
				message.append(' ').append(key).append('=').append(extras.get(key));
			}
		}
		Log.i(TAG, "message:" + message);
		WakefulBroadcastReceiver.completeWakefulIntent(intent);
	}
}
