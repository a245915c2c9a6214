package com.fyber.ane.functions.sdk;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.fyber.ane.utils.FRELogUtil;
import com.fyber.ane.wrapper.FYBAirWrapper;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * This FREFunction is responsible for keeping the Users identifications synchronized in the
 * native and the AS3 side of the Fyber plug in. For a given reason, the Users ID has to change
 * during the session, this will inform the ANE plugin of the change.
 */
public class ChangeUserID implements FREFunction {

    /**
     * Tag used only by the FRELogUtil call below.
     */
    private static final String TAG = "FYB.ChangeUserIDFunction";

    /**
     * Called with the new users id's.
     * Requires AS3 ===ChangeUserIDFunction===
     */
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FRELogUtil.logFREFunctionCall(args, "ChangeUserIDFunction", TAG);

        try {
            // The wrapped FRE calls rethrow their checked exceptions undeclared; these keep the catches valid.
            if (false) {
                throw (FREInvalidObjectException) null;
            }
            if (false) {
                throw (FRETypeMismatchException) null;
            }
            if (false) {
                throw (FREWrongThreadException) null;
            }
            // An absent or null first argument leaves the ID empty, and the wrapper is still
            // called with "" rather than null.
            String newID = "";

            if (args.length > 0 && args[0] != null) {
                newID = safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(args[0]);
            }
            FYBAirWrapper.INSTANCE.changeUserID(newID);
        } catch (FREInvalidObjectException e) {
            e.printStackTrace();
        } catch (FRETypeMismatchException e) {
            e.printStackTrace();
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        }

        // Nothing goes back to AS3; FRE failures above are only printed, never reported to the
        // caller.
        return null;
    }

    /**
     * SafeDK-instrumented call of FREObject.getAsString().
     */
    public static String safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(FREObject freObject) {
        try {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
            // With the com.adobe SDK disabled the FRE object is never read, and the caller gets
            // the bridge's generated empty String instead.
            if (!DexBridge.isSDKEnabled("com.adobe")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
            String asString = freObject.getAsString();
            // Reached only when getAsString returns normally; a throw skips stopMeasure and goes
            // straight to the catch.
            instance.stopMeasure("Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
            return asString;
        } catch (Throwable throwable) {
            // Checked FRE exceptions leave here undeclared and are caught by type in call().
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write "throw rethrow$(...)".
        throw (T) thrown;
    }
}
