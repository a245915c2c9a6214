package com.elsarix.extension.flurry;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.elsarix.extension.flurry.util.FREUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class FlurryExtension implements FREExtension {
    public static String ID = "com.elsarix.Flurry";
    public static FREContext context = null;

    public FlurryExtension() {
    }

    /**
     * @see com.adobe.fre.FREExtension
     */
    @Override
    public void initialize() {
    }

    /**
     * @see com.adobe.fre.FREExtension
     */
    @Override
    public FREContext createContext(String contextType) {
        // Each call replaces the shared context and the FREUtils fields, so only the newest
        // context can still be reached through them. When the bridge disables the SDK, all three
        // are set to null. contextType is not used.
        context = createFlurryContext();
        FREUtils.ID = ID;
        FREUtils.context = context;
        return context;
    }

    /**
     * @see com.adobe.fre.FREExtension
     */
    @Override
    public void dispose() {
        context = null;
    }

    // Returns null when the SafeDK bridge has the com.adobe SDK disabled
    public static FlurryContext createFlurryContext() {
        Logger.d("AdobeAir|SafeDK: Call> Lcom/elsarix/extension/flurry/FlurryContext;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.adobe")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.adobe", "Lcom/elsarix/extension/flurry/FlurryContext;-><init>()V");
        // The timing covers only the constructor.
        FlurryContext context = new FlurryContext();
        instance.stopMeasure("Lcom/elsarix/extension/flurry/FlurryContext;-><init>()V");
        return context;
    }

}
