/*
 * Reads the device's advertising ID and limit-ad-tracking setting and reports them to AIR as
 * status events with the codes IDFA_VALUE and LIMIT_AD_TRACKING. call picks a path from
 * Build.MANUFACTURER: Amazon devices read both values from Settings.Secure on two separate
 * threads, and all other devices ask Google Play services through AdvertisingIdClient on one
 * thread. Each worker hands its value to a *_finished method. That method posts to the activity's
 * UI thread and dispatches through AirSelteVelExtension.context, not the context passed to call.
 * call returns null at once, and on the Amazon path the two events may arrive in either order.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.NoSuchPropertyException;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.seltevel.ane.AirSelteVel.AirSelteVelExtension;

import java.io.IOException;

public class RequestIDFAFunction implements FREFunction {
	/**
	 * Event code for the advertising ID. Combined with the ID string as the event level.
	 */
	private final String IDFA_VALUE = "IDFA_VALUE";
	/**
	 * Event code for the tracking flag. Its level is "0" or "1" on both paths.
	 */
	private final String LIMIT_AD_TRACKING = "LIMIT_AD_TRACKING";

	/**
	 * Written by the Amazon worker threads and then passed to the *_finished methods as an
	 * argument. The UI-thread code does not read these fields.
	 */
	private String limit_ad_tracking = "";
	private String advertising_ID = "";
	
	/**
	 * Compared against Build.MANUFACTURER with equals, which is case-sensitive. A manufacturer
	 * string of "amazon" therefore takes the Play services path.
	 */
	private String amazon_device = "Amazon";
	
	public RequestIDFAFunction(){}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// The activity serves two purposes: it supplies the application context for the workers,
		// and it provides runOnUiThread for delivering results.
		final Activity activity = safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(context); 
		final Context appContext = activity.getApplicationContext();
		
		
		if (amazon_device.equals(Build.MANUFACTURER)) {
			
			Thread amazon_ad_trackingThread = new Thread(new Runnable() {
				public void run() {
					try {
						final ContentResolver cr = appContext.getContentResolver();
						// Any nonzero setting becomes "1". If the setting is absent,
						// SettingNotFoundException skips the callback, so no LIMIT_AD_TRACKING
						// event is sent.
						limit_ad_tracking = (Settings.Secure.getInt(cr, "limit_ad_tracking") == 0 ? "0" : "1");
						amazon_ad_tracking_finished(activity , limit_ad_tracking);
					} catch (Settings.SettingNotFoundException e) {
						e.printStackTrace();
					}
				}
			});
			amazon_ad_trackingThread.start();
			
			Thread amazon_idfaThread = new Thread(new Runnable() {
				public void run() {
					try {
						final ContentResolver cr = appContext.getContentResolver();
						// getString returns null when advertising_id is unset.
						// amz_idfa_request_finished then sends no IDFA_VALUE event.
						advertising_ID = Settings.Secure.getString(cr, "advertising_id");
						amz_idfa_request_finished(activity , advertising_ID);
					} catch (NoSuchPropertyException e) {
					}
				}
			});
			amazon_idfaThread.start();
		
		} else {
		
			// getAdvertisingIdInfo blocks on Play services, so it runs off the calling thread. On
			// any caught exception neither IDFA_VALUE nor LIMIT_AD_TRACKING is sent.
			Thread idfaThread = new Thread(new Runnable() {
				public void run() {
					try {
						// This is null when the com.google.ads SDK is disabled, and the callback
						// then sends nothing.
						AdvertisingIdClient.Info adInfo = getAdvertisingIdInfo(appContext);
						and_idfa_request_finished(activity , adInfo);
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (GooglePlayServicesRepairableException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (GooglePlayServicesNotAvailableException e) {
						e.printStackTrace();
					}
				}
			});
			idfaThread.start();
		}
		// Results reach AIR only as later status events, never as this return value.
		return null;
	}
	
	/**
	 * Sends LIMIT_AD_TRACKING on the UI thread, but only when the level is non-null.
	 */
	private void amazon_ad_tracking_finished (Activity activity, String limitAdTracking) {

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if( ! (limitAdTracking == null)){
					dispatchStatusEvent(AirSelteVelExtension.context, LIMIT_AD_TRACKING, limitAdTracking);
				}
			}
		});
	}
	
	/**
	 * Sends IDFA_VALUE on the UI thread, but only when Settings.Secure returned a non-null ID.
	 */
	private void amz_idfa_request_finished (Activity activity, String idfa) {

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (! (idfa == null)) {
					dispatchStatusEvent(AirSelteVelExtension.context, IDFA_VALUE, idfa);
				}
			}
		});
	}
	
	
	/**
	 * A null info produces no events. Otherwise both events go out from one UI-thread runnable, so
	 * IDFA_VALUE always precedes LIMIT_AD_TRACKING here.
	 */
	private void and_idfa_request_finished (Activity activity, AdvertisingIdClient.Info adInfo) {

		if (adInfo != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					// With com.google.ads disabled, the ID comes from
					// DexBridge.generateEmptyObject instead of Info.getId.
					String idfa = getIdOf(adInfo);
					dispatchStatusEvent(AirSelteVelExtension.context, IDFA_VALUE, idfa);
					// Reported as "0" or "1", as on the Amazon path.
					dispatchStatusEvent(AirSelteVelExtension.context, LIMIT_AD_TRACKING, adInfo.isLimitAdTrackingEnabled() ? "1" : "0");
				}
			});
		}
	}
	
	// SafeDK-instrumented call: returns null when the Google Ads SDK is disabled
	private static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
		Logger.d("GoogleMobileAdsAdMob|SafeDK: Call> Lcom/google/android/gms/ads/identifier/AdvertisingIdClient;->getAdvertisingIdInfo(Landroid/content/Context;)Lcom/google/android/gms/ads/identifier/AdvertisingIdClient$Info;");
		if (!DexBridge.isSDKEnabled("com.google.ads")) {
			return null;
		} else {
			StartTimeStats.getInstance().startMeasure("com.google.ads", "Lcom/google/android/gms/ads/identifier/AdvertisingIdClient;->getAdvertisingIdInfo(Landroid/content/Context;)Lcom/google/android/gms/ads/identifier/AdvertisingIdClient$Info;");
			// startMeasure and stopMeasure let StartTimeStats time this blocking call. Exceptions
			// thrown here propagate to the worker's catch blocks.
			AdvertisingIdClient.Info result = AdvertisingIdClient.getAdvertisingIdInfo(context);
			StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/identifier/AdvertisingIdClient;->getAdvertisingIdInfo(Landroid/content/Context;)Lcom/google/android/gms/ads/identifier/AdvertisingIdClient$Info;");
			return result;
		}
	}
	
	/**
	 * Wraps Info.getId with a SafeDK log line and timing. The SDK check has the same shape as in
	 * getAdvertisingIdInfo.
	 */
	private static String getIdOf(AdvertisingIdClient.Info info) {
		Logger.d("GoogleMobileAdsAdMob|SafeDK: Call> Lcom/google/android/gms/ads/identifier/AdvertisingIdClient$Info;->getId()Ljava/lang/String;");
		if (!DexBridge.isSDKEnabled("com.google.ads")) {
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		} else {
			StartTimeStats.getInstance().startMeasure("com.google.ads", "Lcom/google/android/gms/ads/identifier/AdvertisingIdClient$Info;->getId()Ljava/lang/String;");
			String result = info.getId();
			StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/identifier/AdvertisingIdClient$Info;->getId()Ljava/lang/String;");
			return result;
		}
	}
	
	// SafeDK-instrumented call: skipped when the Adobe AIR SDK is disabled
	private static void dispatchStatusEvent(FREContext context, String code, String level) {
		Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREContext;->dispatchStatusEventAsync(Ljava/lang/String;Ljava/lang/String;)V");
		if (!DexBridge.isSDKEnabled("com.adobe")) {
			return;
		}
		StartTimeStats.getInstance().startMeasure("com.adobe", "Lcom/adobe/fre/FREContext;->dispatchStatusEventAsync(Ljava/lang/String;Ljava/lang/String;)V");
		// Queues the event to AIR, with code as the event code and level as the event level.
		context.dispatchStatusEventAsync(code, level);
		StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREContext;->dispatchStatusEventAsync(Ljava/lang/String;Ljava/lang/String;)V");
	}
	
	/**
	 * Wraps FREContext.getActivity. When com.adobe is disabled, it returns the object
	 * DexBridge.generateEmptyObject makes for Activity.
	 */
	public static Activity safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(FREContext context) {
		Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
		if (!DexBridge.isSDKEnabled("com.adobe")) {
			return (Activity) DexBridge.generateEmptyObject("Landroid/app/Activity;");
		} else {
			StartTimeStats.getInstance().startMeasure("com.adobe", "Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
			Activity result = context.getActivity();
			StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
			return result;
		}
	}
}
