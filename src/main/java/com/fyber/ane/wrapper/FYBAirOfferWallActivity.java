/*
 * Shows the parent Fyber offer wall screen unchanged, apart from timing the constructor, logging a
 * debug line under TAG when the screen finishes, and passing each touch to SafeDK's touch detector
 * before normal dispatch. FYBAirOfferWallProxy starts it for a result and reports that result.
 */
package com.fyber.ane.wrapper;

import android.view.MotionEvent;

import com.fyber.ads.ofw.OfferWallActivity;
import com.fyber.utils.FyberLogger;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class FYBAirOfferWallActivity extends OfferWallActivity {
    public static final String TAG = "FYBAirOfferWallActivity";

    public FYBAirOfferWallActivity() {
        super();
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/ane/wrapper/FYBAirOfferWallActivity;-><init>()V");
        StartTimeStats instance = StartTimeStats.getInstance();
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/ane/wrapper/FYBAirOfferWallActivity;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.fyber|Lcom/fyber/ane/wrapper/FYBAirOfferWallActivity;-><init>()V");
        instance.stopMeasure("Lcom/fyber/ane/wrapper/FYBAirOfferWallActivity;-><init>()V");
    }

    @Override
    public void finish() {
        super.finish();
        // The log is written after super.finish() returns, so it marks that finishing was
        // requested, not that the screen is already gone.
        FyberLogger.d(TAG, "Activity will be finished.");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DexBridge.isSDKEnabled("com.fyber");
        DetectTouchUtils.activityOnTouch(me);
        return super.dispatchTouchEvent(me);
    }
}
