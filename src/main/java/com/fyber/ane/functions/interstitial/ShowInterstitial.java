/*
 * Shows an interstitial when ActionScript asks: call logs its arguments, gets the host Activity
 * through the timed helper and passes it to showInterstitial on the shared
 * FYBAirProviderWrapper.INSTANCE, then returns null. When DexBridge reports the com.adobe SDK off,
 * the helper returns an empty Activity from DexBridge and skips both getActivity and the timing.
 */
package com.fyber.ane.functions.interstitial;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.fyber.ane.utils.FRELogUtil;
import com.fyber.ane.wrapper.FYBAirProviderWrapper;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ShowInterstitial implements FREFunction {

    private final static String TAG = "FYB.ShowInterstitialFunction";

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        FRELogUtil.logFREFunctionCall(freObjects, "ShowInterstitialFunction", TAG);

        // No settings are read from ActionScript here; the request function in this package is the
        // one that takes the key/value array.
        FYBAirProviderWrapper.INSTANCE.showInterstitial(safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(freContext));

        return null;
    }

    // Measured call to FREContext.getActivity; returns an empty Activity when the Adobe SDK is disabled
    public static Activity safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(FREContext context) {
        Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        if (!DexBridge.isSDKEnabled("com.adobe")) {
            return (Activity) DexBridge.generateEmptyObject("Landroid/app/Activity;");
        }
        // Only getActivity falls between startMeasure and stopMeasure, so that lookup is the span
        // recorded.
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.adobe", "Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        Activity activity = context.getActivity();
        stats.stopMeasure("Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        return activity;
    }

}
