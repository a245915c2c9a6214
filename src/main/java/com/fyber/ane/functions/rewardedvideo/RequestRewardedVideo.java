/*
 * Handles a native-extension call that requests a rewarded video using the options object passed
 * as the first argument. call reads three boolean flags and a customParameters array from that
 * object through timed SafeDK wrappers. It turns the array into a String map with DataConverter
 * and forwards everything, with the context's Activity, to FYBAirProviderWrapper. Each wrapper
 * checks DexBridge.isSDKEnabled("com.adobe") and otherwise times the real FRE call with
 * StartTimeStats. FRE checked failures print a stack trace, and call returns null on every path
 * that completes.
 */
package com.fyber.ane.functions.rewardedvideo;

import android.app.Activity;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.fyber.ane.utils.DataConverter;
import com.fyber.ane.utils.FRELogUtil;
import com.fyber.ane.wrapper.FYBAirProviderWrapper;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Map;

public class RequestRewardedVideo extends Object implements FREFunction
{
    private static final String TAG = "FYB.RequestRewardedVideo";

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects)
    {
        try
        {
            // The SafeDK wrappers rethrow these checked exceptions unchecked
            if (false)
            {
                throw (FREASErrorException) null;
            }
            if (false)
            {
                throw (FRENoSuchNameException) null;
            }
            // Logging happens inside the try, before freObjects[0] is read. An empty array throws
            // ArrayIndexOutOfBoundsException on the next line, and none of these catches handles
            // it.
            FRELogUtil.logFREFunctionCall(freObjects, "RequestRewardedVideo", TAG);
            FREObject settingsJsonAsFreObject = freObjects[0];
            // Each flag is read as getProperty followed by getAsBool, and a read that throws an
            // FRE exception skips the request entirely. With the SDK disabled every flag reads as
            // false, because getAsBool returns before using its null argument.
            boolean shouldRequestVCS = safedk_FREObject_getAsBool_4111d663cbddcc09f3fa1ad49e9e30b0(
                    safedk_FREObject_getProperty_cafc29b2df69409e6755c3c56197be20(settingsJsonAsFreObject, "shouldRequestVCS"));
            boolean shouldNotifyOnReward = safedk_FREObject_getAsBool_4111d663cbddcc09f3fa1ad49e9e30b0(
                    safedk_FREObject_getProperty_cafc29b2df69409e6755c3c56197be20(settingsJsonAsFreObject, "shouldNotifyOnReward"));
            boolean shouldNotifyOnCompletion = safedk_FREObject_getAsBool_4111d663cbddcc09f3fa1ad49e9e30b0(
                    safedk_FREObject_getProperty_cafc29b2df69409e6755c3c56197be20(settingsJsonAsFreObject, "shouldNotifyOnCompletion"));
            // The cast expects customParameters to be an FREArray. With the SDK disabled, the
            // property read returns null and that null is passed to arrayToMap.
            Map<String, String> customParams = DataConverter.arrayToMap((FREArray) safedk_FREObject_getProperty_318d887ef13da48009dcaab666dfa1c8(
                    settingsJsonAsFreObject, "customParameters"));
            // The Activity comes from the getActivity wrapper. With the SDK disabled, this call
            // receives whatever DexBridge.generateEmptyObject builds for the Activity type instead
            // of the context's Activity.
            FYBAirProviderWrapper.INSTANCE.requestRewardedVideo(safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(freContext),
                    shouldRequestVCS,
                    shouldNotifyOnReward,
                    shouldNotifyOnCompletion,
                    customParams);
        } catch (FRETypeMismatchException e)
        {
            e.printStackTrace();
        } catch (FREInvalidObjectException e)
        {
            e.printStackTrace();
        } catch (FREASErrorException e)
        {
            e.printStackTrace();
        } catch (FRENoSuchNameException e)
        {
            e.printStackTrace();
        } catch (FREWrongThreadException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static Activity safedk_FREContext_getActivity_823bed891694599beaa2e3a3d695af9c(FREContext context)
    {
        // Unlike the other wrappers, this one has no catch, so exceptions from getActivity
        // propagate directly and stopMeasure is skipped.
        Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        if (!DexBridge.isSDKEnabled("com.adobe"))
        {
            return (Activity) DexBridge.generateEmptyObject("Landroid/app/Activity;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        Activity activity = context.getActivity();
        instance.stopMeasure("Lcom/adobe/fre/FREContext;->getActivity()Landroid/app/Activity;");
        return activity;
    }

    public static boolean safedk_FREObject_getAsBool_4111d663cbddcc09f3fa1ad49e9e30b0(FREObject freObject)
    {
        try
        {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsBool()Z");
            // Returns false when disabled without dereferencing freObject, which may then be the
            // null from a disabled getProperty.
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

    /**
     * Same body as the getProperty wrapper below. call uses this copy only for customParameters
     * and the other for the three flags.
     */
    public static FREObject safedk_FREObject_getProperty_318d887ef13da48009dcaab666dfa1c8(FREObject freObject, String propertyName)
    {
        try
        {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getProperty(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");
            if (!DexBridge.isSDKEnabled("com.adobe"))
            {
                return null;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.adobe",
                    "Lcom/adobe/fre/FREObject;->getProperty(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");
            FREObject property = freObject.getProperty(propertyName);
            instance.stopMeasure("Lcom/adobe/fre/FREObject;->getProperty(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");
            return property;
        } catch (Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Used for the three boolean flags. Returns null when disabled, and otherwise rethrows any FRE
     * exception unchanged through rethrow.
     */
    public static FREObject safedk_FREObject_getProperty_cafc29b2df69409e6755c3c56197be20(FREObject freObject, String propertyName)
    {
        try
        {
            Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getProperty(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");
            if (!DexBridge.isSDKEnabled("com.adobe"))
            {
                return null;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.adobe",
                    "Lcom/adobe/fre/FREObject;->getProperty(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");
            FREObject property = freObject.getProperty(propertyName);
            instance.stopMeasure("Lcom/adobe/fre/FREObject;->getProperty(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");
            return property;
        } catch (Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The generic cast, inferred as RuntimeException where it is called, lets checked FRE
        // exceptions leave undeclared. The wrappers throw its result only so that each of their
        // paths visibly ends.
        throw (T) thrown;
    }
}
