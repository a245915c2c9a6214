/*
 * Requests an interstitial ad with optional settings from ActionScript. call turns the first
 * argument, a flat array of alternating keys and values, into a String map, reading its length and
 * elements through the timed helpers below. It then logs the map and passes it, with the host
 * Activity, to FYBAirProviderWrapper.INSTANCE.requestInterstitial. Each helper checks DexBridge
 * first and, when the com.adobe SDK is off, returns 0, null or an empty object from DexBridge
 * without touching the Adobe API; otherwise it times that single call with StartTimeStats.
 */
package com.fyber.ane.functions.interstitial;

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

public class RequestInterstitial implements FREFunction {

    private final static String TAG = "FYB.RequestInterstitialFunction";

    @Override
    public FREObject call(final FREContext freContext, FREObject[] freObjects) {
        FRELogUtil.logFREFunctionCall(freObjects, "RequestInterstitialFunction", TAG);
        // Created before the try, so the request below runs even when no array is passed or
        // reading fails, using an empty or partly filled map.
        Map<String, String> settings = new HashMap<String, String>();

        // A failure on any element stops reading at that point, but pairs already put into
        // settings are kept and the request still goes out.
        try {
            //Get the elements inside the optional array
            if (freObjects.length > 0 && freObjects[0] != null) {
                //Setup the parameters of the interstitial inside a dictionary
                //The first argument is a flat array of key/value pairs
                FREArray dictionary = (FREArray) freObjects[0];
                //Dictionary items size
                long itemsLength = safedk_FREArray_getLength_7ca33546536cef1eb632a4badb34f777(dictionary);
                // The array is capped at 100 elements, so at most 50 pairs are read: a length of
                // 101 becomes 100. The loop needs i + 1 below the length, so a trailing key
                // without a value is dropped: with 5 elements, pairs (0,1) and (2,3) are read and
                // index 4 is ignored. A repeated key keeps the value from its last pair, since
                // HashMap.put replaces the earlier entry. When the length helper returns 0, the
                // loop does not run.
                itemsLength = itemsLength > 100 ? 100 : itemsLength;
                //even items are Keys, odd ones are Values
                for (long i = 0; i + 1 < itemsLength; i += 2) {
                    //Get the "key" element
                    FREObject key = safedk_FREArray_getObjectAt_db3d993c38df3797fcceec213219bc77(dictionary, i);
                    //Get the "value" element
                    FREObject value = safedk_FREArray_getObjectAt_db3d993c38df3797fcceec213219bc77(dictionary, i + 1);
                    //Map the 2 elements
                    settings.put(safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(key),
                            safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(value));
                }
            }
        } catch (FREInvalidObjectException | FRETypeMismatchException | FREWrongThreadException e) {
            // The exception is only printed; execution falls through to logging and the request.
            e.printStackTrace();
        }

        FyberLogger.i(TAG, "Settings " + settings);
        // When the SDK is off, the Activity passed here is DexBridge's empty object rather than
        // the context's own Activity.
        FYBAirProviderWrapper.INSTANCE.requestInterstitial(safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(freContext), settings);

        return null;
    }

    // Measured call to FREArray.getLength; returns 0 when the Adobe SDK is disabled
    public static long safedk_FREArray_getLength_7ca33546536cef1eb632a4badb34f777(FREArray array)
            throws FREInvalidObjectException, FREWrongThreadException {
        Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREArray;->getLength()J");
        if (!DexBridge.isSDKEnabled("com.adobe")) {
            return 0L;
        }
        // The length is read once per call and then narrowed by the cap in call.
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.adobe", "Lcom/adobe/fre/FREArray;->getLength()J");
        long length = array.getLength();
        stats.stopMeasure("Lcom/adobe/fre/FREArray;->getLength()J");
        return length;
    }

    // Measured call to FREArray.getObjectAt; returns null when the Adobe SDK is disabled
    public static FREObject safedk_FREArray_getObjectAt_db3d993c38df3797fcceec213219bc77(FREArray array, long index)
            throws FREInvalidObjectException, FREWrongThreadException {
        Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREArray;->getObjectAt(J)Lcom/adobe/fre/FREObject;");
        if (!DexBridge.isSDKEnabled("com.adobe")) {
            return null;
        }
        // call only asks for indexes below the capped length, so index stays in the range 0 to 99.
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.adobe", "Lcom/adobe/fre/FREArray;->getObjectAt(J)Lcom/adobe/fre/FREObject;");
        FREObject objectAt = array.getObjectAt(index);
        stats.stopMeasure("Lcom/adobe/fre/FREArray;->getObjectAt(J)Lcom/adobe/fre/FREObject;");
        return objectAt;
    }

    // Measured call to FREContext.getActivity; returns an empty Activity when the Adobe SDK is disabled
    public static Activity safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(FREContext context) {
        Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        if (!DexBridge.isSDKEnabled("com.adobe")) {
            return (Activity) DexBridge.generateEmptyObject("Landroid/app/Activity;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.adobe", "Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        Activity activity = context.getActivity();
        stats.stopMeasure("Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        return activity;
    }

    // Measured call to FREObject.getAsString; returns an empty String when the Adobe SDK is disabled
    public static String safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(FREObject object)
            throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.adobe")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        // Keys and values both pass through here, so each map entry holds the string form AIR
        // returns for that element.
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
        String asString = object.getAsString();
        stats.stopMeasure("Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
        return asString;
    }

}
