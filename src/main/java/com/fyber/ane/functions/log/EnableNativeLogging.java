/*
 * Handles a native-extension call that turns native logging on or off from one boolean argument.
 * call reads args[0] through the timed SafeDK wrapper and passes the value to FYBLoggerWrapper. It
 * then attaches or detaches the FYBLogToCat listener to match, and it always returns null. A
 * missing argument is logged, and FRE conversion failures only print a stack trace.
 */
package com.fyber.ane.functions.log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.fyber.ane.utils.FRELogUtil;
import com.fyber.ane.utils.FYBLogToCat;
import com.fyber.ane.wrapper.FYBLoggerWrapper;
import com.fyber.utils.FyberLogger;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class EnableNativeLogging extends Object implements FREFunction
{
    private static final String TAG = "FYB.EnableLog";

    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        FRELogUtil.logFREFunctionCall(args, "EnableLoggingFunction", TAG);

        try
        {
            // The SafeDK wrappers rethrow these checked exceptions unchecked
            if (false)
            {
                throw (FREInvalidObjectException) null;
            }
            if (false)
            {
                throw (FREWrongThreadException) null;
            }
            if (false)
            {
                throw (FRETypeMismatchException) null;
            }
            // A null first argument skips everything and leaves logging unchanged. An empty array
            // throws ArrayIndexOutOfBoundsException here, and the IndexOutOfBoundsException catch
            // handles it.
            if (args[0] != null)
            {
                // When the com.adobe SDK is disabled the wrapper returns false, so logging is
                // turned off and the listener is detached.
                Boolean shouldEnableLogging = safedk_FREObject_getAsBool_4111d663cbddcc09f3fa1ad49e9e30b0(args[0]);
                FYBLoggerWrapper.INSTANCE.enableLogging(shouldEnableLogging);

                if (shouldEnableLogging)
                {
                    FYBLogToCat.attachListener();
                }
                else
                {
                    FYBLogToCat.detachListener();
                }
            }
        } catch (IndexOutOfBoundsException e)
        {
            FyberLogger.e(TAG, "Cannot determine if logging should be enabled or not. " +
                    "The parameter is missing or have a wrong type (bool is expected)");
        }
        catch (FREInvalidObjectException e)
        {
            e.printStackTrace();
        } catch (FREWrongThreadException e)
        {
            e.printStackTrace();
        } catch (FRETypeMismatchException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean safedk_FREObject_getAsBool_4111d663cbddcc09f3fa1ad49e9e30b0(FREObject freObject)
    {
        try
        {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsBool()Z");
            // Returns false without reading the object when disabled. Otherwise the read is timed
            // between startMeasure and stopMeasure, and any throwable, including
            // FRETypeMismatchException, is rethrown unchanged.
            if (!DexBridge.isSDKEnabled("com.adobe"))
            {
                return false;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsBool()Z");
            boolean asBool = freObject.getAsBool();
            instance.stopMeasure("Lcom/adobe/fre/FREObject;->getAsBool()Z");
            return asBool;
        } catch (Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T, inferred as RuntimeException at the call site, lets checked exceptions
        // escape undeclared. The return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
