/*
 * Forwards a logging on/off flag to FyberLogger through a static INSTANCE. The class initializer
 * creates that instance only when the "com.fyber" SDK gate is enabled; otherwise INSTANCE stays
 * null.
 */
package com.fyber.ane.wrapper;

import com.fyber.utils.FyberLogger;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Logger wrapper class forwarding the logging.
 */
public class FYBLoggerWrapper {

    public static FYBLoggerWrapper INSTANCE = null;

    static {
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/ane/wrapper/FYBLoggerWrapper;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.fyber")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fyber", "Lcom/fyber/ane/wrapper/FYBLoggerWrapper;-><clinit>()V");
            INSTANCE = new FYBLoggerWrapper();
            startTimeStats.stopMeasure("Lcom/fyber/ane/wrapper/FYBLoggerWrapper;-><clinit>()V");
        }
    }

    /**
     * Sets the FyberLogger flag that FYBAirWrapper.start also turns on.
     */
    public void enableLogging(boolean shouldLog){
        FyberLogger.enableLogging(shouldLog);
    }
}
