package com.seltevel.ane.AirSelteVel;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;

/**
 * The Android work behind the extension's functions that need more than one call.
 */
public class NativeCalls {
	private static String ext_name = "[AirSelteVel]";

	/** Extras of the alarm intent that NotificationReceiver hands to CreateNotificationTask. */
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_MESSAGE = "message";
	/** The notification's own id: its alarm's request code and the id it is posted under. */
	public static final String EXTRA_ID = "id";
	/** The last id handed out, kept in the app's preferences as alarms outlive the process. */
	private static final String LAST_NOTIFICATION_ID = "AirSelteVel.lastNotificationId";

	/**
	 * Starts Android's share chooser with the image (as a content Uri of the app's FileProvider)
	 * and the message. Returns false, starting nothing, when the image file does not exist.
	 */
	public static boolean ShareImage(Activity activity, String imagePath, String message, String chooserTitle) {
		File image = new File(imagePath);
		if (!image.isFile()) {
			Log.w(ext_name, "ShareImage: no file " + imagePath);
			return false;
		}
		Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", image);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, uri);
		share.putExtra(Intent.EXTRA_TEXT, message);
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(Intent.createChooser(share, chooserTitle));
		return true;
	}

	/**
	 * Sets an alarm that many seconds ahead; when it fires, NotificationReceiver gets the title,
	 * message and the notification's own id.
	 */
	public static boolean SheduleNotification(Context context, Activity activity, String title, String message,
			int seconds) {
		long triggerAt = SystemClock.elapsedRealtime() + seconds * 1000L;
		Intent intent = new Intent(context, NotificationReceiver.class);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_MESSAGE, message);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		int id = preferences.getInt(LAST_NOTIFICATION_ID, 0) + 1;
		preferences.edit().putInt(LAST_NOTIFICATION_ID, id).apply();
		intent.putExtra(EXTRA_ID, id);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pendingIntent);
		Log.w(ext_name, "Notification scheduled in " + seconds + " s");
		return true;
	}
}
