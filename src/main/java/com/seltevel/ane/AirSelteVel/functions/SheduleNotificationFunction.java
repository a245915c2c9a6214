/*
 * Forwards an AIR call to NativeCalls.SheduleNotification with the application context, the
 * activity, two strings and an int read from the first three arguments. It returns that call's
 * boolean to AIR as an FREObject. Any caught conversion error ends in a null return.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.app.Activity;
import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.seltevel.ane.AirSelteVel.NativeCalls;

public class SheduleNotificationFunction implements FREFunction {

	
	public SheduleNotificationFunction(){
		
	}
	
	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {
		// Called before the try block, so an exception from these two lines propagates out of
		// call.
		Activity activity = safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(freContext);
		Context context = activity.getApplicationContext();
		String title;
		String message;
		int initialTime;
		try {
			title = safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(args[0]);
			message = safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(args[1]);
			// args[2] is read as an int and passed unchanged. A non-integer value throws
			// FRETypeMismatchException.
			initialTime = safedk_FREObject_getAsInt_bb7927654342ce905d3570b56b8cf8b8(args[2]);
			// Both the application context and the activity are passed on. This return is the only
			// path that yields a non-null result.
			return safedk_FREObject_newObject_59fb575316a2297cb5f184b4fcb607ce(NativeCalls.SheduleNotification(context, activity ,title , message, initialTime));
		} catch (FREWrongThreadException e) {
			// FREWrongThreadException returns null without printing. The other caught exceptions
			// print their trace and fall through to the final return null.
			return null;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		}
		return null;
	}
	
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
	/**
	 * Wraps FREObject.getAsInt. It returns 0 when com.adobe is disabled, so initialTime becomes 0
	 * in that case.
	 */
	public static int safedk_FREObject_getAsInt_bb7927654342ce905d3570b56b8cf8b8(FREObject target) throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsInt()I");
		if (!DexBridge.isSDKEnabled("com.adobe")) {
			return 0;
		} else {
			StartTimeStats.getInstance().startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsInt()I");
			int result = target.getAsInt();
			StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREObject;->getAsInt()I");
			return result;
		}
	}
	/**
	 * Returns the DexBridge.generateEmptyObject string without reading target when com.adobe is
	 * disabled.
	 */
	public static String safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(FREObject target) throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
		if (!DexBridge.isSDKEnabled("com.adobe")) {
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		} else {
			StartTimeStats.getInstance().startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
			String result = target.getAsString();
			StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
			return result;
		}
	}
	/**
	 * Boxes the scheduling result as an AIR Boolean. It returns null when com.adobe is disabled.
	 */
	public static FREObject safedk_FREObject_newObject_59fb575316a2297cb5f184b4fcb607ce(boolean value) throws FREWrongThreadException {
		Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->newObject(Z)Lcom/adobe/fre/FREObject;");
		if (!DexBridge.isSDKEnabled("com.adobe")) {
			return null;
		} else {
			StartTimeStats.getInstance().startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->newObject(Z)Lcom/adobe/fre/FREObject;");
			FREObject result = FREObject.newObject(value);
			StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREObject;->newObject(Z)Lcom/adobe/fre/FREObject;");
			return result;
		}
	}
}
