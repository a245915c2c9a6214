/*
 * Reads positional arguments from AIR and forwards them, with the context's Activity, to
 * FYBAirProviderWrapper.INSTANCE.requestVirtualCurrency. args[0] is a notification flag (default
 * true), args[1] is a currency id (default empty string), and args[2] is a flat array of
 * alternating keys and values collected into a map. Each FRE access goes through a static wrapper
 * that logs it, times it, and falls back to a default value when DexBridge reports com.adobe
 * disabled. Errors are logged, and the function returns null in every case.
 */
package com.fyber.ane.functions.virtualcurrency;

import android.app.Activity;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.fyber.ane.utils.FRELogUtil;
import com.fyber.ane.wrapper.FYBAirProviderWrapper;
import com.fyber.utils.FyberLogger;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class RequestVirtualCurrency implements FREFunction{

	/**
	 * Shared by the call logging, the custom-parameter log line and the error log.
	 */
	private static final String TAG = "FYB.RequestVirtualCurrencyFunction";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		FRELogUtil.logFREFunctionCall(args, "RequestVirtualCurrencyFunction", TAG);
		try {
			// The wrappers below rethrow checked AIR exceptions without declaring them
			if (false) {
				throw (FREInvalidObjectException) null;
			}
			if (false) {
				throw (FRETypeMismatchException) null;
			}
			if (false) {
				throw (FREWrongThreadException) null;
			}
			// A missing or null argument keeps true. With the SDK disabled the getAsBool wrapper
			// returns false instead.
			boolean showNotificationOnReward = true;
			if(args.length > 0 && args[0] != null){
				showNotificationOnReward = safedk_FREObject_getAsBool_4111d663cbddcc09f3fa1ad49e9e30b0(args[0]);
			}

			String currencyId = "";
			// The length checks let AIR callers omit trailing arguments without triggering an
			// index error.
			if(args.length > 1 && args[1] != null){
				currencyId = safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(args[1]);
			}

			Map<String, String> customParams = new HashMap<String, String>();
			if(args.length > 2 && args[2] != null){
				// The third argument must be an FREArray; any other type throws
				// ClassCastException, which none of the catches handle.
				FREArray arr = (FREArray)args[2];
				// The getLength wrapper returns 0 when the SDK is disabled, which skips the loop
				// and leaves the map empty.
				long tmpLength =  safedk_FREArray_getLength_7ca33546536cef1eb632a4badb34f777(arr);
				// Read at most 100 entries (key/value pairs)
				long length = (tmpLength > 100L ? 100L : tmpLength);

				// Element i is a key and element i+1 is its value; for example, length 150 is
				// capped to 100, so i runs 0 to 98 and reads 50 pairs. A repeated key keeps its
				// last value because HashMap.put overwrites.
				for(long i = 0; i < length ; i+=2){
					customParams.put(safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(safedk_FREArray_getObjectAt_db3d993c38df3797fcceec213219bc77(arr, i)), safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(safedk_FREArray_getObjectAt_db3d993c38df3797fcceec213219bc77(arr, i + 1)));
				}
				FyberLogger.i(TAG,"Custom parameters " + customParams);

			}
			// Called only after all three arguments parse. Any exception raised earlier skips the
			// request entirely.
			FYBAirProviderWrapper.INSTANCE.requestVirtualCurrency(showNotificationOnReward, currencyId, customParams, safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(context));
		}
		catch (IllegalStateException | IndexOutOfBoundsException e) {
			// Logged and swallowed, so no request is sent and AIR still gets null.
			FyberLogger.e(TAG, "Fyber Air SDK Exception: ", e);
		}

		// Exceptions caused by ADOBE AIR internal bridge
		catch (FREInvalidObjectException 
				| FRETypeMismatchException 
				| FREWrongThreadException e) {
			// Printed only, with the same result: no request and a null return.
			e.printStackTrace();
		}

		// The function has no result to give AIR, so it always returns null.
		return null;
	}
	/**
	 * Returns 0 instead of the real length when com.adobe is disabled.
	 */
	public static long safedk_FREArray_getLength_7ca33546536cef1eb632a4badb34f777(FREArray param0){try {Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREArray;->getLength()J"); if(!DexBridge.isSDKEnabled("com.adobe")){return 0;}StartTimeStats.getInstance().startMeasure("com.adobe","Lcom/adobe/fre/FREArray;->getLength()J");long retValue = param0.getLength();StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREArray;->getLength()J");return retValue;}catch(Throwable e){throw rethrow$(e);}}
	public static FREObject safedk_FREArray_getObjectAt_db3d993c38df3797fcceec213219bc77(FREArray param0, long param1){try {Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREArray;->getObjectAt(J)Lcom/adobe/fre/FREObject;"); if(!DexBridge.isSDKEnabled("com.adobe")){return null;}StartTimeStats.getInstance().startMeasure("com.adobe","Lcom/adobe/fre/FREArray;->getObjectAt(J)Lcom/adobe/fre/FREObject;");FREObject retValue = param0.getObjectAt(param1);StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREArray;->getObjectAt(J)Lcom/adobe/fre/FREObject;");return retValue;}catch(Throwable e){throw rethrow$(e);}}
	/**
	 * Unlike the other wrappers this has no try/rethrow. When disabled, it returns whatever
	 * DexBridge.generateEmptyObject produces for Activity.
	 */
	public static Activity safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(FREContext context){Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;"); if(!DexBridge.isSDKEnabled("com.adobe")){return (Activity) DexBridge.generateEmptyObject("Landroid/app/Activity;");}StartTimeStats.getInstance().startMeasure("com.adobe","Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");Activity retValue = context.getActivity();StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");return retValue;}
	public static boolean safedk_FREObject_getAsBool_4111d663cbddcc09f3fa1ad49e9e30b0(FREObject param0){try {Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsBool()Z"); if(!DexBridge.isSDKEnabled("com.adobe")){return false;}StartTimeStats.getInstance().startMeasure("com.adobe","Lcom/adobe/fre/FREObject;->getAsBool()Z");boolean retValue = param0.getAsBool();StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREObject;->getAsBool()Z");return retValue;}catch(Throwable e){throw rethrow$(e);}}
	/**
	 * When disabled, it returns the DexBridge placeholder for String rather than reading the
	 * object.
	 */
	public static String safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(FREObject param0){try {Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;"); if(!DexBridge.isSDKEnabled("com.adobe")){return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");}StartTimeStats.getInstance().startMeasure("com.adobe","Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");String retValue = param0.getAsString();StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");return retValue;}catch(Throwable e){throw rethrow$(e);}}

	// Rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// Throws the caught exception itself, checked or not. The declared RuntimeException return
		// only satisfies throw expressions in the wrappers.
		throw (T) thrown;
	}
}
