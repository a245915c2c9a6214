/*
 * Hosts a publisher ad in an Android ViewGroup by forwarding each ad operation to a zzz delegate
 * built in the constructor. Every public method logs its signature and then asks
 * DexBridge.isSDKEnabled about "com.google.ads". Only on a yes does it bracket a matching safedk_
 * method with StartTimeStats start and stop calls; that method does the real work on the delegate.
 * On a no, setters and lifecycle calls do nothing, and getters return null, false or an object
 * from DexBridge.generateEmptyObject. Measuring and layout follow the same gate: enabled, the view
 * sizes to its first child or its ad size and centers that child; disabled, it measures to zero.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.Correlator;
import com.google.android.gms.ads.internal.client.zzz;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Sizes and positions only the child at index 0, by hand in onMeasure and onLayout. The ad calls
 * themselves go through the delegate field.
 */
public final class PublisherAdView extends ViewGroup {
    /**
     * Made in every constructor. The safedk_ methods use it directly, while each public wrapper
     * calls them only after isSDKEnabled returns true.
     */
    private zzz delegate;

    /**
     * Fetches the StartTimeStats singleton inside the this(...) call, before the superclass
     * constructor runs, and hands it to the private constructor. This constructor's own log line
     * is written only after the private one returns, so the inner log appears first.
     */
    public PublisherAdView(Context context) {
        this(context, StartTimeStats.getInstance());
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;-><init>(Landroid/content/Context;)V");
    }

