/*
 * Forwards an AIR call to NativeCalls.ShareImage with the current activity and the first three
 * arguments read as strings. The boolean it returns goes back to AIR as a Boolean FREObject. Each
 * Adobe call goes through a static wrapper that logs it, skips it when the com.adobe SDK is
 * disabled, and otherwise times it with StartTimeStats.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.app.Activity;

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

public class ShareImageFunction implements FREFunction{

	
	public ShareImageFunction(){
		
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// Stays null if any step throws, so AIR receives null rather than false on failure.
		FREObject result = null;
	    boolean handled = false;
	    try {			
	    	// args[0], args[1] and args[2] are converted in that order before the call. Fewer than
	    	// three arguments throw ArrayIndexOutOfBoundsException, which the catch below absorbs.
	    	handled = NativeCalls.ShareImage(
	    			safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(context),  
	    			safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(args[0]), 
	    			safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(args[1]),
	    			safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(args[2]));
	    	// This wrapper returns null when com.adobe is disabled, so AIR also gets null in that
	    	// case.
	    	result = safedk_FREObject_newObject_59fb575316a2297cb5f184b4fcb607ce(handled);
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    return result;
	}
	
	/**
	 * Returns the object from DexBridge.generateEmptyObject instead of the real activity when
	 * com.adobe is disabled.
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
	 * Boxes a Java boolean as an AIR Boolean. It returns null when com.adobe is disabled.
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
