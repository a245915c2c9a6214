/*
 * Takes one Boolean from AIR, stores it in the shared static AirSelteVelExtension.IsInBackground
 * for other code to read, and logs it under the tag IsInBackground. call always returns null.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.seltevel.ane.AirSelteVel.AirSelteVelExtension;

/**
 * Stores the flag passed from AIR in the shared static AirSelteVelExtension.IsInBackground.
 */
public class SetAppIsInBackgroundFunction implements FREFunction {

	
	public SetAppIsInBackgroundFunction(){
		
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		boolean value = false;
		try {
			// Reads args[0], so at least one argument is required. With com.adobe disabled the
			// wrapper yields false, which records the app as in the foreground.
			value = safedk_FREObject_getAsBool_4111d663cbddcc09f3fa1ad49e9e30b0(args[0]);
			
		} catch (IllegalStateException e) {
			e.printStackTrace();
			// Every conversion error returns before the assignment, so the shared flag keeps its
			// previous value.
			return null;
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
			return null;
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
			return null;
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
			return null;
		}
		
		// The field is static, so this value is shared by all instances and threads.
		AirSelteVelExtension.IsInBackground = value;
		if (value){
			Log.w("IsInBackground", "true");
		}
		else {
			Log.w("IsInBackground", "false");
		}
		return null;
	}
	
	/**
	 * Wraps FREObject.getAsBool with a SafeDK log line and timing. It returns false without
	 * reading target when com.adobe is disabled.
	 */
	public static boolean safedk_FREObject_getAsBool_4111d663cbddcc09f3fa1ad49e9e30b0(FREObject target) throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsBool()Z");
		if (!DexBridge.isSDKEnabled("com.adobe")) {
			return false;
		} else {
			StartTimeStats.getInstance().startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsBool()Z");
			boolean result = target.getAsBool();
			StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREObject;->getAsBool()Z");
			return result;
		}
	}
}
