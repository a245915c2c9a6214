package com.seltevel.ane.AirSelteVel.functions;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Returns the install referrer that TutoBroadcastReceiver stored for this app's package, or ""
 * when none was received.
 */
public class GetInstallReferrer implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			Activity activity = context.getActivity();
			String referrer = PreferenceManager.getDefaultSharedPreferences(activity)
					.getString(activity.getPackageName(), "");
			return FREObject.newObject(referrer);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
