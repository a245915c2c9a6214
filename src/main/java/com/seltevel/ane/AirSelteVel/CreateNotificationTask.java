/*
 * Turns an alarm intent into a posted notification. doInBackground builds it from the intent's
 * title and message extras, then onPostExecute, on the main thread, posts it under the intent's id
 * extra. A tap opens NotificationAction and removes the notification.
 */
package com.seltevel.ane.AirSelteVel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

/**
 * Builds the notification of a fired alarm off the main thread and posts it; tapping it opens
 * NotificationAction, which brings the app back.
 */
public class CreateNotificationTask extends AsyncTask<Void, Void, Notification> {
	private static final String CHANNEL_ID = "AirSelteVel";

	private final Context context;
	private final Intent intent;

	public CreateNotificationTask(Context context, Intent intent) {
		// Keeps the application context, so the task holds no activity that may finish before the
		// task runs.
		this.context = context.getApplicationContext();
		this.intent = intent;
	}

	@Override
	protected Notification doInBackground(Void... params) {
		// With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one PendingIntent
		// for NotificationAction.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, NotificationAction.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder;
		// From Android O a notification needs a channel. Creating a channel whose id already
		// exists adds nothing new, so doing it on each call leaves one channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		return builder.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(intent.getStringExtra(NativeCalls.EXTRA_TITLE))
				.setContentText(intent.getStringExtra(NativeCalls.EXTRA_MESSAGE))
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
	}

	@Override
	protected void onPostExecute(Notification notification) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// An intent without the id extra is posted under 0 and replaces any notification already
		// shown under 0.
		manager.notify(intent.getIntExtra(NativeCalls.EXTRA_ID, 0), notification);
	}
}
