/*
 * Runs the Fyber interstitial ad screen inside the AIR extension and reports its lifecycle to the
 * AIR side as status events through FyberContext.Instance, each tagged with the INTERSTITIAL
 * format. onCreate sends INTERSTITIAL_STARTED once the parent screen is built, and
 * finishInterstitialActivity turns the close reason into a dismiss event before the parent closes
 * the screen. Each touch goes to SafeDK's touch detector before normal handling.
 */
package com.fyber.ane.wrapper;

import android.os.Bundle;
import android.view.MotionEvent;

import com.fyber.ads.interstitials.InterstitialActivity;
import com.fyber.ads.interstitials.InterstitialAdCloseReason;
import com.fyber.ane.FyberContext;
import com.fyber.ane.enums.FYBFormats;
import com.fyber.ane.enums.FYBResultEvents;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class FYBAirInterstitialActivity extends InterstitialActivity {

    /**
     * Only logs and times construction: the measure is started through DexBridge with a
     * "com.fyber|" prefixed signature and stopped against the same signature before the
     * constructor returns.
     */
    public FYBAirInterstitialActivity() {
        super();
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/ane/wrapper/FYBAirInterstitialActivity;-><init>()V");
        StartTimeStats instance = StartTimeStats.getInstance();
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/ane/wrapper/FYBAirInterstitialActivity;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.fyber|Lcom/fyber/ane/wrapper/FYBAirInterstitialActivity;-><init>()V");
        instance.stopMeasure("Lcom/fyber/ane/wrapper/FYBAirInterstitialActivity;-><init>()V");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/ane/wrapper/FYBAirInterstitialActivity;->onCreate(Landroid/os/Bundle;)V");
        // When the SDK is disabled the activity closes right away
        if (!DexBridge.isSDKEnabled("com.fyber")) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fyber",
                "Lcom/fyber/ane/wrapper/FYBAirInterstitialActivity;->onCreate(Landroid/os/Bundle;)V");
        // super.onCreate runs before the started event, so the AIR side hears of the ad only after
        // the parent has set up the screen; the measure stops after the dispatch, so it covers
        // both steps.
        super.onCreate(savedInstanceState);

        FyberContext.Instance.dispatchStatusEventAsync(FYBFormats.INTERSTITIAL.toString(), FYBResultEvents.INTERSTITIAL_STARTED.toString());
        instance.stopMeasure("Lcom/fyber/ane/wrapper/FYBAirInterstitialActivity;->onCreate(Landroid/os/Bundle;)V");
    }

    @Override
    protected void finishInterstitialActivity(InterstitialAdCloseReason closeReason, String activityName) {

        FYBResultEvents reason;

        // Each known reason maps to its own dismiss event, and ReasonUnknown or any other value
        // falls to INTERSTITIAL_DISMISS_UNKNOWN; for example ReasonVideoEnded sends
        // INTERSTITIAL_DISMISS_REASON_VIDEO_ENDED. A null closeReason throws NullPointerException
        // here, before any event is sent.
        switch (closeReason) {
            case ReasonUserClickedOnAd:
                reason = FYBResultEvents.INTERSTITIAL_DISMISS_REASON_USER_CLICKED;
                break;
            case ReasonUserClosedAd:
                reason = FYBResultEvents.INTERSTITIAL_DISMISS_REASON_USER_CLOSED;
                break;
            case ReasonVideoEnded:
                reason = FYBResultEvents.INTERSTITIAL_DISMISS_REASON_VIDEO_ENDED;
                break;
            case ReasonUnknown:
                reason = FYBResultEvents.INTERSTITIAL_DISMISS_UNKNOWN;
                break;
            default:
                reason = FYBResultEvents.INTERSTITIAL_DISMISS_UNKNOWN;
                break;
        }
        FyberContext.Instance.dispatchStatusEventAsync(FYBFormats.INTERSTITIAL.toString(), reason.toString());

        // The dismiss event is queued before the parent's close logic runs, so it goes out ahead
        // of the activity finishing.
        super.finishInterstitialActivity(closeReason, activityName);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DexBridge.isSDKEnabled("com.fyber");
        // The touch goes to DetectTouchUtils first, and super's result is returned unchanged, so
        // normal touch dispatch is not altered.
        DetectTouchUtils.activityOnTouch(me);
        return super.dispatchTouchEvent(me);
    }
}
