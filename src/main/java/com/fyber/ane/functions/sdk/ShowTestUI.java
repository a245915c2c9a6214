/*
 * Opens the Fyber test suite screen. The AS3 call is logged, the host Activity is fetched from the
 * FRE context through a SafeDK-timed helper and passed to the provider wrapper, and null goes back
 * to AS3. No argument is read and no exception is caught here.
 */
package com.fyber.ane.functions.sdk;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.fyber.ane.utils.FRELogUtil;
import com.fyber.ane.wrapper.FYBAirProviderWrapper;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * This FREFunction makes a call to the wrapper to enable use of the test suite gui.
 */
public class ShowTestUI implements FREFunction {

    private static final String TAG = "FYB.ShowTestUIFunction";

    /**
     * Shows the Fyber test suite
     * Requires  AS3 ===ShowTestUIFunction===
     */
    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        FRELogUtil.logFREFunctionCall(args, "ShowTestUIFunction", TAG);

        FYBAirProviderWrapper.INSTANCE.showTestSuiteUI(safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(context));

        return null;
    }

    /**
     * SafeDK-instrumented call of FREContext.getActivity().
     */
    public static Activity safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(FREContext freContext) {
        Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        // With the com.adobe SDK disabled, getActivity is skipped and the object from
        // DexBridge.generateEmptyObject is passed to showTestSuiteUI instead.
        if (!DexBridge.isSDKEnabled("com.adobe")) {
            return (Activity) DexBridge.generateEmptyObject("Landroid/app/Activity;");
        }
        // Timing brackets only the getActivity call, and if that call throws, stopMeasure is not
        // reached.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        Activity activity = freContext.getActivity();
        instance.stopMeasure("Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        return activity;
    }
}
