/*
 * Starts the Fyber SDK from AS3. Up to four positional arguments (app id, security token, user id
 * and precache flag) are read through SafeDK-timed FRE conversion helpers and passed with the host
 * Activity to FYBAirWrapper.start. Each argument that is missing or null keeps its default: empty
 * for the strings and false for the flag. FRE conversion failures are printed and logged as
 * errors, and an IllegalStateException is logged at debug level. In each of these cases AS3
 * receives null.
 */
package com.fyber.ane.functions.sdk;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.fyber.ane.wrapper.FYBAirWrapper;
import com.fyber.utils.FyberLogger;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Called from AS3 once the user call the Start function.
 */

public class StartSdk implements FREFunction {

    private static final String TAG = "FYB.StartSdk";

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FyberLogger.v(TAG, "StartSdkFunction");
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
            // These are the defaults used when an argument is absent: for args of length 2, userID
            // stays empty and enablePrecache stays false.
            String appId = "";
            String securityToken = "";
            String userID = "";
            boolean enablePrecache = false;

            // Each index is checked against the length before access, so a shorter array leaves
            // the later values at their defaults, and an explicit AS3 null counts the same as a
            // missing argument.
            if (args.length > 0 && args[0] != null) {
                appId = safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(args[0]);
            }

            if (args.length > 1 && args[1] != null) {
                securityToken = safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(args[1]);
            }

            if (args.length > 2 && args[2] != null) {
                userID = safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(args[2]);
            }

            if (args.length > 3 && args[3] != null) {
                enablePrecache = safedk_FREObject_getAsBool_4111d663cbddcc09f3fa1ad49e9e30b0(args[3]);
            }

            // The Activity is fetched only after all arguments are converted, so a conversion
            // failure skips both the fetch and the start call.
            FYBAirWrapper.INSTANCE.start(appId, securityToken, userID,
                    safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(context), enablePrecache);
        } catch (FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e) {
            e.printStackTrace();
            FyberLogger.e(TAG, "StartSdkFunction failed: " + e.getMessage(), e);
        } catch (IllegalStateException e) {
            FyberLogger.d(TAG, e.getLocalizedMessage());
        }

        return null;
    }

    /**
     * SafeDK-instrumented call of FREContext.getActivity().
     */
    public static Activity safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(FREContext freContext) {
        Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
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
     * SafeDK-instrumented call of FREObject.getAsBool().
     */
    public static boolean safedk_FREObject_getAsBool_4111d663cbddcc09f3fa1ad49e9e30b0(FREObject freObject) {
        try {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsBool()Z");
            // With the com.adobe SDK disabled, getAsBool is skipped and false is returned, so
            // precaching stays off.
            if (!DexBridge.isSDKEnabled("com.adobe")) {
                return false;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsBool()Z");
            boolean asBool = freObject.getAsBool();
            instance.stopMeasure("Lcom/adobe/fre/FREObject;->getAsBool()Z");
            return asBool;
        } catch (Throwable throwable) {
            // Checked FRE exceptions from getAsBool pass through rethrow$ unchanged and reach the
            // multi-catch in call.
            throw rethrow$(throwable);
        }
    }

    /**
     * SafeDK-instrumented call of FREObject.getAsString().
     */
    public static String safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(FREObject freObject) {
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
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave without a throws clause for its type,
        // and the declared RuntimeException return is never produced.
        throw (T) thrown;
    }

}
