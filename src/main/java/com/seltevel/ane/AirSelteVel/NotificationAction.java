/*
 * Acts as a pass-through activity. On creation it launches the app's AppEntry activity and closes
 * itself at once.
 */
package com.seltevel.ane.AirSelteVel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.safedk.android.utils.Logger;

public class NotificationAction extends Activity {
	
	public NotificationAction() {
		
	}

	protected void onCreate(Bundle _saved_instance) {
		Log.w("NOTIFICATION_ACTION", "startActivity ");
		super.onCreate(_saved_instance);		
		
		try
		{
			// The class name is the running package plus ".AppEntry", so package a.b gives
			// a.b.AppEntry. If no such class exists, the catch only logs and no activity is
			// started.
			Class <?>appEntryClass = Class.forName(getPackageName() + ".AppEntry");
			Intent classIntent = new Intent(this, appEntryClass);
			safedk_NotificationAction_startActivity_094679d30a9a8be3bcb657e67c0beeb9(this, classIntent);
			Log.w("NOTIFICATION_ACTION", "startActivity");
		} 
		catch (ClassNotFoundException e)
		{
			Log.w("NOTIFICATION_ACTION", "Error");
		    e.printStackTrace();
		}		
		
		Log.w("NOTIFICATION_ACTION", "finish");
		// Reached on both the success and the class-not-found path, so this activity does not stay
		// open either way.
		finish();			
	}

	// SafeDK-instrumented startActivity; skips a null intent
	public static void safedk_NotificationAction_startActivity_094679d30a9a8be3bcb657e67c0beeb9(NotificationAction activity,
			Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seltevel/ane/AirSelteVel/NotificationAction;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}
}
