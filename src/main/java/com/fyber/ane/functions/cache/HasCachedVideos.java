/*
 * Reports to ActionScript whether videos are cached: call logs its arguments, reads the boolean
 * from CacheManager.hasCachedVideos and turns it into an FREObject through the timed helper below.
 * ActionScript receives true, false or null. Null comes back when DexBridge reports the com.adobe
 * SDK off, or when newObject throws FREWrongThreadException.
 */
package com.fyber.ane.functions.cache;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.fyber.ane.utils.FRELogUtil;
import com.fyber.cache.CacheManager;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class HasCachedVideos implements FREFunction {

    private static final String TAG = "FYB.HasCachedVideos";

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        FRELogUtil.logFREFunctionCall(freObjects, "HasCachedVideos", TAG);

        // Starts as null so that the return below still has a value when the conversion throws and
        // the catch leaves it unset.
        FREObject hasCachedVideos = null;
        try {
            hasCachedVideos = safedk_FREObject_newObject_59fb575316a2297cb5f184b4fcb607ce(CacheManager.hasCachedVideos());
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        }

        return hasCachedVideos;
    }

    // Measured call to FREObject.newObject; returns null when the Adobe SDK is disabled
    public static FREObject safedk_FREObject_newObject_59fb575316a2297cb5f184b4fcb607ce(boolean value) throws FREWrongThreadException {
        Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->newObject(Z)Lcom/adobe/fre/FREObject;");
        if (!DexBridge.isSDKEnabled("com.adobe")) {
            return null;
        }
        // Only the newObject call is timed; if it throws, stopMeasure is skipped and the exception
        // reaches call's catch.
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->newObject(Z)Lcom/adobe/fre/FREObject;");
        FREObject object = FREObject.newObject(value);
        stats.stopMeasure("Lcom/adobe/fre/FREObject;->newObject(Z)Lcom/adobe/fre/FREObject;");
        return object;
    }

}
