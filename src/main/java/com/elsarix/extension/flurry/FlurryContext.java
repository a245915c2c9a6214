/*
 * Serves as the native context of an AIR extension: the runtime gets a map from getFunctions and
 * calls the function objects by these string keys. The static VERSION and IMPLEMENTATION strings
 * are filled in only when the class initializer finds the com.adobe SDK enabled through DexBridge.
 * Otherwise they stay null. One Analytics object per context is built lazily from the context's
 * activity and reused by later analytics() calls.
 */
package com.elsarix.extension.flurry;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.extension.flurry.functions.ImplementationFunction;
import com.elsarix.extension.flurry.functions.IsSupportedFunction;
import com.elsarix.extension.flurry.functions.VDKFunction;
import com.elsarix.extension.flurry.functions.VersionFunction;
import com.elsarix.extension.flurry.functions.analytics.EndSessionFunction;
import com.elsarix.extension.flurry.functions.analytics.EndTimedEventFunction;
import com.elsarix.extension.flurry.functions.analytics.GetFlurryAgentVersionFunction;
import com.elsarix.extension.flurry.functions.analytics.InitialiseFunction;
import com.elsarix.extension.flurry.functions.analytics.LogErrorFunction;
import com.elsarix.extension.flurry.functions.analytics.LogEventFunction;
import com.elsarix.extension.flurry.functions.analytics.SetAgeFunction;
import com.elsarix.extension.flurry.functions.analytics.SetAppVersionFunction;
import com.elsarix.extension.flurry.functions.analytics.SetCrashReportingEnabledFunction;
import com.elsarix.extension.flurry.functions.analytics.SetGenderFunction;
import com.elsarix.extension.flurry.functions.analytics.SetLocationFunction;
import com.elsarix.extension.flurry.functions.analytics.SetLogEnabledFunction;
import com.elsarix.extension.flurry.functions.analytics.SetSecureTransportEnabledFunction;
import com.elsarix.extension.flurry.functions.analytics.SetSessionContinueSecondsFunction;
import com.elsarix.extension.flurry.functions.analytics.SetUserIDFunction;
import com.elsarix.extension.flurry.functions.analytics.StartSessionFunction;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class FlurryContext extends FREContext {
    /**
     * Stays null unless initStaticFields has run, so readers must allow for null when the bridge
     * reports the SDK disabled.
     */
    public static String VERSION;
    public static String IMPLEMENTATION;

    public boolean v = false;
    /**
     * Created on the first analytics() call and kept for the life of this context; dispose leaves
     * it in place.
     */
    private Analytics _analytics = null;

    // The static fields are only set when the SafeDK bridge has the com.adobe SDK enabled
    static {
        // Logged on every class load, before the enable check, so the message appears even when
        // the fields stay null.
        Logger.d("AdobeAir|SafeDK: Execution> Lcom/elsarix/extension/flurry/FlurryContext;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.adobe")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.adobe", "Lcom/elsarix/extension/flurry/FlurryContext;-><clinit>()V");
            // Runs between startMeasure and stopMeasure. If it throws, stopMeasure is skipped and
            // the exception ends class initialization, so the class cannot be used.
            initStaticFields();
            instance.stopMeasure("Lcom/elsarix/extension/flurry/FlurryContext;-><clinit>()V");
        }
    }

    /**
     * Package-private and safe to call again, since it only reassigns the same two constants.
     */
    static void initStaticFields() {
        VERSION = "2.0";
        IMPLEMENTATION = "Android";
    }

    /**
     * @see com.adobe.fre.FREContext
     */
    @Override
    public void dispose() {
    }

    /**
     * @see com.adobe.fre.FREContext
     */
    @Override
    public Map<String, FREFunction> getFunctions() {
        // Each call builds a fresh map with new function instances. A key must match the name the
        // ActionScript side calls exactly, and putting a key twice would keep only the later
        // function.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        functionMap.put("isSupported", new IsSupportedFunction());
        functionMap.put("version", new VersionFunction());
        functionMap.put("implementation", new ImplementationFunction());

        functionMap.put("vV2", new VDKFunction());

        functionMap.put("analytics_initialise", new InitialiseFunction());
        functionMap.put("analytics_setAppVersion", new SetAppVersionFunction());
        functionMap.put("analytics_getFlurryAgentVersion", new GetFlurryAgentVersionFunction());
        functionMap.put("analytics_setLogEnabled", new SetLogEnabledFunction());
        functionMap.put("analytics_setSessionContinueSeconds", new SetSessionContinueSecondsFunction());
        functionMap.put("analytics_setCrashReportingEnabled", new SetCrashReportingEnabledFunction());
        functionMap.put("analytics_setSecureTransportEnabled", new SetSecureTransportEnabledFunction());
        functionMap.put("analytics_startSession", new StartSessionFunction());
        functionMap.put("analytics_endSession", new EndSessionFunction());
        functionMap.put("analytics_logEvent", new LogEventFunction());
        functionMap.put("analytics_endTimedEvent", new EndTimedEventFunction());
        functionMap.put("analytics_logError", new LogErrorFunction());
        functionMap.put("analytics_setLocation", new SetLocationFunction());
        functionMap.put("analytics_setAge", new SetAgeFunction());
        functionMap.put("analytics_setUserID", new SetUserIDFunction());
        functionMap.put("analytics_setGender", new SetGenderFunction());

        //	return the map
        return functionMap;
    }

    /**
     * Reads getActivity() only on the first call. Later calls return the cached Analytics even if
     * the activity has since changed.
     */
    public Analytics analytics()    {
        // The null check is the only guard, so an Analytics is built at most once per context when
        // calls come in sequence.
        if (_analytics == null)    {
            _analytics = new Analytics(getActivity());
        }
        return _analytics;
    }

}
