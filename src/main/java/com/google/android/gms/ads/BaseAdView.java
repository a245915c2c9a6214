/*
 * Hosts one ad view as the first child of an Android ViewGroup and forwards all ad work to a
 * delegate that every constructor creates. Each public wrapper method logs its call, asks
 * DexBridge whether the com.google.ads SDK is enabled, and only then runs the matching Impl method
 * between startMeasure and stopMeasure on a StartTimeStats instance. While the SDK is disabled,
 * getters return null, false or an object from DexBridge.generateEmptyObject, and setters and
 * lifecycle calls do nothing. onMeasure reports a zero size and onLayout lays out nothing. The
 * Impl methods hold the real behaviour: they pass calls to the delegate, or they size and center
 * the first child.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.internal.client.zzz;
import com.google.android.gms.ads.purchase.InAppPurchaseListener;
import com.google.android.gms.ads.purchase.PlayStorePurchaseListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Subclasses pass an adViewType; only the value 2 makes isNativeExpressType true, and that flag is
 * handed to the delegate at construction and cannot change afterwards.
 */
class BaseAdView extends ViewGroup {
    /**
     * Assigned in the constructors, also while the SDK is disabled, so that the view works once
     * the SDK is enabled.
     */
    private zzz adViewDelegate;

    /**
     * logAndGetStats runs inside the this(...) argument because Java allows no statement before a
     * delegating constructor call; the StartTimeStats it returns is carried into the private
     * constructor, which calls stopMeasure once the delegate exists.
     */
    public BaseAdView(Context context, int adViewType) {
        this(context, adViewType, logAndGetStats("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;-><init>(Landroid/content/Context;I)V"));
    }

    /**
     * The trailing StartTimeStats parameter only carries the instance across the this(...) call;
     * it also keeps this signature apart from the public ones, e.g. (Context, AttributeSet, int,
     * StartTimeStats) against (Context, AttributeSet, int, int).
     */
    private BaseAdView(Context context, int adViewType, StartTimeStats startTimeStats) {
        super(context);
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;-><init>(Landroid/content/Context;I)V");
        DexBridge.startMeasureIfSDKEnabled("com.google.ads|Lcom/google/android/gms/ads/BaseAdView;-><init>(Landroid/content/Context;I)V");
        // Runs whether or not the SDK is enabled, so the field is never left null; adViewType 2
        // gives the delegate true, and any other value such as 0, 1 or -1 gives false.
        this.adViewDelegate = new zzz(this, isNativeExpressType(adViewType));
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;-><init>(Landroid/content/Context;I)V");
    }

    public BaseAdView(Context context, AttributeSet attributeSet, int adViewType) {
        this(context, attributeSet, adViewType, logAndGetStats("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"));
    }

    /**
     * defStyle reaches only the ViewGroup super constructor; the delegate gets the same
     * attributeSet and flags as in the constructor without a style.
     */
    public BaseAdView(Context context, AttributeSet attributeSet, int defStyle, int adViewType) {
        this(context, attributeSet, defStyle, adViewType, logAndGetStats("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V"));
    }

    private BaseAdView(Context context, AttributeSet attributeSet, int defStyle, int adViewType, StartTimeStats startTimeStats) {
        super(context, attributeSet, defStyle);
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
        DexBridge.startMeasureIfSDKEnabled("com.google.ads|Lcom/google/android/gms/ads/BaseAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
        // The false argument is passed as it stands.
        this.adViewDelegate = new zzz(this, attributeSet, false, isNativeExpressType(adViewType));
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
    }

    /**
     * Uses the two-argument ViewGroup constructor, so the view is built with a default style
     * attribute of 0; otherwise it matches the defStyle constructor.
     */
    private BaseAdView(Context context, AttributeSet attributeSet, int adViewType, StartTimeStats startTimeStats) {
        super(context, attributeSet);
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        DexBridge.startMeasureIfSDKEnabled("com.google.ads|Lcom/google/android/gms/ads/BaseAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        this.adViewDelegate = new zzz(this, attributeSet, false, isNativeExpressType(adViewType));
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    // Logs the constructor call before the delegated constructor runs.
    private static StartTimeStats logAndGetStats(String message) {
        Logger.d(message);
        return StartTimeStats.getInstance();
    }

    /**
     * A pure comparison: the same input always gives the same answer, whether or not it runs
     * inside a timed span.
     */
    private static boolean isNativeExpressTypeImpl(int adViewType) {
        return adViewType == 2;
    }

    /**
     * Timed wrapper around isNativeExpressTypeImpl. While the SDK is disabled it gives the untimed
     * result, so a type-2 view built in that state keeps its type once the SDK is enabled.
     */
    private static boolean isNativeExpressType(int adViewType) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;->zze(I)Z");
        // Computed before the enabled check so that the disabled path also has a value; when
        // enabled it is computed again inside the measured span, and it yields the same boolean.
        boolean result = isNativeExpressTypeImpl(adViewType);
                if (DexBridge.isSDKEnabled("com.google.ads")) {
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/BaseAdView;->zze(I)Z");
        result = isNativeExpressTypeImpl(adViewType);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;->zze(I)Z");
        }
        return result;
    }

    /**
     * While disabled the delegate's destroy is skipped; the public destroyImpl is then the only
     * way to reach it.
     */
    public void destroy() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;->destroy()V");
                if (DexBridge.isSDKEnabled("com.google.ads")) {
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/BaseAdView;->destroy()V");
        destroyImpl();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;->destroy()V");
        }
    }

    /**
     * Returns null while disabled, even if a listener was set earlier while the SDK was enabled,
     * because the delegate is not asked.
     */
    public AdListener getAdListener() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;->getAdListener()Lcom/google/android/gms/ads/AdListener;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/BaseAdView;->getAdListener()Lcom/google/android/gms/ads/AdListener;");
        AdListener adListener = getAdListenerImpl();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;->getAdListener()Lcom/google/android/gms/ads/AdListener;");
        return adListener;
    }

