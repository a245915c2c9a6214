/*
 * Handles a native-extension call that shows a rewarded video. It logs the call, fetches the
 * context's Activity through a timed SafeDK wrapper, hands it to
 * FYBAirProviderWrapper.showRewardedVideo, and returns null. The arguments are only logged and
 * never read.
 */
package com.fyber.ane.functions.rewardedvideo;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.fyber.ane.utils.FRELogUtil;
import com.fyber.ane.wrapper.FYBAirProviderWrapper;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ShowRewardedVideo extends Object implements FREFunction
{
    private static final String TAG = "FYB.ShowRewardedVideo";

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects)
    {
        FRELogUtil.logFREFunctionCall(freObjects, "ShowRewardedVideo", TAG);
        FYBAirProviderWrapper.INSTANCE.showRewardedVideo(safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(freContext));
        return null;
    }

    public static Activity safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(FREContext context)
    {
        Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        // When the com.adobe SDK is disabled, returns what DexBridge.generateEmptyObject builds
        // for the Activity type instead of calling getActivity. There is no catch here, so
        // exceptions pass straight through and stopMeasure is skipped.
        if (!DexBridge.isSDKEnabled("com.adobe"))
        {
            return (Activity) DexBridge.generateEmptyObject("Landroid/app/Activity;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        Activity activity = context.getActivity();
        instance.stopMeasure("Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        return activity;
    }
}
