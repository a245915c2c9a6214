package com.fyber.ane.wrapper;

import android.os.Bundle;
import android.view.MotionEvent;

import com.fyber.ads.videos.RewardedVideoActivity;
import com.fyber.ane.FyberContext;
import com.fyber.ane.enums.FYBFormats;
import com.fyber.ane.enums.FYBResultEvents;
import com.fyber.utils.FyberLogger;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Class used as a wrapper for the AIR Client to be able to use RewardedVideoActivity and
 * dispatch the life cycle events of the Activity.
 *
 */
public class FYBAirRewardedVideoActivity extends RewardedVideoActivity {

    /**
     * Close status values matched in setResultAndClose. Any other value, including ERROR, is
     * reported as RV_ERROR.
     */
    public static final String REQUEST_STATUS_PARAMETER_ERROR = "ERROR";
    public static final String REQUEST_STATUS_PARAMETER_FINISHED_VALUE = "CLOSE_FINISHED";
    public static final String REQUEST_STATUS_PARAMETER_ABORTED_VALUE = "CLOSE_ABORTED";

    private static final String TAG = "FYBAirRewardedVideoActivity";

    /**
     * The StartTimeStats argument is not read. It only lets the public constructor run a static
     * helper before this constructor starts its measurement.
     */
    private FYBAirRewardedVideoActivity(StartTimeStats startTimeStats) {
        super();
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/ane/wrapper/FYBAirRewardedVideoActivity;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.fyber|Lcom/fyber/ane/wrapper/FYBAirRewardedVideoActivity;-><init>()V");
    }

    public FYBAirRewardedVideoActivity() {
        // The helper's log line is written before the chained constructor runs. Measurement is
        // stopped only after that constructor has started it.
        this(logConstructionAndGetStats());
        StartTimeStats.getInstance().stopMeasure("Lcom/fyber/ane/wrapper/FYBAirRewardedVideoActivity;-><init>()V");
    }

    // Logs the construction before the delegated constructor runs.
    private static StartTimeStats logConstructionAndGetStats() {
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/ane/wrapper/FYBAirRewardedVideoActivity;-><init>()V");
        return StartTimeStats.getInstance();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DexBridge.isSDKEnabled("com.fyber");
        // The touch is recorded before normal dispatch, and the superclass result is returned
        // unchanged.
        DetectTouchUtils.activityOnTouch(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/ane/wrapper/FYBAirRewardedVideoActivity;->onCreate(Landroid/os/Bundle;)V");
        // When the SDK is disabled, super.onCreate must still run before finish(), because Android
        // requires it in every onCreate. No RV_STARTED event is sent in this case.
        if (!DexBridge.isSDKEnabled("com.fyber")) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        // The measurement brackets onCreateMeasured only. If that method throws, stopMeasure is
        // not reached.
        startTimeStats.startMeasure("com.fyber",
                "Lcom/fyber/ane/wrapper/FYBAirRewardedVideoActivity;->onCreate(Landroid/os/Bundle;)V");
        onCreateMeasured(savedInstanceState);
        startTimeStats.stopMeasure("Lcom/fyber/ane/wrapper/FYBAirRewardedVideoActivity;->onCreate(Landroid/os/Bundle;)V");
    }

    /**
     * Will dispatch a RV_STARTED event to the status event every time an RewardedVideoActivity is created
     * @param savedInstanceState - a bundle with the details from the activity previously shutdown
     */
    protected void onCreateMeasured(Bundle savedInstanceState) {

        // The superclass is created first, so the activity exists before any status event is sent.
        super.onCreate(savedInstanceState);
        // The dispatch below relies on the new context setting Instance again. Any exception from
        // it is logged instead of crashing the activity.
        if (FyberContext.Instance == null) {
            new FyberContext(); //will refresh the instance and register the methods
            FyberLogger.i(TAG, "Fyber Extension Context was not present in memory. It was recreated.");
        }
        try {
            FyberContext.Instance.dispatchStatusEventAsync(
                    FYBFormats.REWARDED_VIDEO.toString(),
                    FYBResultEvents.RV_STARTED.toString());
        } catch (Exception e) {
            FyberLogger.e(TAG, "Fyber Extension Context not present in memory", e);
        }
    }

    /**
     * Will dispatch a RV_CLOSE_FINISHED, RV_CLOSE_ABORTED or RV_ERROR event depending on the the
     * close request status received as a parameter. Intercepting the close request status value
     * before reaching the super class will enable dispatching the events before the current activity
     * closes allowing the pairing of the AS3 Dispatcher with the corresponding AIR Activity instance
     * when listening for the events.
     * @param closeRequestStatus
     */

    @Override
    protected void setResultAndClose(String closeRequestStatus) {

        FYBResultEvents eventToDispatch;
        // A null status throws NullPointerException here, before any event is sent or the activity
        // closes.
        switch (closeRequestStatus) {

            case REQUEST_STATUS_PARAMETER_FINISHED_VALUE:
                eventToDispatch = FYBResultEvents.RV_CLOSE_FINISHED;
                break;
            case REQUEST_STATUS_PARAMETER_ABORTED_VALUE:
                eventToDispatch = FYBResultEvents.RV_CLOSE_ABORTED;
                break;
            case REQUEST_STATUS_PARAMETER_ERROR:
            default:
                eventToDispatch = FYBResultEvents.RV_ERROR;
                break;
        }
        if (FyberContext.Instance == null) {
            new FyberContext(); //will refresh the instance and register the methods
            FyberLogger.i(TAG, "Fyber Extension Context was not present in memory. It was recreated.");
        }
        try {
            FyberContext.Instance.dispatchStatusEventAsync(
                    FYBFormats.REWARDED_VIDEO.toString(),
                    eventToDispatch.toString());
        } catch (Exception e) {
            FyberLogger.e(TAG, "Fyber Extension Context not present in memory", e);
        }
        // Closing happens only after the dispatch returns. An exception during dispatch is logged
        // and the activity still closes.
        super.setResultAndClose(closeRequestStatus);
    }
}