    /**
     * The null returned while disabled is also what onMeasureImpl sees through its call to
     * getAdSize, which then falls back to a 0 by 0 size.
     */
    public AdSize getAdSize() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;->getAdSize()Lcom/google/android/gms/ads/AdSize;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/BaseAdView;->getAdSize()Lcom/google/android/gms/ads/AdSize;");
        AdSize adSize = getAdSizeImpl();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;->getAdSize()Lcom/google/android/gms/ads/AdSize;");
        return adSize;
    }

    public String getAdUnitId() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;->getAdUnitId()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // Callers get whatever generateEmptyObject builds for the String descriptor, cast to
            // String, rather than null; any code that reads the result must accept that object.
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/BaseAdView;->getAdUnitId()Ljava/lang/String;");
        String adUnitId = getAdUnitIdImpl();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;->getAdUnitId()Ljava/lang/String;");
        return adUnitId;
    }

    public InAppPurchaseListener getInAppPurchaseListener() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;->getInAppPurchaseListener()Lcom/google/android/gms/ads/purchase/InAppPurchaseListener;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/BaseAdView;->getInAppPurchaseListener()Lcom/google/android/gms/ads/purchase/InAppPurchaseListener;");
        InAppPurchaseListener inAppPurchaseListener = getInAppPurchaseListenerImpl();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;->getInAppPurchaseListener()Lcom/google/android/gms/ads/purchase/InAppPurchaseListener;");
        return inAppPurchaseListener;
    }

    public String getMediationAdapterClassName() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;->getMediationAdapterClassName()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // Same disabled fallback as getAdUnitId: an object from generateEmptyObject instead of
            // the delegate's adapter class name.
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/BaseAdView;->getMediationAdapterClassName()Ljava/lang/String;");
        String className = getMediationAdapterClassNameImpl();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;->getMediationAdapterClassName()Ljava/lang/String;");
        return className;
    }

    public boolean isLoading() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;->isLoading()Z");
                // Reports not loading while disabled, even if a request started earlier is still
                // running in the delegate.
                if (!DexBridge.isSDKEnabled("com.google.ads")) {
                    return false;
                }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/BaseAdView;->isLoading()Z");
        boolean loading = isLoadingImpl();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;->isLoading()Z");
                return loading;
    }

    /**
     * A request made while disabled is dropped, not queued; the caller has to call loadAd again
     * once the SDK is enabled.
     */
    public void loadAd(AdRequest adRequest) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;->loadAd(Lcom/google/android/gms/ads/AdRequest;)V");
                if (DexBridge.isSDKEnabled("com.google.ads")) {
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/BaseAdView;->loadAd(Lcom/google/android/gms/ads/AdRequest;)V");
        loadAdImpl(adRequest);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;->loadAd(Lcom/google/android/gms/ads/AdRequest;)V");
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;->onLayout(ZIIII)V");
        // Skipping layout while disabled leaves any child with whatever bounds it already had.
        if (DexBridge.isSDKEnabled("com.google.ads")) {
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/BaseAdView;->onLayout(ZIIII)V");
        onLayoutImpl(changed, left, top, right, bottom);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;->onLayout(ZIIII)V");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;->onMeasure(II)V");
                if (!DexBridge.isSDKEnabled("com.google.ads")) {
                    // The view takes no space while the SDK is disabled.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    // The last setMeasuredDimension call wins, so this replaces the size that
                    // super.onMeasure just stored and keeps the disabled view at 0 by 0.
                    setMeasuredDimension(0, 0);
        } else {
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/BaseAdView;->onMeasure(II)V");
        onMeasureImpl(widthMeasureSpec, heightMeasureSpec);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;->onMeasure(II)V");
        }
    }

    public void pause() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;->pause()V");
                if (DexBridge.isSDKEnabled("com.google.ads")) {
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/BaseAdView;->pause()V");
        pauseImpl();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;->pause()V");
        }
    }

    public void resume() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;->resume()V");
                if (DexBridge.isSDKEnabled("com.google.ads")) {
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/BaseAdView;->resume()V");
        resumeImpl();
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;->resume()V");
        }
    }

    /**
     * The Impl methods are public and skip both the enabled check and the timing, so calling one
     * directly always reaches the delegate.
     */
    public void destroyImpl() {
        this.adViewDelegate.destroy();
    }

    public AdListener getAdListenerImpl() {
        return this.adViewDelegate.getAdListener();
    }

    public AdSize getAdSizeImpl() {
        return this.adViewDelegate.getAdSize();
    }

    public String getAdUnitIdImpl() {
        return this.adViewDelegate.getAdUnitId();
    }

    public InAppPurchaseListener getInAppPurchaseListenerImpl() {
        return this.adViewDelegate.getInAppPurchaseListener();
    }

    public String getMediationAdapterClassNameImpl() {
        return this.adViewDelegate.getMediationAdapterClassName();
    }

    public boolean isLoadingImpl() {
        return this.adViewDelegate.isLoading();
    }

    public void loadAdImpl(AdRequest adRequest) {
        // A null adRequest throws NullPointerException here, since zzaG is called on it directly;
        // the delegate receives the value zzaG returns, not the AdRequest itself.
        this.adViewDelegate.zza(adRequest.zzaG());
    }

    // Centers the first visible child inside this view.
    protected void onLayoutImpl(boolean changed, int left, int top, int right, int bottom) {
        // Only index 0 is used; any further children are neither measured in onMeasureImpl nor
        // laid out here.
        View childAt = getChildAt(0);
        // A gone child is not laid out and keeps its previous bounds.
        if (childAt != null && childAt.getVisibility() != View.GONE) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // left and right are in the parent's coordinates, but child positions are relative to
            // this view, so only the width difference counts. Width 320 and child 300 give 10. A
            // child of 340 gives -10 and overflows both sides equally, and odd slack such as 5
            // rounds down to 2.
            int childLeft = ((right - left) - measuredWidth) / 2;
            int childTop = ((bottom - top) - measuredHeight) / 2;
            childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
        }
    }

    // Measures the visible child, or falls back to the ad size when there is none.
    protected void onMeasureImpl(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeight;
        int measuredWidth;
        Context context;
        View childAt = getChildAt(0);
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            // Calls the gated getAdSize rather than getAdSizeImpl, so this logs again and opens a
            // second measure inside the one that onMeasure started.
            AdSize adSize = getAdSize();
            if (adSize != null) {
                context = getContext();
                // AdSize converts its dimensions to pixels with this view's context, so the result
                // depends on the display metrics of that context.
                measuredWidth = adSize.getWidthInPixels(context);
                measuredHeight = adSize.getHeightInPixels(context);
            } else {
                // With no ad size and no visible child, both sides start at 0, and only the
                // suggested minimums below can raise them.
                measuredHeight = 0;
                measuredWidth = 0;
            }
        } else {
            // measureChild applies this view's padding and the child's LayoutParams to the parent
            // specs before measuring the child.
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            measuredWidth = childAt.getMeasuredWidth();
            measuredHeight = childAt.getMeasuredHeight();
        }
        // Raises the size to the minimum width or height that comes from android:minWidth,
        // android:minHeight or the background, whichever is larger.
        measuredWidth = Math.max(measuredWidth, getSuggestedMinimumWidth());
        measuredHeight = Math.max(measuredHeight, getSuggestedMinimumHeight());

        // resolveSize gives the spec size under EXACTLY, the smaller value under AT_MOST, and the
        // computed value under UNSPECIFIED; e.g. desired 320 under AT_MOST 300 resolves to 300.
        setMeasuredDimension(View.resolveSize(measuredWidth, widthMeasureSpec), View.resolveSize(measuredHeight, heightMeasureSpec));
    }

    public void pauseImpl() {
        this.adViewDelegate.pause();
    }

    public void resumeImpl() {
        this.adViewDelegate.resume();
    }

    /**
     * Every listener is stored with setAdListener. One that is also a zza is registered a second
     * time through zza, and null clears that registration as well. A non-null listener that is not
     * a zza leaves any earlier zza registration in place.
     */
    public void setAdListenerImpl(AdListener adListener) {
        this.adViewDelegate.setAdListener(adListener);
        if (adListener != null && (adListener instanceof com.google.android.gms.ads.internal.client.zza)) {
            this.adViewDelegate.zza((com.google.android.gms.ads.internal.client.zza) adListener);
        } else if (adListener == null) {
            this.adViewDelegate.zza((com.google.android.gms.ads.internal.client.zza) null);
        }
    }

    public void setAdSizeImpl(AdSize adSize) {
        // A single AdSize is passed to setAdSizes as its only size.
        this.adViewDelegate.setAdSizes(adSize);
    }

    public void setAdUnitIdImpl(String adUnitId) {
        this.adViewDelegate.setAdUnitId(adUnitId);
    }

    public void setInAppPurchaseListenerImpl(InAppPurchaseListener inAppPurchaseListener) {
        this.adViewDelegate.setInAppPurchaseListener(inAppPurchaseListener);
    }

    public void setPlayStorePurchaseParamsImpl(PlayStorePurchaseListener playStorePurchaseListener, String publicKey) {
        this.adViewDelegate.setPlayStorePurchaseParams(playStorePurchaseListener, publicKey);
    }

    /**
     * A listener passed while disabled is discarded, not kept for later, so it has to be set again
     * after the SDK is enabled.
     */
    public void setAdListener(AdListener adListener) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;->setAdListener(Lcom/google/android/gms/ads/AdListener;)V");
                if (DexBridge.isSDKEnabled("com.google.ads")) {
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/BaseAdView;->setAdListener(Lcom/google/android/gms/ads/AdListener;)V");
        setAdListenerImpl(adListener);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;->setAdListener(Lcom/google/android/gms/ads/AdListener;)V");
        }
    }

    /**
     * Ignored while disabled; since onMeasureImpl falls back to this size, a view with no child
     * keeps its earlier size or 0 by 0.
     */
    public void setAdSize(AdSize adSize) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;->setAdSize(Lcom/google/android/gms/ads/AdSize;)V");
                if (DexBridge.isSDKEnabled("com.google.ads")) {
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/BaseAdView;->setAdSize(Lcom/google/android/gms/ads/AdSize;)V");
        setAdSizeImpl(adSize);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;->setAdSize(Lcom/google/android/gms/ads/AdSize;)V");
        }
    }

    /**
     * Ignored while disabled, so a later loadAd runs with whatever unit ID the delegate held
     * before.
     */
    public void setAdUnitId(String adUnitId) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;->setAdUnitId(Ljava/lang/String;)V");
                if (DexBridge.isSDKEnabled("com.google.ads")) {
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/BaseAdView;->setAdUnitId(Ljava/lang/String;)V");
        setAdUnitIdImpl(adUnitId);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;->setAdUnitId(Ljava/lang/String;)V");
        }
    }

    /**
     * Same gating as setAdListener: while disabled the delegate keeps its previous purchase
     * listener.
     */
    public void setInAppPurchaseListener(InAppPurchaseListener inAppPurchaseListener) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;->setInAppPurchaseListener(Lcom/google/android/gms/ads/purchase/InAppPurchaseListener;)V");
        if (DexBridge.isSDKEnabled("com.google.ads")) {
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/BaseAdView;->setInAppPurchaseListener(Lcom/google/android/gms/ads/purchase/InAppPurchaseListener;)V");
        setInAppPurchaseListenerImpl(inAppPurchaseListener);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;->setInAppPurchaseListener(Lcom/google/android/gms/ads/purchase/InAppPurchaseListener;)V");
        }
    }

    /**
     * Both arguments go to the delegate together in one call, and only while the SDK is enabled;
     * otherwise neither is stored.
     */
    public void setPlayStorePurchaseParams(PlayStorePurchaseListener playStorePurchaseListener, String publicKey) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/BaseAdView;->setPlayStorePurchaseParams(Lcom/google/android/gms/ads/purchase/PlayStorePurchaseListener;Ljava/lang/String;)V");
                if (DexBridge.isSDKEnabled("com.google.ads")) {
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/BaseAdView;->setPlayStorePurchaseParams(Lcom/google/android/gms/ads/purchase/PlayStorePurchaseListener;Ljava/lang/String;)V");
        setPlayStorePurchaseParamsImpl(playStorePurchaseListener, publicKey);
        startTimeStats.stopMeasure("Lcom/google/android/gms/ads/BaseAdView;->setPlayStorePurchaseParams(Lcom/google/android/gms/ads/purchase/PlayStorePurchaseListener;Ljava/lang/String;)V");
        }
    }
}
