/*
 * Sends a gender string from ActionScript to the context's `Analytics.setGender`. `call` checks
 * field `v` of the `FlurryContext`, reads `args[0]` as a string and forwards it unchanged. It
 * passes any exception to `FREUtils.handleException` and always returns null. Every FRE or context
 * access is made through a helper that logs it, falls back to a default while `DexBridge` reports
 * the "com.adobe" SDK disabled, and otherwise wraps the real access in `StartTimeStats` start and
 * stop measurements.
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

public class SetGenderFunction
        implements FREFunction
{
    public static final String TAG = SetGenderFunction.class.getSimpleName();

    public SetGenderFunction()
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
            // Both conditions, `v` true and the SDK enabled, must hold before the gender is read;
            // otherwise `call` returns null at once.
            if (getEnabledSafe(dcontext))
            {
                // No validation is done here. Whatever string ActionScript supplies, including an
                // empty one, is forwarded to `setGender` exactly.
                String gender = getAsStringSafe(args[0]);
                getAnalyticsSafe(dcontext).setGender(gender);
            }
        }
        catch( Exception e )
        {
            FREUtils.handleException( context, e );
        }
        // `res` is never assigned, so the caller always gets null back.
        return res;
    }

    /**
     * Reads the object as a string, timed by SafeDK; an empty object while the SDK is disabled.
     */
    public static String getAsStringSafe(FREObject object) {
        try {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.adobe")) {
                // The fallback is built by `DexBridge` from the `String` type descriptor. `call`
                // reaches it only if the SDK is disabled after `getEnabledSafe` returned true.
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats.getInstance().startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
            // An exception from `getAsString` bypasses `stopMeasure` and is rethrown through
            // `rethrow` to the catch in `call`.
            String str = object.getAsString();
            StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
            return str;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the context's analytics, timed by SafeDK; null while the SDK is disabled.
     */
    public static Analytics getAnalyticsSafe(FlurryContext flurryContext) {
        Logger.d("AdobeAir|SafeDK: Call> Lcom/elsarix/extension/flurry/FlurryContext;->analytics()Lcom/elsarix/extension/flurry/Analytics;");
        // The null fallback is dereferenced by the chained `setGender` in `call`, giving a
        // `NullPointerException` that is caught there.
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
        // The field is read directly each time; the helper caches nothing between calls.
        boolean enabled = flurryContext.v;
        StartTimeStats.getInstance().stopMeasure("Lcom/elsarix/extension/flurry/FlurryContext;->v:Z");
        return enabled;
    }

    /**
     * Rethrows any throwable unchanged without declaring checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to `T` is unchecked and erased, so the original `Throwable` propagates
        // unchanged. The `RuntimeException` return type exists only so callers can write `throw`.
        throw (T) thrown;
    }
}
