/*
 * Bridges AIR calls into the Fyber SDK. start builds and starts the SDK and keeps the returned
 * settings in a static field, which changeUserID later needs. reportInstall and reportAction
 * forward to the SDK reporters and turn invalid-id exceptions into advertiser status events on the
 * shared FyberContext.Instance. The static INSTANCE is created in the class initializer only when
 * the "com.fyber" SDK gate reports enabled, and stays null otherwise. start has to succeed before
 * changeUserID, or changeUserID reports SDK_NOT_STARTED.
 */
package com.fyber.ane.wrapper;

import android.app.Activity;

import com.fyber.Fyber;
import com.fyber.ane.FyberContext;
import com.fyber.ane.enums.FYBErrorEvents;
import com.fyber.ane.enums.FYBFormats;
import com.fyber.ane.enums.FYBResultEvents;
import com.fyber.exceptions.IdException;
import com.fyber.reporters.InstallReporter;
import com.fyber.reporters.RewardedActionReporter;
import com.fyber.utils.FyberLogger;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * FYBAirWrapper will be the generic wrapper class that will start the Fyber SDK and help with the
 * initialization process
 *
 */
public class FYBAirWrapper {

    public static FYBAirWrapper INSTANCE = null;
    private static final String TAG = "FYB.Wrapper";

    /**
     * Set only when start completes; while it is null, changeUserID treats the SDK as not started.
     */
    private static Fyber.Settings fyberSettings;

    public FYBAirWrapper()
    {
        FyberLogger.i(TAG, "Main wrapper instantiated. ");
    }

    static {
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/ane/wrapper/FYBAirWrapper;-><clinit>()V");
        // When the gate reports disabled, INSTANCE and fyberSettings keep their null defaults and
        // no timing measure is taken.
        if (DexBridge.isSDKEnabled("com.fyber")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fyber", "Lcom/fyber/ane/wrapper/FYBAirWrapper;-><clinit>()V");
            fyberSettings = null;
            INSTANCE = new FYBAirWrapper();
            startTimeStats.stopMeasure("Lcom/fyber/ane/wrapper/FYBAirWrapper;-><clinit>()V");
        }
    }

    public void start(String appId, String securityToken, String userId, Activity activity,
                      boolean manualCache){
        try {
            FyberLogger.enableLogging(true);
            Fyber sdkStartBuilder = Fyber.with(appId, activity);
            // Manual precaching is requested on the builder before start, so with manualCache true
            // the SDK leaves caching to the cache manager wrapper's startPrecaching.
            if (manualCache) {
                sdkStartBuilder.withManualPrecaching();
            }

            // The builder chain ends in start(), whose returned settings are the only handle
            // changeUserID uses to change the user id later.
            fyberSettings = sdkStartBuilder
                    .withParameters(FYBAirParametersProvider.INSTANCE.getProvider())
                    .withSecurityToken(securityToken)
                    .withUserId(userId)
                    .start();
        }
        catch (Exception  e)
        {
            // A failure while building or starting is only logged: no status event is sent and
            // fyberSettings keeps its previous value.
            FyberLogger.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public void reportInstall(String appID, Activity currentActivity){
        try {
            InstallReporter.create(appID).report(currentActivity);
        }
        catch (IllegalArgumentException e) {
            FyberLogger.e(TAG, e.getLocalizedMessage(), e);
            FyberContext.Instance.dispatchStatusEventAsync(
                    FYBFormats.ADVERTISER.toString(),
                    FYBResultEvents.ADV_INVALID_APPID.toString());
        }
    }

    public void reportAction(String appId, String actionId, Activity currentActivity) {
        try {
            // An IdException becomes ADV_INVALID_ACTIONID and an IllegalArgumentException becomes
            // ADV_INVALID_APPID; any other exception reaches the caller.
            RewardedActionReporter.create(appId, actionId).report(currentActivity);
        }
        catch (IdException e) {
            FyberLogger.e(TAG, e.getLocalizedMessage(), e);
            FyberContext.Instance.dispatchStatusEventAsync(
                    FYBFormats.ADVERTISER.toString(),
                    FYBResultEvents.ADV_INVALID_ACTIONID.toString());
        }
        catch (IllegalArgumentException e) {
            FyberLogger.e(TAG, e.getLocalizedMessage(), e);
            FyberContext.Instance.dispatchStatusEventAsync(
                    FYBFormats.ADVERTISER.toString(),
                    FYBResultEvents.ADV_INVALID_APPID.toString());
        }
    }

    public void changeUserID(String newUserID){
        try {
            if (fyberSettings == null) {
                // Throwing here routes the not-started case into the same catch as an
                // IllegalArgumentException from updateUserId.
                throw new IllegalStateException("The Fyber SDK is not started");
            }
            fyberSettings.updateUserId(newUserID);

        }
        catch (IllegalArgumentException | IllegalStateException e){
            FyberLogger.e(TAG, e.getLocalizedMessage(), e);
            // Both caught cases send SDK_NOT_STARTED with an empty format, so a rejected user id
            // is reported the same way as an SDK that was never started.
            FyberContext.Instance.dispatchStatusEventAsync( "",
                    FYBErrorEvents.SDK_NOT_STARTED.toString());
        }
    }
}
