/*
 * Wraps the base ad view so that each public ad call first writes a debug log line naming the
 * call, then asks DexBridge whether the "com.google.ads" SDK is enabled. When it is enabled, the
 * call is timed with the StartTimeStats singleton: startMeasure opens a span keyed by the method
 * descriptor string, a per-method safedk_ helper runs the BaseAdView implementation, and
 * stopMeasure closes the span with the same descriptor. When it is disabled, the base
 * implementation runs directly without timing, and getters return fixed fallback values instead of
 * the base result. Layout is gated too, so a disabled view measures to zero size. Each
 * startMeasure and its stopMeasure share one descriptor string, so a change to one must be
 * mirrored in the other.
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
 * Declares no fields of its own, so every value read or written here goes through BaseAdView;
 * being final, these overrides cannot be bypassed by a further subclass.
 */
public final class NativeExpressAdView extends BaseAdView {
    /**
     * Each of the three constructors passes the fixed value 2 as the last argument to the base
     * constructor, then logs, starts a measurement only if the SDK is enabled, and stops it at
     * once. Because Java requires super(...) to come first, base construction has already
     * finished, so the recorded span never covers it.
     */
    public NativeExpressAdView(Context context) {
        super(context, 2);
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/NativeExpressAdView;-><init>(Landroid/content/Context;)V");
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        DexBridge.startMeasureIfSDKEnabled("com.google.ads|Lcom/google/android/gms/ads/NativeExpressAdView;-><init>(Landroid/content/Context;)V");
        // stopMeasure runs unconditionally, whether or not startMeasureIfSDKEnabled opened a span
        // just before.
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/NativeExpressAdView;-><init>(Landroid/content/Context;)V");
    }

