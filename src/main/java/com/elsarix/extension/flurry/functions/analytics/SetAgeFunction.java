/*
 * Forwards an age from ActionScript to the context's `Analytics.setAge`. `call` checks field `v`
 * of the `FlurryContext`, reads `args[0]` as an int and passes it on. It hands any exception to
 * `FREUtils.handleException` and always returns null. Each read goes through a logging helper that
 * returns a default while `DexBridge` reports the "com.adobe" SDK disabled, and otherwise times
 * the underlying call with `StartTimeStats`.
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

public class SetAgeFunction
        implements FREFunction
{
    public static final String TAG = SetAgeFunction.class.getSimpleName();

    public SetAgeFunction()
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
            // With `v` false, or the SDK disabled, the age is never read and `setAge` is not
            // called.
            if (getEnabledSafe(dcontext))
            {
                // If `getAsInt` rejects the value it throws; `rethrow` passes that exception
                // unchanged to the catch below, so `setAge` is skipped.
                int age      = getAsIntSafe(args[0]);
                getAnalyticsSafe(dcontext).setAge(age);
            }
        }
        catch( Exception e )
        {
            FREUtils.handleException( context, e );
        }
        return res;
    }

    /**
     * Reads the object as an int, timed by SafeDK; 0 while the SDK is disabled.
     */
    public static int getAsIntSafe(FREObject object) {
        try {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsInt()I");
            if (!DexBridge.isSDKEnabled("com.adobe")) {
                // In `call`, `getEnabledSafe` already returns false under this same condition. So
                // `setAge` does not receive this 0 unless the SDK state changes between the two
                // checks.
                return 0;
            }
            StartTimeStats.getInstance().startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsInt()I");
            // The start and stop measurements share this signature string; a throw from `getAsInt`
            // leaves `stopMeasure` uncalled.
            int value = object.getAsInt();
            StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREObject;->getAsInt()I");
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
        // A null here makes the chained `setAge` in `call` throw `NullPointerException`, which
        // that catch handles.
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
        // Unlike the `FREObject` readers, this and `getAnalyticsSafe` need no try block, because
        // their bodies declare no checked exceptions.
        boolean enabled = flurryContext.v;
        StartTimeStats.getInstance().stopMeasure("Lcom/elsarix/extension/flurry/FlurryContext;->v:Z");
        return enabled;
    }

    /**
     * Rethrows any throwable unchanged without declaring checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked, erased cast throws the original `Throwable` without wrapping. The
        // `RuntimeException` return type only lets callers write `throw rethrow(...)`.
        throw (T) thrown;
    }
}
