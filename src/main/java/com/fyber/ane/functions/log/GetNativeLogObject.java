/*
 * Builds an ActionScript FyberNativeLogVO object holding the current native log entry and returns
 * it to the runtime. call creates the object through the init wrapper. It then copies the tag,
 * level, message and exception strings from the FYBNativeLogObject singleton into four properties,
 * each converted with the newObject wrapper and stored with the setProperty wrapper. Every wrapper
 * first checks DexBridge.isSDKEnabled("com.adobe") and otherwise times the real FREObject call
 * with StartTimeStats. Failures are logged or printed, and whatever object exists at that point is
 * returned.
 */
package com.fyber.ane.functions.log;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREReadOnlyException;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.fyber.ane.objects.FYBNativeLogObject;
import com.fyber.ane.utils.FRELogUtil;
import com.fyber.utils.FyberLogger;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class GetNativeLogObject extends Object implements FREFunction
{
    private static final String TAG = "FYB.GetNativeLogObject";

    @Override
    public FREObject call(FREContext freContext, FREObject[] args)
    {
        FRELogUtil.logFREFunctionCall(args, "GetNativeLogObject", TAG);

        // Starts as null, so a failure in the constructor, or a disabled SDK, makes call return
        // null.
        FREObject logObjectParams = null;

        try
        {
            // The SafeDK wrappers rethrow these checked exceptions unchecked
            if (false)
            {
                throw (FREASErrorException) null;
            }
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
                throw (FRENoSuchNameException) null;
            }
            if (false)
            {
                throw (FRETypeMismatchException) null;
            }
            if (false)
            {
                throw (FREReadOnlyException) null;
            }
            // The object is assigned before any property is set, so an exception in a later step
            // returns a partly filled object. For example, a failure while setting logMessage
            // returns one with only logTag and logLevel set.
            logObjectParams = safedk_FREObject_init_702921b443c051baf2b14dfefff8a6e0("com.fyber.vos.FyberNativeLogVO", null);

            // If the SDK is disabled, logObjectParams is null here. setProperty returns before
            // touching it under the same check, so no NullPointerException occurs.
            safedk_FREObject_setProperty_102077cd914de77f56b0d50112fea519(logObjectParams, "logTag",
                    safedk_FREObject_newObject_6efe0111eb935626097680984d209660(
                    FYBNativeLogObject.getInstance().getLogTag()));
            safedk_FREObject_setProperty_102077cd914de77f56b0d50112fea519(logObjectParams, "logLevel",
                    safedk_FREObject_newObject_6efe0111eb935626097680984d209660(
                    FYBNativeLogObject.getInstance().getLogLevel()));
            safedk_FREObject_setProperty_102077cd914de77f56b0d50112fea519(logObjectParams, "logMessage",
                    safedk_FREObject_newObject_6efe0111eb935626097680984d209660(
                    FYBNativeLogObject.getInstance().getLogMessage()));
            safedk_FREObject_setProperty_102077cd914de77f56b0d50112fea519(logObjectParams, "logException",
                    safedk_FREObject_newObject_6efe0111eb935626097680984d209660(
                    FYBNativeLogObject.getInstance().getLogException()));

        } catch (IllegalStateException e)
        {
            // IllegalStateException and IndexOutOfBoundsException are logged with their exception.
            // Any other unchecked exception propagates out of call.
            FyberLogger.e(TAG, "Fyber Air SDK Exception: ", e);
        } catch (IndexOutOfBoundsException e)
        {
            FyberLogger.e(TAG, "Fyber Air SDK Exception: ", e);
        }
        catch (FREASErrorException e)
        {
            e.printStackTrace();
        } catch (FREInvalidObjectException e)
        {
            e.printStackTrace();
        } catch (FREWrongThreadException e)
        {
            e.printStackTrace();
        } catch (FRENoSuchNameException e)
        {
            e.printStackTrace();
        } catch (FRETypeMismatchException e)
        {
            e.printStackTrace();
        } catch (FREReadOnlyException e)
        {
            e.printStackTrace();
        }

        return logObjectParams;
    }

    public static FREObject safedk_FREObject_init_702921b443c051baf2b14dfefff8a6e0(String className, FREObject[] constructorArgs)
    {
        try
        {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;-><init>(Ljava/lang/String;[Lcom/adobe/fre/FREObject;)V");
            // When disabled, returns null without constructing anything, and call returns that
            // null as its result.
            if (!DexBridge.isSDKEnabled("com.adobe"))
            {
                return null;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.adobe",
                    "Lcom/adobe/fre/FREObject;-><init>(Ljava/lang/String;[Lcom/adobe/fre/FREObject;)V");
            // Constructs an instance of the named ActionScript class, passing constructorArgs
            // through as given; call passes null.
            FREObject object = new FREObject(className, constructorArgs);
            instance.stopMeasure("Lcom/adobe/fre/FREObject;-><init>(Ljava/lang/String;[Lcom/adobe/fre/FREObject;)V");
            return object;
        } catch (Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    public static FREObject safedk_FREObject_newObject_6efe0111eb935626097680984d209660(String value)
    {
        try
        {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->newObject(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");
            // A null return from a disabled SDK does no harm here, because setProperty skips its
            // work under the same check.
            if (!DexBridge.isSDKEnabled("com.adobe"))
            {
                return null;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.adobe",
                    "Lcom/adobe/fre/FREObject;->newObject(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");
            FREObject object = FREObject.newObject(value);
            instance.stopMeasure("Lcom/adobe/fre/FREObject;->newObject(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");
            return object;
        } catch (Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    public static void safedk_FREObject_setProperty_102077cd914de77f56b0d50112fea519(FREObject freObject, String propertyName,
            FREObject propertyValue)
    {
        try
        {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->setProperty(Ljava/lang/String;Lcom/adobe/fre/FREObject;)V");
            // Skips the write when disabled, so call may pass a null target in that state.
            if (!DexBridge.isSDKEnabled("com.adobe"))
            {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.adobe",
                    "Lcom/adobe/fre/FREObject;->setProperty(Ljava/lang/String;Lcom/adobe/fre/FREObject;)V");
            // The FRE checked exceptions thrown here reach call's catch clauses through rethrow.
            // stopMeasure is reached only when the write succeeds.
            freObject.setProperty(propertyName, propertyValue);
            instance.stopMeasure("Lcom/adobe/fre/FREObject;->setProperty(Ljava/lang/String;Lcom/adobe/fre/FREObject;)V");
        } catch (Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // Casting to T, which the call site infers as RuntimeException, lets any checked throwable
        // leave without a throws clause. The declared return value is never produced and only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
