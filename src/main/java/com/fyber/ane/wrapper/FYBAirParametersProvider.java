/*
 * Holds a shared map of string parameters that callers replace with setProvider and read back with
 * getProvider; the map starts out empty.
 */
package com.fyber.ane.wrapper;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

public class FYBAirParametersProvider {
    /**
     * Set only by the static block, and only if the "com.fyber" SDK is enabled when the class
     * loads; otherwise it stays null, and callers must handle that.
     */
    public static FYBAirParametersProvider INSTANCE;
    private HashMap<String, String> provider = new HashMap<String, String>();

    // The shared instance is only created while the SDK is enabled
    static {
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/ane/wrapper/FYBAirParametersProvider;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.fyber")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fyber", "Lcom/fyber/ane/wrapper/FYBAirParametersProvider;-><clinit>()V");
            INSTANCE = new FYBAirParametersProvider();
            instance.stopMeasure("Lcom/fyber/ane/wrapper/FYBAirParametersProvider;-><clinit>()V");
        }
    }

    private static final String TAG = "FYB.ParameterProvider";

    public void setProvider(HashMap<String, String> provider) {
        // Stores the caller's map itself, so later changes the caller makes are visible through
        // getProvider; null is accepted and is then returned.
        this.provider = provider;
    }

    public HashMap<String, String> getProvider() {
        return provider;
    }
}
