/*
 * Exposes the SDK CacheManager's precaching controls and registers itself as the video-cached
 * listener. Each onVideoCached callback then becomes a VIDEO_CACHE_FINISHED status event on
 * FyberContext.Instance. Both constructors are private, so the INSTANCE built in the class
 * initializer is the only instance. It is created only when the "com.fyber" SDK gate is enabled
 * and stays null otherwise. registerCacheListener has to run before callbacks arrive, and
 * unregisterCacheListener detaches the same instance.
 */
package com.fyber.ane.wrapper;

import android.app.Activity;

import com.fyber.ane.FyberContext;
import com.fyber.ane.enums.FYBResultEvents;
import com.fyber.cache.CacheManager;
import com.fyber.cache.OnVideoCachedListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * A Wrapper to use as a custom class that will call out to listener of type OnVideoCachedListener
 * and will dispatch a VIDEO_CACHE_FINISHED event to the through the status events.
 *
 */
public class FyberAirCacheManagerWrapper extends OnVideoCachedListener {

    public static FyberAirCacheManagerWrapper INSTANCE = null;
    private static final String TAG = "FYB.FyberAirCacheManagerWrapper";

    private FyberAirCacheManagerWrapper(StartTimeStats startTimeStats) {
        super();
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/ane/wrapper/FyberAirCacheManagerWrapper;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.fyber|Lcom/fyber/ane/wrapper/FyberAirCacheManagerWrapper;-><init>()V");
    }

    private FyberAirCacheManagerWrapper(){
        // The static helper runs before the delegated constructor, which starts the timing
        // measure; this line stops that measure once delegation returns.
        this(logConstructionAndGetStats());
        StartTimeStats.getInstance().stopMeasure("Lcom/fyber/ane/wrapper/FyberAirCacheManagerWrapper;-><init>()V");
    }

    // Logs the construction before the delegated constructor runs.
    private static StartTimeStats logConstructionAndGetStats() {
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/ane/wrapper/FyberAirCacheManagerWrapper;-><init>()V");
        return StartTimeStats.getInstance();
    }

    static {
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/ane/wrapper/FyberAirCacheManagerWrapper;-><clinit>()V");
        // When the gate reports disabled, INSTANCE stays null and no timing measure is taken.
        if (DexBridge.isSDKEnabled("com.fyber")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fyber", "Lcom/fyber/ane/wrapper/FyberAirCacheManagerWrapper;-><clinit>()V");
            INSTANCE = new FyberAirCacheManagerWrapper();
            startTimeStats.stopMeasure("Lcom/fyber/ane/wrapper/FyberAirCacheManagerWrapper;-><clinit>()V");
        }
    }

    public void registerCacheListener(Activity activity){
        // Passes this singleton as the listener, so the callbacks land in onVideoCached below.
        CacheManager.registerOnVideoCachedListener(this, activity);
    }

    public void unregisterCacheListener(Activity activity)
    {
        CacheManager.unregisterOnVideoCachedListener(this, activity);
    }

    public void startPrecaching(Activity activity){
        CacheManager.startPrecaching(activity);
    }

    public void pauseDownloads(Activity activity){
        CacheManager.pauseDownloads(activity);
    }

    public void resumeDownloads(Activity activity){
        CacheManager.resumeDownloads(activity);
    }

    public boolean hasCachedVideos(){
        return CacheManager.hasCachedVideos();
    }

    /**
     * Method callback from the cache listener that will dispatch a VIDEO_CACHE_FINISHED event to
     * the status events
     * @param currentVideoCached
     */

    @Override
    public void onVideoCached(boolean currentVideoCached) {
        // The currentVideoCached flag is ignored, so true and false both produce the same
        // VIDEO_CACHE_FINISHED event with an empty format. Unlike the activity wrapper, this line
        // does not recreate FyberContext.Instance.
        FyberContext.Instance.dispatchStatusEventAsync(
                "",
                FYBResultEvents.VIDEO_CACHE_FINISHED.toString());
    }
}
