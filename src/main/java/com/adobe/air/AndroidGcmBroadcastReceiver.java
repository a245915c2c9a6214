/*
 * Relays each received broadcast to AndroidGcmIntentService in the same app package, starting it
 * as a wakeful service so the device stays awake while the service launches. Each entry point logs
 * through the SafeDK Logger. onReceive does its work only when DexBridge reports the com.adobe SDK
 * enabled, and runs the real body between startMeasure and stopMeasure on the shared
 * StartTimeStats instance. The Intent call goes through a static wrapper that substitutes a
 * bridge-generated Intent when the incoming one is null.
 */
package com.adobe.air;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * <p>This Broadcast Receiver is used to listen to Google Cloud Message intents.</p>
 * <p>It relays the Intent to AndroidGcmIntentService.</p>
 */
public class AndroidGcmBroadcastReceiver extends WakefulBroadcastReceiver {
    // Construction runs inside the SafeDK measurement started by the public constructor.
    private AndroidGcmBroadcastReceiver(StartTimeStats stats)
    {
        super();
        Logger.d("AdobeAir|SafeDK: Execution> Lcom/adobe/air/AndroidGcmBroadcastReceiver;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.adobe|Lcom/adobe/air/AndroidGcmBroadcastReceiver;-><init>()V");
        stats.stopMeasure("Lcom/adobe/air/AndroidGcmBroadcastReceiver;-><init>()V");
    }

    public AndroidGcmBroadcastReceiver()
    {
        // logInit runs as the argument to this(...), so its log line and the StartTimeStats lookup
        // happen before the superclass constructor; the private constructor then logs again and
        // stops the measurement.
        this(logInit());
    }

    // Logs construction and returns the SafeDK measurement instance.
    private static StartTimeStats logInit()
    {
        Logger.d("AdobeAir|SafeDK: Execution> Lcom/adobe/air/AndroidGcmBroadcastReceiver;-><init>()V");
        return StartTimeStats.getInstance();
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Logger.d("AdobeAir|SafeDK: Execution> Lcom/adobe/air/AndroidGcmBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        // When the SDK is disabled the broadcast is dropped: no service is started and no result
        // code is set.
        if (!DexBridge.isSDKEnabled("com.adobe")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.adobe",
                "Lcom/adobe/air/AndroidGcmBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        safedk_AndroidGcmBroadcastReceiver_onReceive_84fb965fee8f71fef7436af504afce58(context, intent);
        instance.stopMeasure("Lcom/adobe/air/AndroidGcmBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
    }

    public void safedk_AndroidGcmBroadcastReceiver_onReceive_84fb965fee8f71fef7436af504afce58(Context context, Intent intent)
    {
        // Explicitly specify that AndroidGcmIntentService will handle the intent.
        ComponentName comp = new ComponentName(context.getPackageName(), AndroidGcmIntentService.class.getName());
        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (safedk_Intent_setComponent_ea0a84c42c8ed9ec4df35f45393ece53(intent, comp)));
        // RESULT_OK is set only after startWakefulService returns, so an exception while starting
        // the service leaves the result code untouched.
        setResultCode(Activity.RESULT_OK);
    }

	public static Intent safedk_Intent_setComponent_ea0a84c42c8ed9ec4df35f45393ece53(Intent intent, ComponentName component){
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->setComponent(Landroid/content/ComponentName;)Landroid/content/Intent;");
		// A null intent yields the object DexBridge generates for the Intent type instead of a
		// NullPointerException, and no component is set on it.
		if (intent == null)
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        return intent.setComponent(component);
	}
}
