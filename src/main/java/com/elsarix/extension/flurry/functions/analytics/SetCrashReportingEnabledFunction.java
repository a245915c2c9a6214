/*
 * Switches crash reporting through the context's `Analytics.setCrashReportingEnabled` using a
 * boolean from ActionScript. `call` checks field `v` of the `FlurryContext`, reads `args[0]` as a
 * boolean and forwards it, routing any exception to `FREUtils.handleException` and returning null.
 * The static helpers log each access, return a default while `DexBridge` reports the "com.adobe"
 * SDK disabled, and otherwise time the wrapped call with `StartTimeStats`.
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.Analytics;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.util.FREUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class SetCrashReportingEnabledFunction
        implements FREFunction
{
    public SetCrashReportingEnabledFunction()
    {
        super();
    }

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject res = null;
        try
        {
            FlurryContext dcontext = (FlurryContext) context;
            // When this returns false, the argument is not read and the crash-reporting setting is
            // left as it was.
            if (getEnabledSafe(dcontext))
            {
                // A value that `FREObject.getAsBool` rejects makes it throw; that exception skips
                // the setter and reaches the catch below.
                boolean enabled = getAsBoolSafe(args[0]);
                getAnalyticsSafe(dcontext).setCrashReportingEnabled(enabled);
            }
        }
        catch( Exception e )
        {
            FREUtils.handleException( context, e );
        }
        // The return is always null; success and handled failure look the same to the caller.
        return res;
    }

    /**
     * Reads the object as a boolean, timed by SafeDK; false while the SDK is disabled.
     */
    public static boolean getAsBoolSafe(FREObject object) {
        try {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsBool()Z");
            if (!DexBridge.isSDKEnabled("com.adobe")) {
                // The false fallback would turn crash reporting off if reached from `call`. That
                // can happen only if the SDK state changes after the `getEnabledSafe` check.
                return false;
            }
            StartTimeStats.getInstance().startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsBool()Z");
            // Measurement stops only after a normal return, so a throw here leaves this
            // signature's `startMeasure` without its `stopMeasure`.
            boolean value = object.getAsBool();
            StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREObject;->getAsBool()Z");
            return value;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the context's analytics, timed by SafeDK; null while the SDK is disabled.
     */
    public static Analytics getAnalyticsSafe(FlurryContext flurryContext) {
        Logger.d("AdobeAir|SafeDK: Call> Lcom/elsarix/extension/flurry/FlurryContext;->analytics()Lcom/elsarix/extension/flurry/Analytics;");
        // `call` chains on this result, so null becomes a `NullPointerException` handled by its
        // catch.
        if (!DexBridge.isSDKEnabled("com.adobe")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.adobe", "Lcom/elsarix/extension/flurry/FlurryContext;->analytics()Lcom/elsarix/extension/flurry/Analytics;");
        Analytics analytics = flurryContext.analytics();
        StartTimeStats.getInstance().stopMeasure("Lcom/elsarix/extension/flurry/FlurryContext;->analytics()Lcom/elsarix/extension/flurry/Analytics;");
        return analytics;
    }

    /**
     * Reads the context's enabled flag, timed by SafeDK; false while the SDK is disabled.
     */
    public static boolean getEnabledSafe(FlurryContext flurryContext) {
        Logger.d("AdobeAir|SafeDK: Field> Lcom/elsarix/extension/flurry/FlurryContext;->v:Z");
        if (!DexBridge.isSDKEnabled("com.adobe")) {
            return false;
        }
        StartTimeStats.getInstance().startMeasure("com.adobe", "Lcom/elsarix/extension/flurry/FlurryContext;->v:Z");
        // `v` is read directly from the field; its writer is outside this class.
        boolean enabled = flurryContext.v;
        StartTimeStats.getInstance().stopMeasure("Lcom/elsarix/extension/flurry/FlurryContext;->v:Z");
        return enabled;
    }

    /**
     * Rethrows any throwable unchanged without declaring checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the given `Throwable` itself; `throw rethrow(...)` at the callers lets the
        // compiler treat the call as ending the method.
        throw (T) thrown;
    }
}
