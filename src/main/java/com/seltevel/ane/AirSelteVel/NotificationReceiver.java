/*
 * Handles a broadcast by starting a CreateNotificationTask with the received context and intent,
 * but only while AirSelteVelExtension.IsInBackground is true. Otherwise it just logs. Any
 * exception is caught and printed, so onReceive returns normally.
 */
package com.seltevel.ane.AirSelteVel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NotificationReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context _context, Intent _intent)
	{
		try
		{
			Log.w("NOTIFICATION_RECEIVER", "onReceive");
			
			if(AirSelteVelExtension.IsInBackground)
			{
				new CreateNotificationTask(_context, _intent).execute();			
				Log.w("NOTIFICATION_RECEIVER", "Creating new notification");
			} else {
				Log.w("NOTIFICATION_RECEIVER", "App is running. Notification not created.");
			}
		} catch (Exception e) {
		      e.printStackTrace();
		}
	}
}
