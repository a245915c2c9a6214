/*
 * Defines a broadcast receiver whose onReceive, when DexBridge reports the com.adobe SDK enabled,
 * times its body with the shared StartTimeStats instance. The body's only step is reading the
 * intent's extras through a null-guarding wrapper. A native static SetFilename entry point takes a
 * file path string. The static initializer sets TAG only under the same SDK check, so TAG's value
 * depends on whether the SDK was enabled when the class loaded.
 */
package com.adobe.air;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class FileChooserBroadcastReceiver extends BroadcastReceiver {
    /**
     * Remains null unless the com.adobe SDK was enabled at class load; otherwise holds the
     * Class.toString() form, "class com.adobe.air.FileChooserBroadcastReceiver".
     */
    public static String TAG = null;

    // Construction runs inside the SafeDK measurement started by the public constructor.
    private FileChooserBroadcastReceiver(StartTimeStats stats) {
        super();
        Logger.d("AdobeAir|SafeDK: Execution> Lcom/adobe/air/FileChooserBroadcastReceiver;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.adobe|Lcom/adobe/air/FileChooserBroadcastReceiver;-><init>()V");
        stats.stopMeasure("Lcom/adobe/air/FileChooserBroadcastReceiver;-><init>()V");
    }

    public FileChooserBroadcastReceiver() {
        // logInit is evaluated as the argument to this(...), so it logs and fetches StartTimeStats
        // before BroadcastReceiver's constructor runs.
        this(logInit());
    }

    // Logs construction and returns the SafeDK measurement instance.
    private static StartTimeStats logInit() {
        Logger.d("AdobeAir|SafeDK: Execution> Lcom/adobe/air/FileChooserBroadcastReceiver;-><init>()V");
        return StartTimeStats.getInstance();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("AdobeAir|SafeDK: Execution> Lcom/adobe/air/FileChooserBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        // With the SDK disabled, onReceive returns without reading the intent at all.
        if (!DexBridge.isSDKEnabled("com.adobe")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.adobe",
                "Lcom/adobe/air/FileChooserBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        safedk_FileChooserBroadcastReceiver_onReceive_16029a6bdf12a33b8fda905e3955f72a(context, intent);
        instance.stopMeasure("Lcom/adobe/air/FileChooserBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
    }

    public void safedk_FileChooserBroadcastReceiver_onReceive_16029a6bdf12a33b8fda905e3955f72a(Context context, Intent intent) {
        safedk_Intent_getExtras_71b94737049c49fdd48f793f08b4a57f(intent);
    }

    public static Bundle safedk_Intent_getExtras_71b94737049c49fdd48f793f08b4a57f(Intent intent){
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getExtras()Landroid/os/Bundle;");
		// A null intent returns the Bundle that DexBridge generates instead of throwing
		// NullPointerException; a non-null intent returns getExtras(), which is itself null when
		// no extras were attached.
		if (intent == null)
            return (Bundle) DexBridge.generateEmptyObject("Landroid/os/Bundle;");
        return intent.getExtras();
	}
    public native static void SetFilename(String filePath);
    static {
        Logger.d("AdobeAir|SafeDK: Execution> Lcom/adobe/air/FileChooserBroadcastReceiver;-><clinit>()V");
        // The measurement and the TAG assignment happen only here, once per class load; a disabled
        // SDK skips both.
        if (DexBridge.isSDKEnabled("com.adobe")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.adobe", "Lcom/adobe/air/FileChooserBroadcastReceiver;-><clinit>()V");
            safedk_FileChooserBroadcastReceiver_clinit_e557ba7770840e864ead95e017799855();
            instance.stopMeasure("Lcom/adobe/air/FileChooserBroadcastReceiver;-><clinit>()V");
        }
    }

    static void safedk_FileChooserBroadcastReceiver_clinit_e557ba7770840e864ead95e017799855() {
        TAG = FileChooserBroadcastReceiver.class.toString();
    }
}
