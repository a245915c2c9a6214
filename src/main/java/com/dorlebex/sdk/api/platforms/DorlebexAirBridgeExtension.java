package com.dorlebex.sdk.api.platforms;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.dorlebex.sdk.api.general.utils.SDKLogger;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Bridge between the AIR and Android native SDK.
 */
public class DorlebexAirBridgeExtension implements FREExtension {

    public static Activity appContext;
    public static FREContext extensionContext;
    public static AdobeAirUiManager mAdobeAirUiManager;
    public static final String TAG = "DorlebexAdobeAirBridge";

    @Override
    public FREContext createContext(String contextType) {
        return new DorlebexAdobeAirBridgeContext();
    }

    @Override
    public void dispose() {
        appContext = null;
        extensionContext = null;
        mAdobeAirUiManager = null;
    }

    @Override
    public void initialize() {
        SDKLogger.printDebugLog(TAG, "Extension initialized.");
    }

    /**
     * Sends the event to action script side with the requested state.
     * 
     * @param eventLabel
     *            Event label.
     * @param eventKey
     *            Event key.
     */
    public static void sendEventToActionScript(final String eventLabel, final String eventKey) {
        dispatchStatusEvent(extensionContext, eventLabel, eventKey);
    }

    /**
     * Dispatches the status event through SafeDK, skipping it when the Adobe SDK is disabled.
     */
    public static void dispatchStatusEvent(FREContext context, String code, String level) {
        Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREContext;->dispatchStatusEventAsync(Ljava/lang/String;Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.adobe")) {
            return;
        }
        // Timing is recorded only around the async dispatch, and only once the enabled check has
        // passed.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.adobe",
                "Lcom/adobe/fre/FREContext;->dispatchStatusEventAsync(Ljava/lang/String;Ljava/lang/String;)V");
        context.dispatchStatusEventAsync(code, level);
        instance.stopMeasure("Lcom/adobe/fre/FREContext;->dispatchStatusEventAsync(Ljava/lang/String;Ljava/lang/String;)V");
    }
}
