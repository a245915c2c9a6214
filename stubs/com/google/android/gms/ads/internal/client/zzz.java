/*
 * Stand-in for the Google Mobile Ads SDK's ad view delegate (internal zzz), which the ad views
 * (BaseAdView and PublisherAdView) hand their settings and calls to. It keeps each setting that
 * the views read back; the others (the zza listener, purchase params, correlator and manual
 * impressions) it takes and ignores. A load finishes on the main looper (isLoading is true until
 * then): with an ad unit id and a size it puts a plain placeholder ad of the first size into the
 * ad view (its content description tells a banner from a native-express ad) and calls the ad
 * listener's onAdLoaded; without them it calls
 * onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST). While paused, a finished load waits for
 * resume; destroy empties the view and drops loads.
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.Correlator;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.doubleclick.OnCustomRenderedAdLoadedListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.purchase.InAppPurchaseListener;
import com.google.android.gms.ads.purchase.PlayStorePurchaseListener;

public class zzz {
	private final ViewGroup adView;
	private final boolean nativeExpress;
	private final Handler main = new Handler(Looper.getMainLooper());
	private AdListener adListener;
	private AdSize[] adSizes;
	private String adUnitId;
	private InAppPurchaseListener inAppPurchaseListener;
	private AppEventListener appEventListener;
	private OnCustomRenderedAdLoadedListener onCustomRenderedAdLoadedListener;
	private Runnable pending;
	private boolean finishedWhilePaused;
	private boolean paused;
	private boolean destroyed;

	public zzz(ViewGroup adView) {
		this(adView, null, false, false);
	}

	public zzz(ViewGroup adView, boolean nativeExpress) {
		this(adView, null, false, nativeExpress);
	}

	public zzz(ViewGroup adView, AttributeSet attrs, boolean attrsFlag) {
		this(adView, attrs, attrsFlag, false);
	}

	/** The attribute set and the flag passed with it are taken as given; this stand-in reads neither. */
	public zzz(ViewGroup adView, AttributeSet attrs, boolean attrsFlag, boolean nativeExpress) {
		this.adView = adView;
		this.nativeExpress = nativeExpress;
	}

	public AdListener getAdListener() {
		return adListener;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void zza(zza listener) {
	}

	public AdSize getAdSize() {
		return adSizes == null ? null : adSizes[0];
	}

	public AdSize[] getAdSizes() {
		return adSizes;
	}

	public void setAdSizes(AdSize... adSizes) {
		this.adSizes = adSizes;
	}

	public void zza(AdSize[] adSizes) {
		setAdSizes(adSizes);
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public InAppPurchaseListener getInAppPurchaseListener() {
		return inAppPurchaseListener;
	}

	public void setInAppPurchaseListener(InAppPurchaseListener inAppPurchaseListener) {
		this.inAppPurchaseListener = inAppPurchaseListener;
	}

	public void setPlayStorePurchaseParams(PlayStorePurchaseListener playStorePurchaseListener, String publicKey) {
	}

	public AppEventListener getAppEventListener() {
		return appEventListener;
	}

	public void setAppEventListener(AppEventListener appEventListener) {
		this.appEventListener = appEventListener;
	}

	public OnCustomRenderedAdLoadedListener getOnCustomRenderedAdLoadedListener() {
		return onCustomRenderedAdLoadedListener;
	}

	public void setOnCustomRenderedAdLoadedListener(OnCustomRenderedAdLoadedListener onCustomRenderedAdLoadedListener) {
		this.onCustomRenderedAdLoadedListener = onCustomRenderedAdLoadedListener;
	}

	public void setCorrelator(Correlator correlator) {
	}

	public void setManualImpressionsEnabled(boolean manualImpressionsEnabled) {
	}

	public void recordManualImpression() {
	}

	/** No adapter serves this stand-in's ads, so there is no adapter class name. */
	public String getMediationAdapterClassName() {
		return null;
	}

	public boolean isLoading() {
		return pending != null;
	}

	public void zza(AdRequest request) {
		load();
	}

	public void zza(PublisherAdRequest request) {
		load();
	}

	private void load() {
		if (destroyed) {
			return;
		}
		final String unit = adUnitId;
		final AdSize size = getAdSize();
		main.removeCallbacksAndMessages(null);
		finishedWhilePaused = false;
		pending = new Runnable() {
			@Override
			public void run() {
				if (paused) {
					finishedWhilePaused = true;
					return;
				}
				pending = null;
				if (unit == null || unit.isEmpty() || size == null) {
					if (adListener != null) {
						adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
					}
					return;
				}
				show(unit, size);
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		};
		main.post(pending);
	}

	private void show(String unit, AdSize size) {
		Context context = adView.getContext();
		View ad = new View(context);
		ad.setBackgroundColor(Color.LTGRAY);
		ad.setContentDescription((nativeExpress ? "native express ad " : "banner ad ") + unit + " " + size);
		adView.removeAllViews();
		adView.addView(ad, new ViewGroup.LayoutParams(size.getWidthInPixels(context), size.getHeightInPixels(context)));
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		if (finishedWhilePaused) {
			finishedWhilePaused = false;
			pending.run();
		}
	}

	public void destroy() {
		destroyed = true;
		main.removeCallbacksAndMessages(null);
		pending = null;
		finishedWhilePaused = false;
		adView.removeAllViews();
	}
}
