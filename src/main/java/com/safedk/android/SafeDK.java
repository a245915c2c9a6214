/*
 * Starts a per-app runtime: start builds an instance on the application context, reads manifest
 * meta-data and a stored user id, and publishes the instance. It then starts the stats and
 * lifecycle parts and brand safety. Settings are read before publishing, so getInstance never
 * returns an instance whose settings are unread. The banner scanner and reporter are static and
 * carry over between starts, while the aggregator and pending map belong to each instance.
 */
package com.safedk.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.safedk.android.analytics.StatsCollector;
import com.safedk.android.analytics.StatsReporter;
import com.safedk.android.analytics.brandsafety.BannerAggregator;
import com.safedk.android.analytics.brandsafety.BannerScanner;
import com.safedk.android.analytics.brandsafety.BrandSafetyReporter;
import com.safedk.android.analytics.brandsafety.ImageUploadManager;
import com.safedk.android.analytics.brandsafety.creatives.ChartboostDiscovery;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfo;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.analytics.brandsafety.creatives.VungleDiscovery;
import com.safedk.android.internal.DeviceData;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.LifecycleManager;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SafeDK's runtime: started with the app (SafeDKStartProvider), it reads its settings from the
 * manifest's meta-data and starts the stats pipeline, brand safety and creative discovery.
 */
public class SafeDK {
    private static final String TAG = "SafeDK";
    public static final String API_URL = "com.safedk.APIUrl";
    public static final String APP_ID = "com.safedk.AppID";
    public static final String STATS_SAMPLE_PERCENTAGE = "com.safedk.StatsSamplePercentage";
    public static final String BRAND_SAFETY_SAMPLE_PERCENTAGE = "com.safedk.BrandSafetySamplePercentage";
    public static final String REPORT_INTERVAL = "com.safedk.ReportIntervalSeconds";
    public static final String TESTING = "com.safedk.Testing";
    public static final String DISABLED_SDKS = "com.safedk.DisabledSdks";
    public static final String NETWORK_DISABLED_SDKS = "com.safedk.NetworkDisabledSdks";
    public static final String SEND_JSON_WHEN_NO_CREATIVE_ID = "com.safedk.SendJsonWhenNoCreativeId";
    /**
     * Both are handed to BannerAggregator as its first two constructor arguments, along with the
     * pending creative map.
     */
    private static final int MAX_IMAGES_TO_STORE = 10;
    private static final long TOUCH_THRESHOLD_MS = 3000;
    private static final String PREFS = "SafeDKPreferences";
    private static final String USER_ID = "userId";

    /**
     * Written inside the synchronized start but read by the unsynchronized getInstance. Volatile
     * makes the new reference, and the settings read before it was assigned, visible to other
     * threads.
     */
    private static volatile SafeDK instance;
    private static int appVersion;
    /**
     * Static across starts: each start stops the old scanner before making a new one, and the
     * reporter is created only once per process.
     */
    private static BannerScanner bannerScanner;
    private static BrandSafetyReporter brandSafetyReporter;

    private final Context context;
    private String apiUrl;
    private String appUid;
    private String userId;
    private boolean testing;
    private int reportInterval;
    private boolean sendJsonWhenNoCreativeId;
    private double statsSamplePercentage;
    private double brandSafetySamplePercentage;
    private List<String> disabledSdks;
    private List<String> networkDisabledSdks;
    /**
     * Concurrent because it is shared: the aggregator gets this same map, and
     * getPendingCreativeInfos hands it out directly.
     */
    private final Map<String, CreativeInfo> pendingCreativeInfos = new ConcurrentHashMap<String, CreativeInfo>();
    private BannerAggregator bannerAggregator;

    private SafeDK(Context context) {
        this.context = context;
    }

    /** Starts SafeDK for the app; called as the app starts, each call starting it afresh. */
    public static synchronized void start(Context context) {
        // The later cast to Application relies on getApplicationContext returning the app's
        // Application object.
        SafeDK safeDK = new SafeDK(context.getApplicationContext());
        try {
            // Runs first, so a failure here, such as an unparsable number, reaches the catch
            // before instance changes. Any earlier instance then stays current.
            safeDK.readSettings();
            // From here on, the new instance stays visible even if a later step throws.
            // getBannerAggregator returns null until startBrandSafety has run.
            instance = safeDK;
            DexBridge.setDisabledSdks(safeDK.disabledSdks);
            LifecycleManager.getInstance().start((Application) safeDK.context);
            StatsReporter.init(new DeviceData(safeDK.context), safeDK.userId, safeDK.appUid,
                    safeDK.statsSamplePercentage, safeDK.brandSafetySamplePercentage, safeDK.apiUrl, safeDK.testing);
            StatsCollector.getInstance().init(safeDK.context, safeDK.reportInterval);
            safeDK.startBrandSafety();
            Logger.d(TAG, "started: " + safeDK.apiUrl + " disabled SDKs " + safeDK.disabledSdks);
        } catch (Throwable e) {
            // Catching Throwable means start never throws to its caller; a partial start shows
            // only in the log.
            Logger.e(TAG, "failed to start", e);
        }
    }