    /**
     * Two-argument form that Android's layout inflater calls for views declared in XML;
     * attributeSet is forwarded unchanged together with the fixed value 2.
     */
    public NativeExpressAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 2);
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/NativeExpressAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        DexBridge.startMeasureIfSDKEnabled("com.google.ads|Lcom/google/android/gms/ads/NativeExpressAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/NativeExpressAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    /**
     * Adds a default style attribute, forwarded before the fixed value 2; the logging and
     * measurement steps match the other two constructors.
     */
    public NativeExpressAdView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle, 2);
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/NativeExpressAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        DexBridge.startMeasureIfSDKEnabled("com.google.ads|Lcom/google/android/gms/ads/NativeExpressAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/NativeExpressAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    /**
     * Unlike most wrappers below, the enabled branch is tested first and ends in return. Without
     * that return, super.destroy() would run a second time after the helper had already called it.
     */
    @Override // com.google.android.gms.ads.BaseAdView
    public void destroy() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/NativeExpressAdView;->destroy()V");
        if (DexBridge.isSDKEnabled("com.google.ads")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/NativeExpressAdView;->destroy()V");
            safedk_NativeExpressAdView_destroy_50b16cbc99749609044976e7847245cd();
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/NativeExpressAdView;->destroy()V");
            return;
        }
        // Disabled branch: the base destroy logic still runs, only untimed, so it executes in both
        // branches.
        super.destroy();
    }

    @Override // com.google.android.gms.ads.BaseAdView
    public AdListener getAdListener() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/NativeExpressAdView;->getAdListener()Lcom/google/android/gms/ads/AdListener;");
        if (DexBridge.isSDKEnabled("com.google.ads")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/NativeExpressAdView;->getAdListener()Lcom/google/android/gms/ads/AdListener;");
            AdListener adListener = safedk_NativeExpressAdView_getAdListener_bc1f6f3b8e75ecfdd378ff48607bceac();
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/NativeExpressAdView;->getAdListener()Lcom/google/android/gms/ads/AdListener;");
            return adListener;
        }
        // Disabled: the base getter still runs, but its result is dropped and the caller gets
        // null, so callers must handle null even after setAdListener was called.
        super.getAdListener();
        return null;
    }

    @Override // com.google.android.gms.ads.BaseAdView
    public AdSize getAdSize() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/NativeExpressAdView;->getAdSize()Lcom/google/android/gms/ads/AdSize;");
        if (DexBridge.isSDKEnabled("com.google.ads")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/NativeExpressAdView;->getAdSize()Lcom/google/android/gms/ads/AdSize;");
            AdSize adSize = safedk_NativeExpressAdView_getAdSize_a300253da30362e0520146a03b7b7c40();
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/NativeExpressAdView;->getAdSize()Lcom/google/android/gms/ads/AdSize;");
            return adSize;
        }
        // Disabled: the base getter runs, yet null is returned, so a size set earlier is not
        // reported back.
        super.getAdSize();
        return null;
    }

    @Override // com.google.android.gms.ads.BaseAdView
    public String getAdUnitId() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/NativeExpressAdView;->getAdUnitId()Ljava/lang/String;");
        // Disabled branch comes first here. The string returned is built by
        // DexBridge.generateEmptyObject from the String type descriptor, not taken from the base
        // getter, so an id set earlier is not echoed back.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.getAdUnitId();
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/NativeExpressAdView;->getAdUnitId()Ljava/lang/String;");
        // Enabled: the base value is fetched through the helper so the timed span covers only that
        // call.
        String adUnitId = safedk_NativeExpressAdView_getAdUnitId_dccf8d565af64aa354cc2d06d751c6d2();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/NativeExpressAdView;->getAdUnitId()Ljava/lang/String;");
        return adUnitId;
    }

    @Override // com.google.android.gms.ads.BaseAdView
    public InAppPurchaseListener getInAppPurchaseListener() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/NativeExpressAdView;->getInAppPurchaseListener()Lcom/google/android/gms/ads/purchase/InAppPurchaseListener;");
        // Disabled: base getter is called for its effect, and the caller receives null.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.getInAppPurchaseListener();
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/NativeExpressAdView;->getInAppPurchaseListener()Lcom/google/android/gms/ads/purchase/InAppPurchaseListener;");
        InAppPurchaseListener inAppPurchaseListener = safedk_NativeExpressAdView_getInAppPurchaseListener_b644110f88a8c54f26b5111cd148ae73();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/NativeExpressAdView;->getInAppPurchaseListener()Lcom/google/android/gms/ads/purchase/InAppPurchaseListener;");
        return inAppPurchaseListener;
    }

    @Override // com.google.android.gms.ads.BaseAdView
    public String getMediationAdapterClassName() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/NativeExpressAdView;->getMediationAdapterClassName()Ljava/lang/String;");
        // Disabled: as in getAdUnitId, the string comes from DexBridge.generateEmptyObject rather
        // than from the base class.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.getMediationAdapterClassName();
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/NativeExpressAdView;->getMediationAdapterClassName()Ljava/lang/String;");
        String className = safedk_NativeExpressAdView_getMediationAdapterClassName_a8457dc59a56d043831e6b0d49f28e55();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/NativeExpressAdView;->getMediationAdapterClassName()Ljava/lang/String;");
        return className;
    }

    /**
     * Reports the base loading flag only while the SDK is enabled.
     */
    @Override // com.google.android.gms.ads.BaseAdView
    public boolean isLoading() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/NativeExpressAdView;->isLoading()Z");
        if (DexBridge.isSDKEnabled("com.google.ads")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/NativeExpressAdView;->isLoading()Z");
            boolean loading = safedk_NativeExpressAdView_isLoading_b23157b4f61e2f4b3610717544ce0685();
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/NativeExpressAdView;->isLoading()Z");
            return loading;
        }
        // Disabled: returns false regardless of the base answer, so a caller polling this sees
        // false even for a load started earlier while enabled.
        super.isLoading();
        return false;
    }

    @Override // com.google.android.gms.ads.BaseAdView
    public void loadAd(AdRequest adRequest) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/NativeExpressAdView;->loadAd(Lcom/google/android/gms/ads/AdRequest;)V");
        // Disabled: the request still reaches the base loadAd, only without timing, so turning the
        // SDK off does not by itself stop requests made through this method.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.loadAd(adRequest);
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/NativeExpressAdView;->loadAd(Lcom/google/android/gms/ads/AdRequest;)V");
        safedk_NativeExpressAdView_loadAd_1411262bf825f4ccef788d9afcce6bac(adRequest);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/NativeExpressAdView;->loadAd(Lcom/google/android/gms/ads/AdRequest;)V");
    }

    /**
     * No log line and no timing here, unlike the public calls above.
     */
    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // Disabled: setMeasuredDimension(0, 0) meets View's rule that onMeasure must record a
            // size, and the view takes no space in its parent.
            setMeasuredDimension(0, 0);
        } else {
            // Enabled: the base class measures normally with the parent's width and height specs.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override // com.google.android.gms.ads.BaseAdView
    public void pause() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/NativeExpressAdView;->pause()V");
        // Pause forwards to the base in both branches; only the timing differs.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.pause();
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/NativeExpressAdView;->pause()V");
        safedk_NativeExpressAdView_pause_ec0c9535e8ba377bfb1aaeb38cb29148();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/NativeExpressAdView;->pause()V");
    }

    @Override // com.google.android.gms.ads.BaseAdView
    public void resume() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/NativeExpressAdView;->resume()V");
        // Resume mirrors pause: base resume runs either way, timed only when enabled.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.resume();
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/NativeExpressAdView;->resume()V");
        safedk_NativeExpressAdView_resume_90c4d80648b42e488b2a0bb4929ebfa2();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/NativeExpressAdView;->resume()V");
    }

    @Override // com.google.android.gms.ads.BaseAdView
    public void setAdListener(AdListener adListener) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/NativeExpressAdView;->setAdListener(Lcom/google/android/gms/ads/AdListener;)V");
        // The listener reaches the base class in both branches, so it is stored even while
        // disabled, though getAdListener then returns null.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.setAdListener(adListener);
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/NativeExpressAdView;->setAdListener(Lcom/google/android/gms/ads/AdListener;)V");
        safedk_NativeExpressAdView_setAdListener_898a042ebc78fb4e12716bcd5708b3b3(adListener);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/NativeExpressAdView;->setAdListener(Lcom/google/android/gms/ads/AdListener;)V");
    }

    @Override // com.google.android.gms.ads.BaseAdView
    public void setAdSize(AdSize adSize) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/NativeExpressAdView;->setAdSize(Lcom/google/android/gms/ads/AdSize;)V");
        // The size is stored in both branches; getAdSize returns it only while the SDK is enabled.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.setAdSize(adSize);
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/NativeExpressAdView;->setAdSize(Lcom/google/android/gms/ads/AdSize;)V");
        safedk_NativeExpressAdView_setAdSize_96ac1fcd919e671088a51c9387c6b393(adSize);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/NativeExpressAdView;->setAdSize(Lcom/google/android/gms/ads/AdSize;)V");
    }

    @Override // com.google.android.gms.ads.BaseAdView
    public void setAdUnitId(String adUnitId) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/NativeExpressAdView;->setAdUnitId(Ljava/lang/String;)V");
        // The id is stored in both branches; getAdUnitId returns it only while the SDK is enabled.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.setAdUnitId(adUnitId);
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/NativeExpressAdView;->setAdUnitId(Ljava/lang/String;)V");
        safedk_NativeExpressAdView_setAdUnitId_1a4046870c43a7c56ba98e37cb427c68(adUnitId);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/NativeExpressAdView;->setAdUnitId(Ljava/lang/String;)V");
    }

    @Override // com.google.android.gms.ads.BaseAdView
    public void setInAppPurchaseListener(InAppPurchaseListener inAppPurchaseListener) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/NativeExpressAdView;->setInAppPurchaseListener(Lcom/google/android/gms/ads/purchase/InAppPurchaseListener;)V");
        // The listener is forwarded in both branches; getInAppPurchaseListener returns null while
        // disabled.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.setInAppPurchaseListener(inAppPurchaseListener);
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/NativeExpressAdView;->setInAppPurchaseListener(Lcom/google/android/gms/ads/purchase/InAppPurchaseListener;)V");
        safedk_NativeExpressAdView_setInAppPurchaseListener_dc67c43119472d6c02bbc20214bbbb9d(inAppPurchaseListener);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/NativeExpressAdView;->setInAppPurchaseListener(Lcom/google/android/gms/ads/purchase/InAppPurchaseListener;)V");
    }

    @Override // com.google.android.gms.ads.BaseAdView
    public void setPlayStorePurchaseParams(PlayStorePurchaseListener playStorePurchaseListener, String publicKey) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/NativeExpressAdView;->setPlayStorePurchaseParams(Lcom/google/android/gms/ads/purchase/PlayStorePurchaseListener;Ljava/lang/String;)V");
        // publicKey is passed through untouched in both branches; nothing in this class reads or
        // stores it.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.setPlayStorePurchaseParams(playStorePurchaseListener, publicKey);
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/NativeExpressAdView;->setPlayStorePurchaseParams(Lcom/google/android/gms/ads/purchase/PlayStorePurchaseListener;Ljava/lang/String;)V");
        safedk_NativeExpressAdView_setPlayStorePurchaseParams_f7537f0a5ecb81abb9695233054af911(playStorePurchaseListener, publicKey);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/NativeExpressAdView;->setPlayStorePurchaseParams(Lcom/google/android/gms/ads/purchase/PlayStorePurchaseListener;Ljava/lang/String;)V");
    }

    /**
     * Each safedk_ helper is a one-line bridge to the matching BaseAdView method. Inside it, super
     * binds to BaseAdView, so the helper never re-enters the override above and cannot loop.
     * Calling a helper directly skips the log line, the enabled check and the timing.
     */
    public void safedk_NativeExpressAdView_destroy_50b16cbc99749609044976e7847245cd() {
        super.destroy();
    }

    /**
     * Returns the base listener unchanged, including null when none was set.
     */
    public AdListener safedk_NativeExpressAdView_getAdListener_bc1f6f3b8e75ecfdd378ff48607bceac() {
        return super.getAdListener();
    }

    /**
     * Returns the base ad size unchanged; only the overriding getter swaps in null when disabled.
     */
    public AdSize safedk_NativeExpressAdView_getAdSize_a300253da30362e0520146a03b7b7c40() {
        return super.getAdSize();
    }

    /**
     * Returns the base ad unit id unchanged; the empty-object fallback exists only in the
     * override.
     */
    public String safedk_NativeExpressAdView_getAdUnitId_dccf8d565af64aa354cc2d06d751c6d2() {
        return super.getAdUnitId();
    }

    /**
     * Returns the base in-app purchase listener unchanged.
     */
    public InAppPurchaseListener safedk_NativeExpressAdView_getInAppPurchaseListener_b644110f88a8c54f26b5111cd148ae73() {
        return super.getInAppPurchaseListener();
    }

    /**
     * Returns the base mediation adapter class name unchanged.
     */
    public String safedk_NativeExpressAdView_getMediationAdapterClassName_a8457dc59a56d043831e6b0d49f28e55() {
        return super.getMediationAdapterClassName();
    }

    /**
     * Returns the base loading flag as is; only the override substitutes false when disabled.
     */
    public boolean safedk_NativeExpressAdView_isLoading_b23157b4f61e2f4b3610717544ce0685() {
        return super.isLoading();
    }

    /**
     * Passes the request object straight to the base loadAd.
     */
    public void safedk_NativeExpressAdView_loadAd_1411262bf825f4ccef788d9afcce6bac(AdRequest adRequest) {
        super.loadAd(adRequest);
    }

    /**
     * Calls the base pause with no checks of its own.
     */
    public void safedk_NativeExpressAdView_pause_ec0c9535e8ba377bfb1aaeb38cb29148() {
        super.pause();
    }

    /**
     * Calls the base resume with no checks of its own.
     */
    public void safedk_NativeExpressAdView_resume_90c4d80648b42e488b2a0bb4929ebfa2() {
        super.resume();
    }

    /**
     * Stores the listener through the base setter.
     */
    public void safedk_NativeExpressAdView_setAdListener_898a042ebc78fb4e12716bcd5708b3b3(AdListener adListener) {
        super.setAdListener(adListener);
    }

    /**
     * Stores the size through the base setter.
     */
    public void safedk_NativeExpressAdView_setAdSize_96ac1fcd919e671088a51c9387c6b393(AdSize adSize) {
        super.setAdSize(adSize);
    }

    /**
     * Stores the ad unit id through the base setter.
     */
    public void safedk_NativeExpressAdView_setAdUnitId_1a4046870c43a7c56ba98e37cb427c68(String adUnitId) {
        super.setAdUnitId(adUnitId);
    }

    /**
     * Stores the in-app purchase listener through the base setter.
     */
    public void safedk_NativeExpressAdView_setInAppPurchaseListener_dc67c43119472d6c02bbc20214bbbb9d(InAppPurchaseListener inAppPurchaseListener) {
        super.setInAppPurchaseListener(inAppPurchaseListener);
    }

    /**
     * Hands both the purchase listener and publicKey to the base method in the same order they
     * were received.
     */
    public void safedk_NativeExpressAdView_setPlayStorePurchaseParams_f7537f0a5ecb81abb9695233054af911(PlayStorePurchaseListener playStorePurchaseListener, String publicKey) {
        super.setPlayStorePurchaseParams(playStorePurchaseListener, publicKey);
    }
}
