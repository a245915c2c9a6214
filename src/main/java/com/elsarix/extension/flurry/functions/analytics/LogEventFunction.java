/*
 * Turns an ActionScript call into an analytics event. `call` reads four arguments from `args`: the
 * event name, an array of parameter names, an object holding those parameters, and a timed flag.
 * It builds a name-to-value map and passes the name, map and flag to the context's
 * `Analytics.logEvent`. Every read from the FRE objects and from the context goes through a static
 * helper. The helper logs the access, returns a fixed default while `DexBridge` reports the
 * "com.adobe" SDK disabled, and otherwise times the real call with `StartTimeStats`. Helper
 * exceptions are rethrown unchanged, so FRE exceptions reach the catch in `call` and
 * `FREUtils.handleException`.
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.Analytics;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.util.FREUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class LogEventFunction
        implements FREFunction
{
    public static final String TAG = LogEventFunction.class.getSimpleName();

    public LogEventFunction()
    {
        super();
    }

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject res = null;
        try
        {
            // The cast assumes the runtime passes a `FlurryContext`; any other context type raises
            // `ClassCastException`, which the catch below hands to `FREUtils.handleException`.
            FlurryContext dcontext = (FlurryContext) context;
            // When field `v` of the context is false, or the SDK is disabled, nothing in `args` is
            // read and no event is logged.
            if (getEnabledSafe(dcontext))
            {
                String eventName = getAsStringSafe(args[0]);
                // `args[1]` must be an `FREArray` of property names. Each name is looked up on
                // `args[2]`, so the two arguments must agree.
                String[] paramNames = FREUtils.GetObjectAsArrayOfStrings((FREArray) args[1]);
                Map<String,String> eventParams = new HashMap<String,String>();
                for (int i = 0; i < paramNames.length; i++)
                {
                    FREObject paramObject       = getPropertySafe(args[2], paramNames[i]);
                    String value                = getAsStringSafe(paramObject);
                    // Only empty strings are dropped. For names ["level","score"] and an object
                    // {level:"3", score:""}, the map becomes {level=3}. A null value passes this
                    // test and is stored. A name listed twice reads the same property twice, and
                    // the second put leaves the same entry.
                    if (!"".equals(value))
                    {
                        eventParams.put( paramNames[i], value );
                    }
                }
                // `args[3]` is read only after the map is built, so if any earlier read throws,
                // `logEvent` is never reached.
                boolean timed      = getAsBoolSafe(args[3]);
                getAnalyticsSafe(dcontext).logEvent(eventName, eventParams, timed);
            }
        }
        catch( Exception e )
        {
            FREUtils.handleException( context, e );
        }
        // `res` is never assigned, so the ActionScript caller receives null whether the event was
        // logged or an error was handled.
        return res;
    }

    /**
     * Reads the object as a boolean, timed by SafeDK; false while the SDK is disabled.
     */
    public static boolean getAsBoolSafe(FREObject object) {
        try {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsBool()Z");
            if (!DexBridge.isSDKEnabled("com.adobe")) {
                return false;
            }
            // The start and stop calls are paired by the same signature string; if `getAsBool`
            // throws, `stopMeasure` is not reached.
            StartTimeStats.getInstance().startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsBool()Z");
            boolean value = object.getAsBool();
            StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREObject;->getAsBool()Z");
            return value;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads the object as a string, timed by SafeDK; an empty object while the SDK is disabled.
     */
    public static String getAsStringSafe(FREObject object) {
        try {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.adobe")) {
                // The fallback comes from `DexBridge` for the `String` type descriptor. `call` is
                // already gated by `getEnabledSafe` under the same condition, so it reaches this
                // branch only if the SDK state changes between checks.
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats.getInstance().startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
            String str = object.getAsString();
            StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
            return str;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads a named property of the object, timed by SafeDK; null while the SDK is disabled.
     */
    public static FREObject getPropertySafe(FREObject object, String name) {
        try {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getProperty(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");
            if (!DexBridge.isSDKEnabled("com.adobe")) {
                return null;
            }
            StartTimeStats.getInstance().startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getProperty(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");
            // `name` comes from the `args[1]` array; the result is fed straight into
            // `getAsStringSafe`.
            FREObject property = object.getProperty(name);
            StartTimeStats.getInstance().stopMeasure("Lcom/adobe/fre/FREObject;->getProperty(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");
            return property;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the context's analytics, timed by SafeDK; null while the SDK is disabled.
     */
    public static Analytics getAnalyticsSafe(FlurryContext flurryContext) {
        Logger.d("AdobeAir|SafeDK: Call> Lcom/elsarix/extension/flurry/FlurryContext;->analytics()Lcom/elsarix/extension/flurry/Analytics;");
        // No try block is needed here, since nothing in this body declares a checked exception.
        // `call` dereferences the result directly, so a null from this branch becomes a
        // `NullPointerException` that `call` catches.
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
        // This check runs first in `call` and gates every other helper; it is logged as a field
        // read rather than a method call.
        if (!DexBridge.isSDKEnabled("com.adobe")) {
            return false;
        }
        StartTimeStats.getInstance().startMeasure("com.adobe", "Lcom/elsarix/extension/flurry/FlurryContext;->v:Z");
        boolean enabled = flurryContext.v;
        StartTimeStats.getInstance().stopMeasure("Lcom/elsarix/extension/flurry/FlurryContext;->v:Z");
        return enabled;
    }

    /**
     * Rethrows any throwable unchanged without declaring checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each "throw rethrow(...)" site, `T` is inferred as `RuntimeException`, so no throws
        // clause is required. The cast is unchecked and erased, so the original `Throwable` is
        // thrown as is. The declared return value is never produced; it only lets callers write
        // `throw`. An `Error` passes through the catch (`Exception`) in `call`.
        throw (T) thrown;
    }
}