    /** The banner aggregator, its scanner, the brand-safety reports and creative discovery. */
    private void startBrandSafety() {
        bannerAggregator = new BannerAggregator(MAX_IMAGES_TO_STORE, TOUCH_THRESHOLD_MS, pendingCreativeInfos);
        bannerAggregator.restoreImagesForUpload();
        if (brandSafetyReporter == null) {
            brandSafetyReporter = new BrandSafetyReporter();
        }
        ImageUploadManager.getInstance(); // its first use registers it with BrandSafetyReporter
        CreativeInfoManager.registerDiscovery("com.chartboost", new ChartboostDiscovery());
        CreativeInfoManager.registerDiscovery("com.vungle", new VungleDiscovery());
        // The scanner from an earlier start is stopped before its replacement is built and added
        // as a lifecycle listener.
        if (bannerScanner != null) {
            bannerScanner.stop();
        }
        bannerScanner = new BannerScanner(bannerAggregator);
        LifecycleManager.getInstance().addListener(bannerScanner);
    }

    private void readSettings() throws PackageManager.NameNotFoundException {
        Bundle meta = metaData();
        appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        // Missing keys fall back to empty strings, and TESTING falls back to false.
        apiUrl = meta.getString(API_URL, "");
        appUid = meta.getString(APP_ID, "");
        testing = meta.getBoolean(TESTING, false);
        // Defaults to 3600 seconds. The cast truncates, so a manifest value of 90.7 becomes 90.
        reportInterval = (int) number(meta, REPORT_INTERVAL, 3600);
        statsSamplePercentage = number(meta, STATS_SAMPLE_PERCENTAGE, 0);
        brandSafetySamplePercentage = number(meta, BRAND_SAFETY_SAMPLE_PERCENTAGE, 0);
        sendJsonWhenNoCreativeId = meta.getBoolean(SEND_JSON_WHEN_NO_CREATIVE_ID, false);
        // A missing key gives an empty list, so isNetworkDisabled never meets null once the
        // instance is published.
        disabledSdks = list(meta, DISABLED_SDKS);
        networkDisabledSdks = list(meta, NETWORK_DISABLED_SDKS);
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        userId = prefs.getString(USER_ID, null);
        // When no id is stored, a random UUID is saved with apply, which writes asynchronously.
        // Later starts read the same id back.
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString(USER_ID, userId).apply();
        }
    }

    private Bundle metaData() throws PackageManager.NameNotFoundException {
        Bundle meta = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        // An app without meta-data yields null here; the empty Bundle lets every read take its
        // default.
        return meta == null ? new Bundle() : meta;
    }

    private static List<String> list(Bundle meta, String key) {
        // The value is trimmed, then split on commas with any spaces around them, so " a , b,c "
        // gives [a, b, c]. A trailing comma adds no entry because split drops trailing empty
        // strings. The result is fixed-size, unlike the empty ArrayList.
        String value = meta.getString(key, "").trim();
        return value.isEmpty() ? new ArrayList<String>() : Arrays.asList(value.split("\\s*,\\s*"));
    }

    /** A meta-data number, whether the manifest typed it as an integer, a float or a string. */
    private static double number(Bundle meta, String key, double defaultValue) {
        // An integer 50 becomes 50.0 and the string "12.5" becomes 12.5. A non-numeric string or a
        // Boolean throws NumberFormatException, which aborts readSettings.
        Object value = meta.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value == null ? defaultValue : Double.parseDouble(value.toString());
    }

    public static SafeDK getInstance() {
        // Null until a start gets past readSettings; after that, it holds the instance of the
        // latest such start.
        return instance;
    }

    /** The app's version code; events of another version are dropped from aggregation. */
    public static int getAppVersion() {
        return appVersion;
    }

    public Context getApplicationContext() {
        return context;
    }

    public String getAppUid() {
        return appUid;
    }

    public boolean isTesting() {
        return testing;
    }

    public String getApiURL() {
        return apiUrl;
    }

    public String getUserId() {
        return userId;
    }

    public boolean shouldSendJsonWhenNoCreativeId() {
        return sendJsonWhenNoCreativeId;
    }

    public boolean isNetworkDisabled(String sdk) {
        return networkDisabledSdks.contains(sdk);
    }

    public BannerAggregator getBannerAggregator() {
        return bannerAggregator;
    }

    public Map<String, CreativeInfo> getPendingCreativeInfos() {
        // Returns the live map, not a copy, so changes made through it are seen by the aggregator
        // that shares it.
        return pendingCreativeInfos;
    }
}
