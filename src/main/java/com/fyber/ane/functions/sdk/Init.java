/*
 * Handles the AS3 start-up call: it hooks the cache manager's listener to the host Activity, then
 * reads the plugin and framework versions from the first two arguments and passes them, with the
 * fixed framework name "air", to the parameters provider. The listener is registered before any
 * argument is read, so registration happens even when the arguments are missing or null. The two
 * static helpers wrap the FRE getActivity and getAsString calls with SafeDK logging, an
 * SDK-enabled check and start/stop timing. FRE exceptions from the conversions are caught and
 * printed, and AS3 receives null.
 */
package com.fyber.ane.functions.sdk;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.fyber.ane.utils.FRELogUtil;
import com.fyber.ane.wrapper.FYBAirParametersProvider;
import com.fyber.ane.wrapper.FyberAirCacheManagerWrapper;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

/**
 * This FREFunction will be called when the AS3 Fyber code starts up, this will inform us about
 * the plugin and framework versions in use.
 */
public class Init implements FREFunction {

    private static final String TAG = "FYB.InitFunction";
    /**
     * One map per Init instance: each call overwrites the same three keys and hands this same map
     * object to the provider again.
     */
    private HashMap<String, String> pluginParameters = new HashMap<>();

    /**
     * Responsible for hooking the FyberAirCacheManager event system and setting the
     * FyberAirParametersProvider with the plugin parameters.
     * Requires   AS3 ===InitFunction===
     */
    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        FRELogUtil.logFREFunctionCall(args, "InitFunction", TAG);

        try {
            // The wrapped FRE calls rethrow their checked exceptions undeclared; these keep the catches valid.
            if (false) {
                throw (FRETypeMismatchException) null;
            }
            if (false) {
                throw (FREInvalidObjectException) null;
            }
            if (false) {
                throw (FREWrongThreadException) null;
            }
            // Both versions start empty, so the map still gets all three keys when the version
            // arguments are absent.
            String pluginVersion = "";
            String frameworkVersion = "";

            //Hook the cache manager event listener
            FyberAirCacheManagerWrapper.INSTANCE.registerCacheListener(safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(context));

            // With null args nothing is put in the map or passed to the provider, and only the
            // cache listener above has been registered.
            if (args != null) {
                // Both values are read only when both are present and non-null, so for args of
                // ["1.2", null] or a single element both versions stay empty.
                if (args.length > 1 && args[0] != null && args[1] != null) {
                    pluginVersion = safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(args[0]);
                    frameworkVersion = safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(args[1]);
                }

                Log.d(TAG, pluginVersion);
                Log.d(TAG, frameworkVersion);

                pluginParameters.put("framework", "air");
                pluginParameters.put("plugin_version", pluginVersion);
                pluginParameters.put("framework_version", frameworkVersion);

                //Set the plugin parameters to be sent with the requests.
                FYBAirParametersProvider.INSTANCE.setProvider(pluginParameters);
            }

        } catch (FRETypeMismatchException e) {
            e.printStackTrace();
        } catch (FREInvalidObjectException e) {
            e.printStackTrace();
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * SafeDK-instrumented call of FREContext.getActivity().
     */
    public static Activity safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(FREContext freContext) {
        Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        // When the com.adobe SDK is disabled, FRE is not called and the object from
        // DexBridge.generateEmptyObject is returned, with no timing recorded.
        if (!DexBridge.isSDKEnabled("com.adobe")) {
            return (Activity) DexBridge.generateEmptyObject("Landroid/app/Activity;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        Activity activity = freContext.getActivity();
        instance.stopMeasure("Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        return activity;
    }

    /**
     * SafeDK-instrumented call of FREObject.getAsString().
     */
    public static String safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(FREObject freObject) {
        // Any throwable from the FRE call, including the checked FRE exceptions, leaves through
        // rethrow$ unchanged, which is how the catch blocks in call receive them.
        try {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.adobe")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
            String asString = freObject.getAsString();
            instance.stopMeasure("Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
            return asString;
        } catch (Throwable throwable) {
            // rethrow$ never returns normally, and writing throw before it lets the method end
            // without a return value.
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
