/*
 * Wraps the ad view so that each public call is logged through Logger, checked against
 * DexBridge.isSDKEnabled for "com.google.ads", and, when enabled, timed through StartTimeStats.
 * Each override logs, then either calls the superclass directly when the SDK is disabled or
 * brackets a call to its matching safedk_ method with startMeasure and stopMeasure. The safedk_
 * methods only forward to the superclass, so the timing always covers exactly the superclass work.
 * Constructors use a two-step chain: a public constructor logs, a private one starts measurement
 * before the superclass constructor runs, and the public one stops it after the whole chain
 * returns.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.purchase.InAppPurchaseListener;
import com.google.android.gms.ads.purchase.PlayStorePurchaseListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * All three construction paths and every overridden call share the StartTimeStats singleton, so
 * measurements from different instances land in the same stats object.
 */
public final class AdView extends BaseAdView {
    /**
     * Java requires this(...) to be the first statement, so logging happens inside the argument
     * expression via logConstruction, which is evaluated before the delegation.
     */
    public AdView(Context context) {
        this(context, logConstruction("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;)V"));
        // Stops the measurement that startInitMeasure started inside the private constructor; it
        // runs only after the superclass constructor has returned normally.
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;)V");
    }

    /**
     * Same two-step pattern as the single-argument constructor, keyed by the Context and
     * AttributeSet signature string.
     */
    public AdView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, logConstruction("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    /**
     * Same pattern for the three-argument form, with its own signature string as the measurement
     * key.
     */
    public AdView(Context context, AttributeSet attributeSet, int defStyle) {
        this(context, attributeSet, defStyle, logConstruction("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    /**
     * The StartTimeStats parameter is never read; it only gives this constructor a signature
     * distinct from the public three-argument one so this(...) can reach it.
     */
    private AdView(Context context, AttributeSet attributeSet, int defStyle, StartTimeStats startTimeStats) {
        // startInitMeasure returns the context unchanged, so logging and startMeasure happen as a
        // side effect of evaluating the first super(...) argument, before any superclass code
        // runs.
        super(startInitMeasure(context,
                "GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V",
                "com.google.ads|Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"),
                attributeSet, defStyle, 1);
    }

    /**
     * Private counterpart of the two-argument public constructor; its extra parameter exists only
     * to separate the overloads.
     */
    private AdView(Context context, AttributeSet attributeSet, StartTimeStats startTimeStats) {
        super(startInitMeasure(context,
                "GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V",
                "com.google.ads|Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"),
                attributeSet, 1);
    }

    /**
     * Private counterpart of the single-argument public constructor, reached only through
     * this(...) with the value from logConstruction.
     */
    private AdView(Context context, StartTimeStats startTimeStats) {
        super(startInitMeasure(context,
                "GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;)V",
                "com.google.ads|Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;)V"),
                1);
    }

    // Logs a public constructor call before delegating to the measuring constructor.
    private static StartTimeStats logConstruction(String logMessage) {
        Logger.d(logMessage);
        // The returned singleton is used only as the extra argument that selects the private
        // constructor overload.
        return StartTimeStats.getInstance();
    }

    // Logs and starts measuring before the superclass constructor runs.
    private static Context startInitMeasure(Context context, String logMessage, String measureKey) {
        Logger.d(logMessage);
        // The start key is prefixed with "com.google.ads|", while the matching stopMeasure in the
        // public constructor uses the bare signature string, so the two keys differ by that
        // prefix.
        DexBridge.startMeasureIfSDKEnabled(measureKey);
        return context;
    }

    @Override
    public void destroy() {
        // Logging happens on every call, before the enabled check, so disabled calls are logged
        // too.
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->destroy()V");
        // When disabled, destroy still reaches the superclass, just without timing, so teardown
        // happens either way.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.destroy();
            return;
        }
        // Start and stop share one signature string; stopMeasure runs only if the bridged call
        // returns normally.
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->destroy()V");
        this.safedk_AdView_destroy_65f9b60d0300d516a211b73f981ce123();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/AdView;->destroy()V");
    }

    @Override
    public AdListener getAdListener() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->getAdListener()Lcom/google/android/gms/ads/AdListener;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // When disabled, the superclass getter is still invoked but its value is dropped and
            // null is returned to the caller.
            super.getAdListener();
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->getAdListener()Lcom/google/android/gms/ads/AdListener;");
        // Goes through the bridge rather than super so that the measured call is the same one-line
        // forwarder used by every timed path.
        AdListener adListener = this.safedk_AdView_getAdListener_6454877f63bd48c17c9cb2b924030d02();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/AdView;->getAdListener()Lcom/google/android/gms/ads/AdListener;");
        return adListener;
    }

    @Override
    public AdSize getAdSize() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->getAdSize()Lcom/google/android/gms/ads/AdSize;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // Like getAdListener: the superclass result is discarded and null is returned while
            // the SDK is disabled.
            super.getAdSize();
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->getAdSize()Lcom/google/android/gms/ads/AdSize;");
        AdSize adSize = this.safedk_AdView_getAdSize_0891a3de19c00c7690e2619648a77f44();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/AdView;->getAdSize()Lcom/google/android/gms/ads/AdSize;");
        return adSize;
    }

    @Override
    public String getAdUnitId() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->getAdUnitId()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.getAdUnitId();
            // While disabled, callers receive whatever DexBridge.generateEmptyObject builds for
            // the String type descriptor, not the superclass's unit id.
            return (String)DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->getAdUnitId()Ljava/lang/String;");
        String adUnitId = this.safedk_AdView_getAdUnitId_e8a86a19419538a550074dd8b624cb94();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/AdView;->getAdUnitId()Ljava/lang/String;");
        return adUnitId;
    }

    @Override
    public InAppPurchaseListener getInAppPurchaseListener() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->getInAppPurchaseListener()Lcom/google/android/gms/ads/purchase/InAppPurchaseListener;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // The disabled branch again calls the superclass for its side effects only and hands
            // back null.
            super.getInAppPurchaseListener();
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->getInAppPurchaseListener()Lcom/google/android/gms/ads/purchase/InAppPurchaseListener;");
        InAppPurchaseListener inAppPurchaseListener = this.safedk_AdView_getInAppPurchaseListener_2179feb861fbcc31162e0548b28f1584();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/AdView;->getInAppPurchaseListener()Lcom/google/android/gms/ads/purchase/InAppPurchaseListener;");
        return inAppPurchaseListener;
    }

    @Override
    public String getMediationAdapterClassName() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->getMediationAdapterClassName()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.getMediationAdapterClassName();
            // Same as getAdUnitId: the disabled path returns the object
            // DexBridge.generateEmptyObject produces for the String descriptor.
            return (String)DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->getMediationAdapterClassName()Ljava/lang/String;");
        String className = this.safedk_AdView_getMediationAdapterClassName_90f5028b6bb5fa7c8e05b9685ca24390();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/AdView;->getMediationAdapterClassName()Ljava/lang/String;");
        return className;
    }

    @Override
    public boolean isLoading() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->isLoading()Z");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // While disabled, the view reports that it is not loading regardless of what the
            // superclass returned.
            super.isLoading();
            return false;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->isLoading()Z");
        boolean loading = this.safedk_AdView_isLoading_3572532364c2d199be6086c53dda2b5a();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/AdView;->isLoading()Z");
        return loading;
    }

    @Override
    public void loadAd(AdRequest adRequest) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->loadAd(Lcom/google/android/gms/ads/AdRequest;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // Unlike the getters, the disabled path forwards the request to the superclass in
            // full; only the timing is skipped.
            super.loadAd(adRequest);
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->loadAd(Lcom/google/android/gms/ads/AdRequest;)V");
        this.safedk_AdView_loadAd_24836f84fae859f78c9e17d8327adfbe(adRequest);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/AdView;->loadAd(Lcom/google/android/gms/ads/AdRequest;)V");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No logging here; when disabled, the view measures as 0 by 0 so it takes no space in its
        // layout, otherwise normal superclass measuring applies.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            this.setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void pause() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->pause()V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // Disabled pause still reaches the superclass, so pause and resume stay paired whether
            // or not timing is on.
            super.pause();
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->pause()V");
        this.safedk_AdView_pause_840c815929f053eacd9a005cc721e63e();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/AdView;->pause()V");
    }

    @Override
    public void resume() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->resume()V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // Mirrors pause: the superclass resume runs on both paths, and only the enabled path
            // is timed.
            super.resume();
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->resume()V");
        this.safedk_AdView_resume_3236b835a698b01372d3df27c3fde3cf();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/AdView;->resume()V");
    }

    /**
     * Each safedk_ method forwards straight to the superclass; calling one directly skips the
     * logging, the enabled check and the timing done by the overrides.
     */
    public void safedk_AdView_destroy_65f9b60d0300d516a211b73f981ce123() {
        super.destroy();
    }

    /**
     * Returns the superclass listener as is; the override relays this value only on the enabled
     * path.
     */
    public AdListener safedk_AdView_getAdListener_6454877f63bd48c17c9cb2b924030d02() {
        return super.getAdListener();
    }

    public AdSize safedk_AdView_getAdSize_0891a3de19c00c7690e2619648a77f44() {
        return super.getAdSize();
    }

    public String safedk_AdView_getAdUnitId_e8a86a19419538a550074dd8b624cb94() {
        return super.getAdUnitId();
    }

    public InAppPurchaseListener safedk_AdView_getInAppPurchaseListener_2179feb861fbcc31162e0548b28f1584() {
        return super.getInAppPurchaseListener();
    }

    public String safedk_AdView_getMediationAdapterClassName_90f5028b6bb5fa7c8e05b9685ca24390() {
        return super.getMediationAdapterClassName();
    }

    /**
     * Supplies the real loading state to isLoading on the enabled path; the disabled path never
     * calls this.
     */
    public boolean safedk_AdView_isLoading_3572532364c2d199be6086c53dda2b5a() {
        return super.isLoading();
    }

    public void safedk_AdView_loadAd_24836f84fae859f78c9e17d8327adfbe(AdRequest adRequest) {
        super.loadAd(adRequest);
    }

    public void safedk_AdView_pause_840c815929f053eacd9a005cc721e63e() {
        super.pause();
    }

    public void safedk_AdView_resume_3236b835a698b01372d3df27c3fde3cf() {
        super.resume();
    }

    /**
     * The setter bridges follow the same rule: a single super call, used only inside the enabled
     * branch of the matching override.
     */
    public void safedk_AdView_setAdListener_a438c40ab60420c2b347b47adf8edb3c(AdListener adListener) {
        super.setAdListener(adListener);
    }

    public void safedk_AdView_setAdSize_ac6b2c34801dc4f4b0a202ee50cdf98c(AdSize adSize) {
        super.setAdSize(adSize);
    }

    public void safedk_AdView_setAdUnitId_2726da161410df04918f7897ba47dfb9(String adUnitId) {
        super.setAdUnitId(adUnitId);
    }

    public void safedk_AdView_setInAppPurchaseListener_75f818decc7950849618738f9d1b8105(InAppPurchaseListener inAppPurchaseListener) {
        super.setInAppPurchaseListener(inAppPurchaseListener);
    }

    /**
     * Passes both arguments through unchanged to the superclass in their original order.
     */
    public void safedk_AdView_setPlayStorePurchaseParams_c79b48de0d41d7a402b42a01a197ef8a(PlayStorePurchaseListener playStorePurchaseListener, String publicKey) {
        super.setPlayStorePurchaseParams(playStorePurchaseListener, publicKey);
    }

    @Override
    public void setAdListener(AdListener adListener) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->setAdListener(Lcom/google/android/gms/ads/AdListener;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // Setters behave the same on both paths apart from timing: the value always reaches
            // the superclass.
            super.setAdListener(adListener);
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->setAdListener(Lcom/google/android/gms/ads/AdListener;)V");
        this.safedk_AdView_setAdListener_a438c40ab60420c2b347b47adf8edb3c(adListener);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/AdView;->setAdListener(Lcom/google/android/gms/ads/AdListener;)V");
    }

    @Override
    public void setAdSize(AdSize adSize) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->setAdSize(Lcom/google/android/gms/ads/AdSize;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // A disabled call still stores the size in the superclass, so later layout uses it
            // once the SDK is enabled.
            super.setAdSize(adSize);
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->setAdSize(Lcom/google/android/gms/ads/AdSize;)V");
        this.safedk_AdView_setAdSize_ac6b2c34801dc4f4b0a202ee50cdf98c(adSize);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/AdView;->setAdSize(Lcom/google/android/gms/ads/AdSize;)V");
    }

    @Override
    public void setAdUnitId(String adUnitId) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->setAdUnitId(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // The unit id reaches the superclass on both paths; only the enabled path records a
            // measurement.
            super.setAdUnitId(adUnitId);
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->setAdUnitId(Ljava/lang/String;)V");
        this.safedk_AdView_setAdUnitId_2726da161410df04918f7897ba47dfb9(adUnitId);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/AdView;->setAdUnitId(Ljava/lang/String;)V");
    }

    @Override
    public void setInAppPurchaseListener(InAppPurchaseListener inAppPurchaseListener) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->setInAppPurchaseListener(Lcom/google/android/gms/ads/purchase/InAppPurchaseListener;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // Forwarded unchanged while disabled, like the other setters.
            super.setInAppPurchaseListener(inAppPurchaseListener);
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->setInAppPurchaseListener(Lcom/google/android/gms/ads/purchase/InAppPurchaseListener;)V");
        this.safedk_AdView_setInAppPurchaseListener_75f818decc7950849618738f9d1b8105(inAppPurchaseListener);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/AdView;->setInAppPurchaseListener(Lcom/google/android/gms/ads/purchase/InAppPurchaseListener;)V");
    }

    @Override
    public void setPlayStorePurchaseParams(PlayStorePurchaseListener playStorePurchaseListener, String publicKey) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->setPlayStorePurchaseParams(Lcom/google/android/gms/ads/purchase/PlayStorePurchaseListener;Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // Both arguments reach the superclass even while disabled; the enabled path routes
            // through the bridge so the call is timed under its full signature key.
            super.setPlayStorePurchaseParams(playStorePurchaseListener, publicKey);
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->setPlayStorePurchaseParams(Lcom/google/android/gms/ads/purchase/PlayStorePurchaseListener;Ljava/lang/String;)V");
        this.safedk_AdView_setPlayStorePurchaseParams_c79b48de0d41d7a402b42a01a197ef8a(playStorePurchaseListener, publicKey);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/AdView;->setPlayStorePurchaseParams(Lcom/google/android/gms/ads/purchase/PlayStorePurchaseListener;Ljava/lang/String;)V");
    }
}