    /**
     * Same chaining as the one-argument form; attrs reach both the ViewGroup superclass and the
     * delegate.
     */
    public PublisherAdView(Context context, AttributeSet attrs) {
        this(context, attrs, StartTimeStats.getInstance());
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    /**
     * defStyle reaches only the ViewGroup superclass; the delegate built in the private
     * constructor receives attrs but never defStyle.
     */
    public PublisherAdView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, StartTimeStats.getInstance());
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    /**
     * The trailing StartTimeStats parameter keeps these private constructors apart from the public
     * ones with the same leading arguments. It is what lets the instance be obtained inside the
     * public constructor's this(...) call.
     */
    private PublisherAdView(Context context, AttributeSet attrs, int defStyle, StartTimeStats startTimeStats) {
        super(context, attrs, defStyle);
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        // The delegate is created also while the SDK is disabled, so that the view works once the
        // SDK is enabled; stopMeasure below runs either way.
        DexBridge.startMeasureIfSDKEnabled("com.google.ads|Lcom/google/android/gms/ads/doubleclick/PublisherAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        this.delegate = new zzz(this, attrs, true);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    /**
     * Two-argument counterpart of the constructor above; the platform ViewGroup(Context,
     * AttributeSet) constructor applies a default style of 0.
     */
    private PublisherAdView(Context context, AttributeSet attrs, StartTimeStats startTimeStats) {
        super(context, attrs);
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
        DexBridge.startMeasureIfSDKEnabled("com.google.ads|Lcom/google/android/gms/ads/doubleclick/PublisherAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
        this.delegate = new zzz(this, attrs, true);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    private PublisherAdView(Context context, StartTimeStats startTimeStats) {
        super(context);
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;-><init>(Landroid/content/Context;)V");
        DexBridge.startMeasureIfSDKEnabled("com.google.ads|Lcom/google/android/gms/ads/doubleclick/PublisherAdView;-><init>(Landroid/content/Context;)V");
        // No AttributeSet exists on this path, so the delegate is built from the view alone
        // through zzz's single-argument constructor rather than with attrs and a flag.
        this.delegate = new zzz(this);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;-><init>(Landroid/content/Context;)V");
    }

    /**
     * Forwards teardown to the delegate only when the SDK check passes. When it fails, the call
     * returns silently and the delegate gets no destroy call.
     */
    public void destroy() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->destroy()V");
        // The check runs on every call, so one view can take the enabled path on one call and the
        // disabled path on the next if DexBridge's answer changes between them.
        if (DexBridge.isSDKEnabled("com.google.ads")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            // Timing brackets only the delegate call. An exception from the delegate propagates
            // before stopMeasure, so that measurement gets no matching stop.
            startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->destroy()V");
            safedk_PublisherAdView_destroy_c7fceb538f6cde980c62ba002f535b4c();
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->destroy()V");
        }
    }

    public void safedk_PublisherAdView_destroy_c7fceb538f6cde980c62ba002f535b4c() {
        this.delegate.destroy();
    }

    /**
     * Returns null when disabled, which a caller cannot tell apart from an enabled view whose
     * delegate returns null.
     */
    public AdListener getAdListener() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getAdListener()Lcom/google/android/gms/ads/AdListener;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getAdListener()Lcom/google/android/gms/ads/AdListener;");
        AdListener result = safedk_PublisherAdView_getAdListener_ff457337b97ab5cc96812ec678f33bb4();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getAdListener()Lcom/google/android/gms/ads/AdListener;");
        return result;
    }

    public AdListener safedk_PublisherAdView_getAdListener_ff457337b97ab5cc96812ec678f33bb4() {
        return this.delegate.getAdListener();
    }

    /**
     * Disabled gives null. The enabled onMeasure path also calls this public getter, so the log,
     * gate and timing run again, nested inside the onMeasure measurement.
     */
    public AdSize getAdSize() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getAdSize()Lcom/google/android/gms/ads/AdSize;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getAdSize()Lcom/google/android/gms/ads/AdSize;");
        AdSize result = safedk_PublisherAdView_getAdSize_3aceb2ed00b9050bee0adfd977c71df8();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getAdSize()Lcom/google/android/gms/ads/AdSize;");
        return result;
    }

    public AdSize safedk_PublisherAdView_getAdSize_3aceb2ed00b9050bee0adfd977c71df8() {
        return this.delegate.getAdSize();
    }

    /**
     * The disabled path of this array getter does not return a null literal. It returns whatever
     * DexBridge.generateEmptyObject builds for the AdSize array descriptor, cast to AdSize[].
     */
    public AdSize[] getAdSizes() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getAdSizes()[Lcom/google/android/gms/ads/AdSize;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return (AdSize[]) DexBridge.generateEmptyObject("[Lcom/google/android/gms/ads/AdSize;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getAdSizes()[Lcom/google/android/gms/ads/AdSize;");
        AdSize[] result = safedk_PublisherAdView_getAdSizes_eba71eaa7a6a6a476615534cc7a77a28();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getAdSizes()[Lcom/google/android/gms/ads/AdSize;");
        return result;
    }

    public AdSize[] safedk_PublisherAdView_getAdSizes_eba71eaa7a6a6a476615534cc7a77a28() {
        return this.delegate.getAdSizes();
    }

    /**
     * As in getAdSizes, the disabled result comes from generateEmptyObject for the String
     * descriptor rather than from a null literal.
     */
    public String getAdUnitId() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getAdUnitId()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getAdUnitId()Ljava/lang/String;");
        String result = safedk_PublisherAdView_getAdUnitId_c33bb66d4b4efdddbba060b4f262d9e3();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getAdUnitId()Ljava/lang/String;");
        return result;
    }

    public String safedk_PublisherAdView_getAdUnitId_c33bb66d4b4efdddbba060b4f262d9e3() {
        return this.delegate.getAdUnitId();
    }

    /**
     * Disabled returns null, the same pattern as getAdListener.
     */
    public AppEventListener getAppEventListener() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getAppEventListener()Lcom/google/android/gms/ads/doubleclick/AppEventListener;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getAppEventListener()Lcom/google/android/gms/ads/doubleclick/AppEventListener;");
        AppEventListener result = safedk_PublisherAdView_getAppEventListener_621246077e642ce95779e3beed5c798a();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getAppEventListener()Lcom/google/android/gms/ads/doubleclick/AppEventListener;");
        return result;
    }

    public AppEventListener safedk_PublisherAdView_getAppEventListener_621246077e642ce95779e3beed5c798a() {
        return this.delegate.getAppEventListener();
    }

