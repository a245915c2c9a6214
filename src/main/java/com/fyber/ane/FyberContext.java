/*
 * Serves as the native side of the Fyber AIR extension context. Constructing it publishes the
 * object through the static Instance field. getFunctions hands the runtime a table that maps
 * ActionScript call names to FREFunction objects. dispose detaches the cache listener from the
 * context's activity. Instance stays null from class initialization until the first constructor
 * runs, and each later construction replaces it, so code reading Instance sees the most recently
 * built context.
 */
package com.fyber.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.fyber.ane.functions.LaunchOfferWall;
import com.fyber.ane.functions.advertiser.ReportAction;
import com.fyber.ane.functions.advertiser.ReportInstall;
import com.fyber.ane.functions.banner.DestroyBanner;
import com.fyber.ane.functions.banner.HideBanner;
import com.fyber.ane.functions.banner.RequestBanner;
import com.fyber.ane.functions.banner.ShowBanner;
import com.fyber.ane.functions.cache.HasCachedVideos;
import com.fyber.ane.functions.cache.PauseCacheDownloads;
import com.fyber.ane.functions.cache.ResumeCacheDownloads;
import com.fyber.ane.functions.cache.StartManualPrecaching;
import com.fyber.ane.functions.interstitial.RequestInterstitial;
import com.fyber.ane.functions.interstitial.ShowInterstitial;
import com.fyber.ane.functions.log.EnableNativeLogging;
import com.fyber.ane.functions.log.GetNativeLogObject;
import com.fyber.ane.functions.rewardedvideo.RequestRewardedVideo;
import com.fyber.ane.functions.rewardedvideo.ShowRewardedVideo;
import com.fyber.ane.functions.sdk.ChangeUserID;
import com.fyber.ane.functions.sdk.Init;
import com.fyber.ane.functions.sdk.Reset;
import com.fyber.ane.functions.sdk.ShowTestUI;
import com.fyber.ane.functions.sdk.StartSdk;
import com.fyber.ane.functions.usersegmentation.RetrieveUserData;
import com.fyber.ane.functions.usersegmentation.RetrieveUserDataDictionary;
import com.fyber.ane.functions.usersegmentation.UpdateUserData;
import com.fyber.ane.functions.virtualcurrency.GetVirtualCurrencyObject;
import com.fyber.ane.functions.virtualcurrency.RequestVirtualCurrency;
import com.fyber.ane.utils.FRELogUtil;
import com.fyber.ane.wrapper.FyberAirCacheManagerWrapper;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Fyber Air context - registers the Air functions and unregisters the cache listener on dispose.
 */
public class FyberContext extends FREContext {

    /**
     * Stores the new context in Instance; nothing in this class clears it afterwards, so the field
     * keeps pointing at this object even after dispose.
     */
    public FyberContext() {
        FyberContext.Instance = this;
    }

    private static final String TAG = "FYB.FREContext";
    /**
     * Static handle to the most recently constructed context; null until a constructor has run.
     */
    public static FyberContext Instance;

    // SafeDK-instrumented static initialization, only run while the SDK is enabled
    static {
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/ane/FyberContext;-><clinit>()V");
        // Instance is reset only when the com.fyber SDK is enabled; otherwise the field keeps its
        // Java default, which is also null, so both paths start with no context.
        if (DexBridge.isSDKEnabled("com.fyber")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fyber", "Lcom/fyber/ane/FyberContext;-><clinit>()V");
            safedk_FyberContext_clinit_85649bb6ef20043b1e5cd96de53b4445();
            instance.stopMeasure("Lcom/fyber/ane/FyberContext;-><clinit>()V");
        }
    }

    static void safedk_FyberContext_clinit_85649bb6ef20043b1e5cd96de53b4445() {
        Instance = null;
    }

    @Override
    public void dispose() {
        // Passes this context's activity to the wrapper when removing the cache listener; nothing
        // else is released here, and Instance is left set.
        FyberAirCacheManagerWrapper.INSTANCE.unregisterCacheListener(this.getActivity());
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // A new map and new function objects are built on every call, so no map or function object
        // is shared between results of separate calls.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

        // The keys are the exact names invoked from ActionScript, and some differ from their class
        // names: getVirtualCurrencyResponseVO maps to GetVirtualCurrencyObject,
        // reportRewardedAction to ReportAction and showTestSuiteUI to ShowTestUI. Renaming a key
        // breaks the matching call. Each key appears once; a repeated key would silently replace
        // the earlier entry.
        functionMap.put("initSdk", new Init());
        functionMap.put("startSdk", new StartSdk());
        functionMap.put("reset", new Reset());
        functionMap.put("launchOfferWall", new LaunchOfferWall());
        functionMap.put("requestVirtualCurrency", new RequestVirtualCurrency());
        functionMap.put("getVirtualCurrencyResponseVO", new GetVirtualCurrencyObject());
        functionMap.put("enableNativeLogging", new EnableNativeLogging());
        functionMap.put("getNativeLogVO", new GetNativeLogObject());
        functionMap.put("requestInterstitial", new RequestInterstitial());
        functionMap.put("showInterstitial", new ShowInterstitial());
        functionMap.put("requestRewardedVideo", new RequestRewardedVideo());
        functionMap.put("showRewardedVideo", new ShowRewardedVideo());
        functionMap.put("retrieveUserDataDictionary", new RetrieveUserDataDictionary());
        functionMap.put("retrieveUserData", new RetrieveUserData());
        functionMap.put("updateUserData", new UpdateUserData());
        functionMap.put("reportInstall", new ReportInstall());
        functionMap.put("reportRewardedAction", new ReportAction());
        functionMap.put("requestBanner", new RequestBanner());
        functionMap.put("showBanner", new ShowBanner());
        functionMap.put("hideBanner", new HideBanner());
        functionMap.put("destroyBanner", new DestroyBanner());
        functionMap.put("startManualPrecaching", new StartManualPrecaching());
        functionMap.put("pauseCacheDownloads", new PauseCacheDownloads());
        functionMap.put("resumeCacheDownloads", new ResumeCacheDownloads());
        functionMap.put("hasCachedVideos", new HasCachedVideos());
        functionMap.put("showTestSuiteUI", new ShowTestUI());
        functionMap.put("changeUserID", new ChangeUserID());

        // Logs the finished table under this class's tag before returning it, so the log lists all
        // 27 registered names.
        FRELogUtil.logRegisteredFREFunctions(functionMap, TAG);

        return functionMap;
    }
}
