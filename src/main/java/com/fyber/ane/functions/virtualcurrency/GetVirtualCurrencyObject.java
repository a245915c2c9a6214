/*
 * Builds an ActionScript object of class com.fyber.vos.FyberVirtualCurrencyResponseVO from the
 * FYBVirtualCurrencyResponse singleton and returns it to AIR. call constructs the object, then
 * sets transactionID, currencyID and currencyName as AIR strings and deltaOfCoins as an AIR
 * number. Every FRE call goes through a static wrapper that logs it, skips it when DexBridge
 * reports com.adobe disabled, and times it with StartTimeStats. Errors are logged rather than
 * propagated, so AIR receives a filled object, a partly filled one, or null.
 */
package com.fyber.ane.functions.virtualcurrency;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREReadOnlyException;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.fyber.ane.objects.FYBVirtualCurrencyResponse;
import com.fyber.ane.utils.FRELogUtil;
import com.fyber.utils.FyberLogger;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class GetVirtualCurrencyObject implements FREFunction {

	/**
	 * Used both for logging the incoming call and for logging caught runtime errors.
	 */
	private static final String TAG = "FYB.GetVirtualCurrencyObject";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FRELogUtil.logFREFunctionCall(args, "GetVirtualCurrencyObject", TAG);
		// Stays null if construction throws or the Adobe SDK is disabled, and that null is what
		// AIR receives.
		FREObject response = null;

		try {
			// The wrappers below rethrow checked AIR exceptions without declaring them
			if (false) {
				throw (FREASErrorException) null;
			}
			if (false) {
				throw (FREInvalidObjectException) null;
			}
			if (false) {
				throw (FREWrongThreadException) null;
			}
			if (false) {
				throw (FRENoSuchNameException) null;
			}
			if (false) {
				throw (FRETypeMismatchException) null;
			}
			if (false) {
				throw (FREReadOnlyException) null;
			}
			// A null argument array selects the no-argument constructor. When the SDK is disabled
			// this returns null, and each setProperty wrapper then returns before it touches the
			// target.
			response = safedk_FREObject_init_702921b443c051baf2b14dfefff8a6e0("com.fyber.vos.FyberVirtualCurrencyResponseVO", null);
			// Property names must match the ActionScript class. A bad name raises
			// FRENoSuchNameException, which is caught below, so the properties after it stay
			// unset.
			safedk_FREObject_setProperty_102077cd914de77f56b0d50112fea519(response, "transactionID", safedk_FREObject_newObject_6efe0111eb935626097680984d209660(FYBVirtualCurrencyResponse.getInstance().getTransactionID()));
			safedk_FREObject_setProperty_102077cd914de77f56b0d50112fea519(response, "currencyID", safedk_FREObject_newObject_6efe0111eb935626097680984d209660(FYBVirtualCurrencyResponse.getInstance().getCurrencyID()));
			safedk_FREObject_setProperty_102077cd914de77f56b0d50112fea519(response, "currencyName", safedk_FREObject_newObject_6efe0111eb935626097680984d209660(FYBVirtualCurrencyResponse.getInstance().getCurrencyName()));
			// This uses the double overload of newObject, so deltaOfCoins reaches AIR as a Number.
			safedk_FREObject_setProperty_102077cd914de77f56b0d50112fea519(response, "deltaOfCoins", safedk_FREObject_newObject_e62faf1d06e2031cc451fae2ccc98dd7(FYBVirtualCurrencyResponse.getInstance().getDeltaOfCoins()));
		}
		catch (IllegalStateException | IndexOutOfBoundsException e) {
			// Runtime bridge faults are logged and swallowed, so call still returns whatever
			// response holds at that point.
			FyberLogger.e(TAG, "Fyber Air SDK Exception: ", e);
		}

		catch (FREASErrorException
				| FREInvalidObjectException
				| FREWrongThreadException
				| FRENoSuchNameException
				| FRETypeMismatchException
				| FREReadOnlyException e) {
			// These are only printed, and the null or partly built response is still returned.
			e.printStackTrace();
		}

		return response;
	}
	/**
	 * Logs the call, then returns null without constructing when com.adobe is disabled. Otherwise
	 * it times the constructor. stopMeasure is skipped if the constructor throws, and rethrow$
	 * lets checked exceptions escape undeclared.
	 */
	public static FREObject safedk_FREObject_init_702921b443c051baf2b14dfefff8a6e0(String param0, FREObject[] param1){try {Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;-><init>(Ljava/lang/String;[Lcom/adobe/fre/FREObject;)V"); if(!DexBridge.isSDKEnabled("com.adobe")){return null;}StartTimeStats.getInstance().startMeasure("com.adobe","Lcom/adobe/fre/FREObject;-><init>(Ljava/lang/String;[Lcom/adobe/fre/FREObject;)V");FREObject retValue = new FREObject(param0, param1);StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREObject;-><init>(Ljava/lang/String;[Lcom/adobe/fre/FREObject;)V");return retValue;}catch(Throwable e){throw rethrow$(e);}}
	public static FREObject safedk_FREObject_newObject_6efe0111eb935626097680984d209660(String param0){try {Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->newObject(Ljava/lang/String;)Lcom/adobe/fre/FREObject;"); if(!DexBridge.isSDKEnabled("com.adobe")){return null;}StartTimeStats.getInstance().startMeasure("com.adobe","Lcom/adobe/fre/FREObject;->newObject(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");FREObject retValue = FREObject.newObject(param0);StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREObject;->newObject(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");return retValue;}catch(Throwable e){throw rethrow$(e);}}
	public static FREObject safedk_FREObject_newObject_e62faf1d06e2031cc451fae2ccc98dd7(double param0){try {Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->newObject(D)Lcom/adobe/fre/FREObject;"); if(!DexBridge.isSDKEnabled("com.adobe")){return null;}StartTimeStats.getInstance().startMeasure("com.adobe","Lcom/adobe/fre/FREObject;->newObject(D)Lcom/adobe/fre/FREObject;");FREObject retValue = FREObject.newObject(param0);StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREObject;->newObject(D)Lcom/adobe/fre/FREObject;");return retValue;}catch(Throwable e){throw rethrow$(e);}}
	/**
	 * Returns early when com.adobe is disabled, so a null target from the init wrapper is never
	 * dereferenced.
	 */
	public static void safedk_FREObject_setProperty_102077cd914de77f56b0d50112fea519(FREObject param0, String param1, FREObject param2){try {Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->setProperty(Ljava/lang/String;Lcom/adobe/fre/FREObject;)V"); if(!DexBridge.isSDKEnabled("com.adobe")){return ;}StartTimeStats.getInstance().startMeasure("com.adobe","Lcom/adobe/fre/FREObject;->setProperty(Ljava/lang/String;Lcom/adobe/fre/FREObject;)V");param0.setProperty(param1, param2);StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREObject;->setProperty(Ljava/lang/String;Lcom/adobe/fre/FREObject;)V");}catch(Throwable e){throw rethrow$(e);}}

	// Rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The unchecked cast erases to Throwable, so the original exception is thrown unchanged.
		// The RuntimeException return type only lets callers write throw rethrow$(e); nothing is
		// ever returned.
		throw (T) thrown;
	}
}