    /**
     * The value is read straight from the delegate; disabled returns a generateEmptyObject String,
     * as getAdUnitId does.
     */
    public String getMediationAdapterClassName() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getMediationAdapterClassName()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getMediationAdapterClassName()Ljava/lang/String;");
        String result = safedk_PublisherAdView_getMediationAdapterClassName_9039c3312f89e2db49f6f10710f5a56e();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getMediationAdapterClassName()Ljava/lang/String;");
        return result;
    }

    public String safedk_PublisherAdView_getMediationAdapterClassName_9039c3312f89e2db49f6f10710f5a56e() {
        return this.delegate.getMediationAdapterClassName();
    }

    /**
     * Disabled returns null; enabled, the value is whatever the delegate holds, including one set
     * through setOnCustomRenderedAdLoadedListener below.
     */
    public OnCustomRenderedAdLoadedListener getOnCustomRenderedAdLoadedListener() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getOnCustomRenderedAdLoadedListener()Lcom/google/android/gms/ads/doubleclick/OnCustomRenderedAdLoadedListener;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getOnCustomRenderedAdLoadedListener()Lcom/google/android/gms/ads/doubleclick/OnCustomRenderedAdLoadedListener;");
        OnCustomRenderedAdLoadedListener result = safedk_PublisherAdView_getOnCustomRenderedAdLoadedListener_254b4bdf1788efc64a91c8ce5f1f0d28();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->getOnCustomRenderedAdLoadedListener()Lcom/google/android/gms/ads/doubleclick/OnCustomRenderedAdLoadedListener;");
        return result;
    }

    public OnCustomRenderedAdLoadedListener safedk_PublisherAdView_getOnCustomRenderedAdLoadedListener_254b4bdf1788efc64a91c8ce5f1f0d28() {
        return this.delegate.getOnCustomRenderedAdLoadedListener();
    }

    /**
     * Disabled reports false, so a caller polling this while the SDK is off always sees a view
     * that is not loading.
     */
    public boolean isLoading() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->isLoading()Z");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return false;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->isLoading()Z");
        boolean result = safedk_PublisherAdView_isLoading_7499da73b3fe87c5fbecdd9cd16533df();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->isLoading()Z");
        return result;
    }

    public boolean safedk_PublisherAdView_isLoading_7499da73b3fe87c5fbecdd9cd16533df() {
        return this.delegate.isLoading();
    }

    /**
     * Disabled drops the request; the delegate never sees it, and nothing here reports that the
     * load was skipped.
     */
    public void loadAd(PublisherAdRequest publisherAdRequest) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->loadAd(Lcom/google/android/gms/ads/doubleclick/PublisherAdRequest;)V");
        if (DexBridge.isSDKEnabled("com.google.ads")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->loadAd(Lcom/google/android/gms/ads/doubleclick/PublisherAdRequest;)V");
            safedk_PublisherAdView_loadAd_8ae97b5234e4be7cc3e4672158ea0817(publisherAdRequest);
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->loadAd(Lcom/google/android/gms/ads/doubleclick/PublisherAdRequest;)V");
        }
    }

    public void safedk_PublisherAdView_loadAd_8ae97b5234e4be7cc3e4672158ea0817(PublisherAdRequest publisherAdRequest) {
        // zzaG turns the request into the form zza takes. A null publisherAdRequest throws
        // NullPointerException here, and this line is reached only on the enabled path.
        this.delegate.zza(publisherAdRequest.zzaG());
    }

    /**
     * Disabled skips layout entirely, so the first child keeps whatever bounds it had from an
     * earlier layout pass.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->onLayout(ZIIII)V");
        if (DexBridge.isSDKEnabled("com.google.ads")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->onLayout(ZIIII)V");
            safedk_PublisherAdView_onLayout_5f5c6a64561636f3160c542e24771d47(changed, left, top, right, bottom);
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->onLayout(ZIIII)V");
        }
    }

    // Centers the first visible child inside this view.
    protected void safedk_PublisherAdView_onLayout_5f5c6a64561636f3160c542e24771d47(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0);
        // An absent or GONE first child leaves nothing laid out, and children after index 0 are
        // never positioned here.
        if (childAt != null && childAt.getVisibility() != View.GONE) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Worked example: with left 0, right 320 and a child 300 wide, childLeft = (320 - 300)
            // / 2 = 10, so the child spans 10 to 310. An odd leftover such as 19 floors to 9,
            // putting the extra pixel on the right. A child wider than the view gives a negative
            // offset and overhangs both edges equally.
            int childLeft = ((right - left) - measuredWidth) / 2;
            // Same centering on the vertical axis. Offsets are relative to this view, because
            // right - left and bottom - top are its own width and height.
            int childTop = ((bottom - top) - measuredHeight) / 2;
            // Right and bottom are the offset plus the measured size, so the child keeps exactly
            // the size it was given during measuring.
            childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
        }
    }

    /**
     * On the enabled path, the return after the inner call keeps the zero-size lines below from
     * overwriting the measured result.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->onMeasure(II)V");
        if (DexBridge.isSDKEnabled("com.google.ads")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->onMeasure(II)V");
            safedk_PublisherAdView_onMeasure_2ce8dc80c0b1f5cfac871ac684b59011(widthMeasureSpec, heightMeasureSpec);
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->onMeasure(II)V");
            return;
        }
        // With the SDK disabled the view takes up no space.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overwrites the dimension super.onMeasure has just set, so the final size is 0 by 0
        // whatever the specs allow.
        setMeasuredDimension(0, 0);
    }

    // Sizes to the visible child, or to the ad size when there is none.
    protected void safedk_PublisherAdView_onMeasure_2ce8dc80c0b1f5cfac871ac684b59011(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        int width;
        View childAt = getChildAt(0);
        // A missing or GONE first child makes the view reserve space from its ad size instead, so
        // it can hold a size while it has no visible child.
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            // Goes through the public getter, which can return null; in that case both dimensions
            // stay 0 before the minimum and spec rules below.
            AdSize adSize = getAdSize();
            if (adSize != null) {
                Context context = getContext();
                // AdSize converts its dimensions to pixels for this context, so width and height
                // are in pixels like the measure specs.
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            } else {
                height = 0;
                width = 0;
            }
        } else {
            // measureChild applies this view's padding and the child's layout params to the parent
            // specs before measuring the child, so the child may come back smaller than the specs.
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
        }
        // Math.max first lifts each size to the suggested minimum from minWidth, minHeight or the
        // background. Then resolveSize applies the spec: a 320-pixel width resolves to 400 under
        // EXACTLY 400, to 300 under AT_MOST 300, and stays 320 under UNSPECIFIED.
        setMeasuredDimension(View.resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec), View.resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    /**
     * Disabled ignores the call, and the delegate is not told to pause.
     */
    public void pause() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->pause()V");
        if (DexBridge.isSDKEnabled("com.google.ads")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->pause()V");
            safedk_PublisherAdView_pause_2a424455d6c7a21a4ded6b53d84028d4();
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->pause()V");
        }
    }

    /**
     * Pauses the delegate directly, with no gate.
     */
    public void safedk_PublisherAdView_pause_2a424455d6c7a21a4ded6b53d84028d4() {
        this.delegate.pause();
    }

    /**
     * Disabled ignores the call, so no manual impression is passed to the delegate.
     */
    public void recordManualImpression() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->recordManualImpression()V");
        if (DexBridge.isSDKEnabled("com.google.ads")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->recordManualImpression()V");
            safedk_PublisherAdView_recordManualImpression_d640149af4c2c8fd8404c9a330bb923c();
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->recordManualImpression()V");
        }
    }

    public void safedk_PublisherAdView_recordManualImpression_d640149af4c2c8fd8404c9a330bb923c() {
        this.delegate.recordManualImpression();
    }

    /**
     * Gated on its own, apart from pause: a pause sent while enabled followed by a resume sent
     * while disabled leaves the delegate without the resume.
     */
    public void resume() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->resume()V");
        if (DexBridge.isSDKEnabled("com.google.ads")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->resume()V");
            safedk_PublisherAdView_resume_d1f420a6069c92b9893670e45750a53a();
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->resume()V");
        }
    }

    public void safedk_PublisherAdView_resume_d1f420a6069c92b9893670e45750a53a() {
        this.delegate.resume();
    }

    /**
     * A listener passed while disabled is dropped, not stored, so it is not attached later if the
     * SDK becomes enabled.
     */
    public void setAdListener(AdListener adListener) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setAdListener(Lcom/google/android/gms/ads/AdListener;)V");
        if (DexBridge.isSDKEnabled("com.google.ads")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setAdListener(Lcom/google/android/gms/ads/AdListener;)V");
            safedk_PublisherAdView_setAdListener_f8e58c81d4a96bc0769ba9dfcd32b1f0(adListener);
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setAdListener(Lcom/google/android/gms/ads/AdListener;)V");
        }
    }

    public void safedk_PublisherAdView_setAdListener_f8e58c81d4a96bc0769ba9dfcd32b1f0(AdListener adListener) {
        this.delegate.setAdListener(adListener);
    }

    /**
     * Validation lives in the inner method, so while disabled even a null or empty array is
     * accepted without an exception.
     */
    public void setAdSizes(AdSize... adSizes) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setAdSizes([Lcom/google/android/gms/ads/AdSize;)V");
        if (DexBridge.isSDKEnabled("com.google.ads")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setAdSizes([Lcom/google/android/gms/ads/AdSize;)V");
            safedk_PublisherAdView_setAdSizes_bb96f6e644a572a1802dd439367dc660(adSizes);
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setAdSizes([Lcom/google/android/gms/ads/AdSize;)V");
        }
    }

    public void safedk_PublisherAdView_setAdSizes_bb96f6e644a572a1802dd439367dc660(AdSize[] adSizes) {
        // Worked example: setAdSizes() with no arguments gives a length-0 array and throws. A
        // non-empty array that holds null elements passes this check and reaches the delegate as
        // is.
        if (adSizes == null || adSizes.length < 1) {
            throw new IllegalArgumentException("The supported ad sizes must contain at least one valid ad size.");
        }
        this.delegate.zza(adSizes);
    }

    /**
     * Dropped while disabled, like setAdListener; the unit id never reaches the delegate on that
     * path.
     */
    public void setAdUnitId(String adUnitId) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setAdUnitId(Ljava/lang/String;)V");
        if (DexBridge.isSDKEnabled("com.google.ads")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setAdUnitId(Ljava/lang/String;)V");
            safedk_PublisherAdView_setAdUnitId_79ebdd08a1288d3563bfe7ebbdc5e247(adUnitId);
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setAdUnitId(Ljava/lang/String;)V");
        }
    }

    public void safedk_PublisherAdView_setAdUnitId_79ebdd08a1288d3563bfe7ebbdc5e247(String adUnitId) {
        this.delegate.setAdUnitId(adUnitId);
    }

    /**
     * A listener passed while disabled is dropped, not kept for later, the same as with
     * setAdListener.
     */
    public void setAppEventListener(AppEventListener appEventListener) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setAppEventListener(Lcom/google/android/gms/ads/doubleclick/AppEventListener;)V");
        if (DexBridge.isSDKEnabled("com.google.ads")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setAppEventListener(Lcom/google/android/gms/ads/doubleclick/AppEventListener;)V");
            safedk_PublisherAdView_setAppEventListener_af52a53ab66334e2df45fe34eb89d0b7(appEventListener);
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setAppEventListener(Lcom/google/android/gms/ads/doubleclick/AppEventListener;)V");
        }
    }

    public void safedk_PublisherAdView_setAppEventListener_af52a53ab66334e2df45fe34eb89d0b7(AppEventListener appEventListener) {
        this.delegate.setAppEventListener(appEventListener);
    }

    /**
     * Gated the same way; a correlator passed while disabled is not stored anywhere.
     */
    public void setCorrelator(Correlator correlator) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setCorrelator(Lcom/google/android/gms/ads/Correlator;)V");
        if (DexBridge.isSDKEnabled("com.google.ads")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setCorrelator(Lcom/google/android/gms/ads/Correlator;)V");
            safedk_PublisherAdView_setCorrelator_5a80945737df9e68434c1ec7d2a3d394(correlator);
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setCorrelator(Lcom/google/android/gms/ads/Correlator;)V");
        }
    }

    public void safedk_PublisherAdView_setCorrelator_5a80945737df9e68434c1ec7d2a3d394(Correlator correlator) {
        this.delegate.setCorrelator(correlator);
    }

    /**
     * Disabled leaves the delegate's manual impression setting unchanged; only the enabled path
     * forwards the flag.
     */
    public void setManualImpressionsEnabled(boolean manualImpressionsEnabled) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setManualImpressionsEnabled(Z)V");
        if (DexBridge.isSDKEnabled("com.google.ads")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setManualImpressionsEnabled(Z)V");
            safedk_PublisherAdView_setManualImpressionsEnabled_c9d58bec20e5b260acd52183013c42ea(manualImpressionsEnabled);
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setManualImpressionsEnabled(Z)V");
        }
    }

    public void safedk_PublisherAdView_setManualImpressionsEnabled_c9d58bec20e5b260acd52183013c42ea(boolean manualImpressionsEnabled) {
        this.delegate.setManualImpressionsEnabled(manualImpressionsEnabled);
    }

    /**
     * Dropped while disabled, like the other listener setters; getOnCustomRenderedAdLoadedListener
     * then reads the delegate's value.
     */
    public void setOnCustomRenderedAdLoadedListener(OnCustomRenderedAdLoadedListener onCustomRenderedAdLoadedListener) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setOnCustomRenderedAdLoadedListener(Lcom/google/android/gms/ads/doubleclick/OnCustomRenderedAdLoadedListener;)V");
        if (DexBridge.isSDKEnabled("com.google.ads")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setOnCustomRenderedAdLoadedListener(Lcom/google/android/gms/ads/doubleclick/OnCustomRenderedAdLoadedListener;)V");
            safedk_PublisherAdView_setOnCustomRenderedAdLoadedListener_b7641730d205e925b783460b8f922587(onCustomRenderedAdLoadedListener);
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/doubleclick/PublisherAdView;->setOnCustomRenderedAdLoadedListener(Lcom/google/android/gms/ads/doubleclick/OnCustomRenderedAdLoadedListener;)V");
        }
    }

    public void safedk_PublisherAdView_setOnCustomRenderedAdLoadedListener_b7641730d205e925b783460b8f922587(OnCustomRenderedAdLoadedListener onCustomRenderedAdLoadedListener) {
        this.delegate.setOnCustomRenderedAdLoadedListener(onCustomRenderedAdLoadedListener);
    }
}
