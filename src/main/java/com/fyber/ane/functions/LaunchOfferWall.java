/*
 * Implements the ActionScript-callable launchOfferWall entry. call reads an optional
 * close-after-credit flag and an optional flat array of key/value strings, then passes both, with
 * the context's activity, to FYBAirProviderWrapper. Every read of an AIR object goes through one
 * of the static safedk_ helpers. While the com.adobe SDK is disabled they return a default value
 * instead of calling Adobe's API, and otherwise they time the real call. Throwables raised inside
 * them are rethrown unchanged by rethrow$ and handled by call's catch blocks.
 */
package com.fyber.ane.functions;

import android.app.Activity;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.fyber.ane.utils.FRELogUtil;
import com.fyber.ane.wrapper.FYBAirProviderWrapper;
import com.fyber.utils.FyberLogger;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class LaunchOfferWall implements FREFunction {

    private static final String TAG = "FYB.LaunchOfferWallFunction";

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {

        FRELogUtil.logFREFunctionCall(freObjects, "LaunchOfferWallFunction", TAG);

        // Defaults to true when the first argument is absent or null; when the Adobe SDK is
        // disabled and an argument is given, the helper returns false instead.
        boolean closeOfferWallAfterCredit = true;
        // Stays empty when no second argument is given, and the offer wall is then launched with
        // no custom parameters.
        final Map<String, String> parameters = new HashMap<String, String>();

        try {
            // Lets the checked FRE exceptions rethrown by the SafeDK wrappers be caught below
            if (false) {
                throw (FREInvalidObjectException) null;
            }
            if (false) {
                throw (FREWrongThreadException) null;
            }
            if (false) {
                throw (FRETypeMismatchException) null;
            }

            // The length check covers calls with fewer arguments, and the null check skips an
            // explicitly passed null, keeping the default in both cases.
            if (freObjects.length > 0) {
                if (freObjects[0] != null) {
                    closeOfferWallAfterCredit = safedk_FREObject_getAsBool_4111d663cbddcc09f3fa1ad49e9e30b0(freObjects[0]);
                }
            }

            if (freObjects.length > 1) {
                if (freObjects[1] != null) { // Setup custom properties
                    // The second argument is expected to be an array laid out as key, value, key,
                    // value.
                    FREArray customProperties = (FREArray)freObjects[1];
                    final long arrayLength = safedk_FREArray_getLength_7ca33546536cef1eb632a4badb34f777(customProperties);
                    // Caps the elements read at 100, that is at most 50 pairs; a 150-element array
                    // yields keys only from indices 0, 2, up to 98.
                    final long customPropsLen = arrayLength > 100L ? 100L : arrayLength;
                    // Steps by two and reads index and index + 1 as one pair: a 6-element array
                    // gives pairs (0,1), (2,3) and (4,5), so three entries. Because each value is
                    // read at index + 1, the array is expected to have an even length. A key that
                    // occurs twice keeps the value from its later pair, since put overwrites.
                    for (long index = 0L; index < customPropsLen; index += 2L) {
                        parameters.put(safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(safedk_FREArray_getObjectAt_db3d993c38df3797fcceec213219bc77(customProperties, index)),
                                safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(safedk_FREArray_getObjectAt_db3d993c38df3797fcceec213219bc77(customProperties, index + 1L)));
                    }

                    FyberLogger.i(TAG, "Custom parameters "+parameters);
                }
            }

            // Reached only when argument parsing finished without an exception; any exception
            // above skips the launch.
            FYBAirProviderWrapper.INSTANCE.launchOfferWall(closeOfferWallAfterCredit, parameters,
                    safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(freContext));
        }
        catch (IllegalStateException exception) {
            FyberLogger.e(TAG, "Fyber Air SDK Exception: ", exception);
        }
        catch (IndexOutOfBoundsException exception) {
            FyberLogger.e(TAG, "Fyber Air SDK Exception: ", exception);
        }
        catch (FREInvalidObjectException | FREWrongThreadException | FRETypeMismatchException e) {
            e.printStackTrace();
        }

        return null;
    }

    // SafeDK-instrumented calls: each returns a default value while the Adobe SDK is disabled
    public static long safedk_FREArray_getLength_7ca33546536cef1eb632a4badb34f777(FREArray p0) {
        // Returns 0 when disabled, so the custom-parameter loop in call runs zero times.
        try {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREArray;->getLength()J");
            if (!DexBridge.isSDKEnabled("com.adobe")) {
                return 0L;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREArray;->getLength()J");
            // Timing brackets only the real Adobe call; anything it throws goes to the catch below
            // and is rethrown as is.
            long length = p0.getLength();
            instance.stopMeasure("Lcom/adobe/fre/FREArray;->getLength()J");
            return length;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static FREObject safedk_FREArray_getObjectAt_db3d993c38df3797fcceec213219bc77(FREArray p0, long p1) {
        try {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREArray;->getObjectAt(J)Lcom/adobe/fre/FREObject;");
            // Returns null when disabled; call only reaches this after getLength, which in that
            // state returned 0, so call never invokes it then.
            if (!DexBridge.isSDKEnabled("com.adobe")) {
                return null;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREArray;->getObjectAt(J)Lcom/adobe/fre/FREObject;");
            FREObject objectAt = p0.getObjectAt(p1);
            instance.stopMeasure("Lcom/adobe/fre/FREArray;->getObjectAt(J)Lcom/adobe/fre/FREObject;");
            return objectAt;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static Activity safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(FREContext p0) {
        // Unlike the other helpers this one has no try block, so anything thrown propagates
        // directly.
        Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        if (!DexBridge.isSDKEnabled("com.adobe")) {
            // Returns an empty Activity from DexBridge rather than null, and that object is what
            // call hands to launchOfferWall.
            return (Activity) DexBridge.generateEmptyObject("Landroid/app/Activity;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        Activity activity = p0.getActivity();
        instance.stopMeasure("Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        return activity;
    }

    public static boolean safedk_FREObject_getAsBool_4111d663cbddcc09f3fa1ad49e9e30b0(FREObject p0) {
        try {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsBool()Z");
            if (!DexBridge.isSDKEnabled("com.adobe")) {
                // Returns false here, not the true default that call uses when no argument is
                // given.
                return false;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsBool()Z");
            boolean asBool = p0.getAsBool();
            instance.stopMeasure("Lcom/adobe/fre/FREObject;->getAsBool()Z");
            return asBool;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static String safedk_FREObject_getAsString_c0cdce60895c19fb0588c100343791f3(FREObject p0) {
        try {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.adobe")) {
                // Returns an empty String from DexBridge without reading p0, so a null p0 is not
                // dereferenced on this path.
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
            String asString = p0.getAsString();
            instance.stopMeasure("Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
            return asString;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked, so the original throwable, checked or not,
        // is thrown unchanged. The RuntimeException return type only lets callers write throw
        // rethrow$(...) as a statement.
        throw (T) thrown;
    }
}
