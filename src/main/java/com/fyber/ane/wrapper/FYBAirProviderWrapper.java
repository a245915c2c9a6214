/*
 * Bridges the Fyber ad SDK to an AIR native extension by turning each ActionScript-side call into
 * a Fyber request and each SDK callback into a status event. Every request method records
 * currentFormat, builds a requester with this object as its callback, and fires it. The SDK
 * answers asynchronously through the listener methods below, which keep the returned Ad objects or
 * Intents in fields and dispatch a format name plus an event name through FyberContext.Instance.
 * The show methods consume those stored ads once, so a request and its availability callback must
 * come before a show. Activity starts and Intent edits go through the static wrappers at the end,
 * which log each call and skip a null Intent.
 */
package com.fyber.ane.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;
import com.fyber.ads.banners.BannerAd;
import com.fyber.ads.banners.BannerAdListener;
import com.fyber.ads.banners.NetworkBannerSize;
import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.interstitials.InterstitialAdCloseReason;
import com.fyber.ads.interstitials.InterstitialAdListener;
import com.fyber.ane.FyberContext;
import com.fyber.ane.enums.FYBErrorEvents;
import com.fyber.ane.enums.FYBFormats;
import com.fyber.ane.enums.FYBResultEvents;
import com.fyber.ane.enums.FYBStatusEvents;
import com.fyber.ane.objects.FYBVirtualCurrencyResponse;
import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;
import com.fyber.requesters.AdRequestCallback;
import com.fyber.requesters.BannerRequester;
import com.fyber.requesters.InterstitialRequester;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;
import com.fyber.requesters.VirtualCurrencyCallback;
import com.fyber.requesters.VirtualCurrencyRequester;
import com.fyber.utils.FyberLogger;
import com.fyber.utils.testsuite.IntegrationAnalyzer;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.FyberCameraBridge;
import com.safedk.android.utils.Logger;

import java.util.List;
import java.util.Map;

/**
 * This class extends the Fyber SDK and provides ways to communicate with the
 * NativeExtension ActionScript methods.
 */
public class FYBAirProviderWrapper implements RequestCallback,
		VirtualCurrencyCallback, AdRequestCallback, InterstitialAdListener,
		BannerAdListener {

	// --------------------------------------------------------------------------------------------
	// Constants
	// --------------------------------------------------------------------------------------------
	// Only assigned when the SafeDK-monitored SDK is enabled
	public static FYBAirProviderWrapper INSTANCE = null;
	public static final String TAG = "FYB.ProviderWrapper";

	// --------------------------------------------------------------------------------------------
	// Members
	// --------------------------------------------------------------------------------------------
	protected String listenerObjectName;
	/**
	 * Set by launchOfferWall and showTestSuiteUI; onAdAvailable(Intent) builds and starts the
	 * offer wall proxy from it, so it must be set before an offer wall becomes available.
	 */
	private Activity wrapperActivity;
	/**
	 * Format of the most recent request, null until the first one; onRequestError reports every
	 * error under it, so with two requests in flight an error is tagged with whichever was
	 * requested last.
	 */
	private FYBFormats currentFormat;
	/**
	 * An interstitial can arrive either as an Ad through onAdAvailable(Ad) or as an Intent through
	 * onAdAvailable(Intent); showInterstitial uses the Ad when both are present and clears
	 * whichever it shows.
	 */
	private Ad interstitialAd;
	private Intent interstitialIntent;
	/**
	 * Filled only by onAdAvailable(Intent) for REWARDED_VIDEO and cleared by showRewardedVideo, so
	 * each available video is shown at most once.
	 */
	private Intent rewardedVideoIntent;
	private BannerAd bannerAd;
	/**
	 * True once showBanner has called start on the current banner, reset by destroyBanner; it
	 * decides between starting and merely showing.
	 */
	private boolean bannerStarted = false;
	/**
	 * A Gravity constant applied on every showBanner; it stays 0 until withBannerPosition sets it.
	 */
	private int bannerPosition;
	private boolean bannerLoaded = false;

	static {
		Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/ane/wrapper/FYBAirProviderWrapper;-><clinit>()V");
		// Only when DexBridge reports the com.fyber SDK enabled is INSTANCE created, and its
		// creation is timed between startMeasure and stopMeasure under the same signature string
		// that is logged above.
		if (DexBridge.isSDKEnabled("com.fyber")) {
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.fyber",
					"Lcom/fyber/ane/wrapper/FYBAirProviderWrapper;-><clinit>()V");
			safedk_FYBAirProviderWrapper_clinit_d055bfd99a9af96cbcbd16d1277acc43();
			instance.stopMeasure("Lcom/fyber/ane/wrapper/FYBAirProviderWrapper;-><clinit>()V");
		}
	}

	static void safedk_FYBAirProviderWrapper_clinit_d055bfd99a9af96cbcbd16d1277acc43() {
		// The shared instance gets an empty listener object name.
		INSTANCE = new FYBAirProviderWrapper("");
	}

	// --------------------------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------------------------
	public FYBAirProviderWrapper(String listenerObjectName) {
		this.listenerObjectName = listenerObjectName;
	}

	// --------------------------------------------------------------------------------------------
	// Member classes being used from FyberAir
	// --------------------------------------------------------------------------------------------
	/**
	 * Returns the name of the object that will receive the callback for the
	 * events sent by the FYBResultEvents items
	 * 
	 * @return Name of the object that will receive this events
	 */

	protected String getListenerObjectName() {
		return this.listenerObjectName;
	}

	/*******************************************************************************
	 * Launch offerwall precondition: start method was previously called Method
	 * that launches the Fyber SDK offerwall activity, shouldCloseOfferwall
	 * specifies if the wall should be closed automatically; customParameters
	 * are parameters necessary in order to target the user Example signature:
	 * launchOfferWall(false, new Dictionary, Activity )
	 */
	public void launchOfferWall(boolean shouldCloseOfferWallAfterExit,
			Map<String, String> customParameters, Activity fReference) {
		// Kept because the offer wall result arrives later in onAdAvailable(Intent), which starts
		// the proxy activity from this reference rather than from the application context used for
		// the request.
		wrapperActivity = fReference;
		currentFormat = FYBFormats.OFFER_WALL;
		// Any exception while building or sending the request is logged and swallowed, so the
		// caller gets no event; the verbose log after the block still runs.
		try {
			OfferWallRequester offerWallRequester = OfferWallRequester
					.create(this)
					.closeOnRedirect(shouldCloseOfferWallAfterExit)
					.addParameters(customParameters)
					.withCallback(this);

			// The outcome comes back asynchronously through onAdAvailable(Intent),
			// onAdNotAvailable or onRequestError.
			offerWallRequester
					.request(wrapperActivity.getApplicationContext());
			FyberLogger.i(TAG, "shouldCloseOfferWall "
					+ shouldCloseOfferWallAfterExit);
			// A null customParameters makes this toString throw, which the catch below logs.
			FyberLogger.i(TAG, "customParameters "
					+ customParameters.toString());
		} catch (Exception e) {
			FyberLogger.e(TAG, "Fyber Air SDK Exception: ", e);
		}
		FyberLogger.v(TAG, "Launch Offer Wall");
	}

	/*******************************************************************************
	 * Interstitial, request interstitial ad with the designated customParameters
	 * interstitials have three dismiss reasons event upon success
	 * USER_CLOSED,USER_CLICKED, or finished VIDEO_ENDED if there is no ad
	 * INTERSTITIAL_UNAVAILABLE event is dispatched
	 */
	public void requestInterstitial(Activity fReference,
			Map<String, String> customParameters) {
		// Set before requesting so that onRequestError reports failures under the interstitial
		// format.
		currentFormat = FYBFormats.INTERSTITIAL;
		InterstitialRequester interstitialRequester = InterstitialRequester
				.create(this);
		// No try block here, so an exception from the requester reaches the caller instead of
		// becoming an event.
		interstitialRequester.addParameters(customParameters).request(
				fReference.getApplicationContext());
		FyberLogger.v(TAG, "Request Interstitial");
	}

	/*******************************************************************************
	 * Shows an interstitial ad if previously available status, shows
	 * interstitial, if none is available an INTERSTITIAL_ERROR event is
	 * dispatched
	 */

	public void showInterstitial(Activity fReference) {
		// Three cases: nothing stored dispatches INTERSTITIAL_ERROR, a stored Ad is started
		// directly, otherwise the stored Intent is launched.
		if (interstitialAd == null && interstitialIntent == null) {
			FyberContext.Instance.dispatchStatusEventAsync(
					FYBFormats.INTERSTITIAL.toString(),
					FYBResultEvents.INTERSTITIAL_ERROR.toString());
		} else if (interstitialAd != null) {
			// Attaching this listener is what makes onAdShown, onAdClosed, onAdClicked and
			// onAdError dispatch interstitial events for this ad.
			interstitialAd.withListener(this);
			interstitialAd.start(fReference);
			// Cleared so the ad is shown once; a second show without a new availability falls
			// through to the Intent or to INTERSTITIAL_ERROR.
			interstitialAd = null;
			FyberLogger.v(TAG, "Show Interstitial ");
		} else {
			// The SDK Intent keeps its extras and only gets FYBAirInterstitialActivity as its
			// target class before being started from fReference.
			safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(
					fReference,
					safedk_Intent_setClass_ad8a2c6583f11f7c1749a5a7abcfe09c(
							interstitialIntent, fReference,
							FYBAirInterstitialActivity.class));
			// One-shot, like the Ad path: the next show needs a fresh INTERSTITIAL availability.
			interstitialIntent = null;
			FyberLogger.v(TAG, "Show Air Interstitial ");
		}
	}

	/*******************************************************************************
	 * Rewarded video, request rewarded video ad with the designated
	 * customParameters shouldRequestVCS attaches a VirtualCurrencyRequester to the
	 * request, notifyUserOnReward allows a native pop up for success VCS and
	 * notifyUserOnCompletion notifies the user when the video is completed
	 */
	public void requestRewardedVideo(Activity fReference,
			boolean shouldRequestVCS, boolean notifyUserOnReward,
			boolean notifyUserOnCompletion, Map<String, String> customParameters) {
		// Set first so request errors are reported under the rewarded video format.
		currentFormat = FYBFormats.REWARDED_VIDEO;
		RewardedVideoRequester rvRequester = RewardedVideoRequester
				.create(this);

		// notifyUserOnReward only takes effect when shouldRequestVCS attaches the currency requester.
		if (shouldRequestVCS) {
			// setup VirtualCurrencyRequester for rewarded video
			VirtualCurrencyRequester vcsRequester = VirtualCurrencyRequester
					.create(this).notifyUserOnReward(notifyUserOnReward);

			// The currency requester is created with this object and travels with the video
			// request; without shouldRequestVCS none is attached.
			rvRequester.withVirtualCurrencyRequester(vcsRequester);
		}

		rvRequester.notifyUserOnCompletion(notifyUserOnCompletion).addParameters(
				customParameters);

		// Availability arrives as an Intent in onAdAvailable(Intent), which stores it for
		// showRewardedVideo and dispatches RV_AVAILABLE.
		rvRequester.request(fReference.getApplicationContext());
		FyberLogger.v(TAG, "Request Rewarded Video ");
	}

	/*******************************************************************************
	 * Shows rewarded video ad if previously available status, shows rewarded
	 * video
	 */
	public void showRewardedVideo(Activity fReference) {
		// Without a stored Intent, which needs an RV_AVAILABLE since the last show, RV_ERROR is
		// dispatched and nothing starts.
		if (rewardedVideoIntent == null) {
			FyberContext.Instance.dispatchStatusEventAsync(
					FYBFormats.REWARDED_VIDEO.toString(),
					FYBResultEvents.RV_ERROR.toString());
		} else {
			// The SDK Intent is retargeted to FYBAirRewardedVideoActivity, keeping its extras, and
			// started from fReference.
			safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(
					fReference,
					safedk_Intent_setClass_ad8a2c6583f11f7c1749a5a7abcfe09c(
							rewardedVideoIntent, fReference,
							FYBAirRewardedVideoActivity.class));
			rewardedVideoIntent = null;
			FyberLogger.v(TAG, "Show Rewarded Video ");
		}
	}

	/*******************************************************************************
	 * Virtual Currency, request virtual currency with the designated
	 * customParameters, shouldNotifyUser will allow a native pop up for
	 * success VCS
	 */
	public void requestVirtualCurrency(boolean shouldNotifyUser,
			String currencyID, Map<String, String> customParameters,
			Activity fReference) {
		// Results come back through onSuccess or onError, and request errors through
		// onRequestError under the VCS format.
		currentFormat = FYBFormats.VCS;
		try {
			// Any exception while building or sending is logged and swallowed, with no event sent.
			VirtualCurrencyRequester vcRequester = VirtualCurrencyRequester
					.create(this).notifyUserOnReward(shouldNotifyUser)
					.forCurrencyId(currencyID).addParameters(customParameters)
					.withCallback(this);
			vcRequester.request(fReference.getApplicationContext());
		} catch (Exception e) {
			FyberLogger.e(TAG, "Fyber Air SDK Exception: ", e);
		}

		FyberLogger.v(TAG, "Request Virtual currency");
	}

	/**
	 * This method gets a BannerRequester and sets this class as the callback
	 * object in order to process the banner callbacks.
	 */
	public void requestBanner(Activity fReference, List<NetworkBannerSize> sizes, Map<String, String> customParameters) {
		// Set first so request errors are reported under the banner format.
		currentFormat = FYBFormats.BANNER;

		BannerRequester bRequester = BannerRequester.create(this);

		// Each listed size is added to the requester; an empty list adds none, and a null list
		// throws here.
		for (NetworkBannerSize networkBannerSize : sizes) {
			bRequester.withNetworkSize(networkBannerSize);
		}
		// Unlike the other requests this one receives the Activity itself rather than its
		// application context.
		bRequester.addParameters(customParameters).request(fReference);
		FyberLogger.v(TAG, "Request Banner ");
	}

	/**
	 * This method set that the position of the requested banner in the next
	 * show
	 * 
	 * @param position
	 *            position of the banner being requested
	 */
	public void withBannerPosition(String position) {
		// Null or "banner_bottom" selects BOTTOM, "banner_top" selects TOP, and any other string
		// dispatches BANNER_ERROR; for example "banner_middle" sends the error and leaves
		// bannerPosition at its previous value.
		if (position != null && !position.equals("banner_bottom")) {
			if (position.equals("banner_top")) {
				bannerPosition = Gravity.TOP;
			} else {
				FyberContext.Instance.dispatchStatusEventAsync(
						FYBFormats.BANNER.toString(),
						FYBResultEvents.BANNER_ERROR.toString());
			}
		} else {
			// Default values used to ask for banner bottom
			// or if the @var position is null
			bannerPosition = Gravity.BOTTOM;
		}
	}

	/**
	 * This method start the loaded banner
	 * or add it to a view if previously started
	 */
	public void showBanner(Activity fReference) {
		// Does nothing and sends no event until onAdAvailable(Ad) has stored a banner.
		if (bannerAd != null) {
			// Position is reapplied on each show, so calling withBannerPosition between shows
			// moves the banner.
			bannerAd.withPosition(bannerPosition);
			// The first show after availability or destroy starts the banner; later shows only
			// make it visible again.
			if (bannerStarted) {
				bannerAd.show();
			} else if (bannerAd.canStart()) {
				bannerAd.start(fReference);
				bannerStarted = true;
			} else {
				FyberLogger.i(TAG, "Banner Ad is not ready to show yet.");
			}
			bannerAd.show();
		}
	}

	/**
	 * This methed hide a banner if previously shown
	 */
	public void hideBanner() {
		// No-op when no banner has arrived.
		if (bannerAd != null) {
			bannerAd.hide();
		}
	}

	/**
	 * This method destroy a banner if previously created
	 */
	public void destroyBanner() {
		if (bannerAd != null) {
			// Clearing bannerStarted means a later showBanner on the same reference goes through
			// canStart and start again; the reference itself is only dropped by reset.
			bannerAd.destroy();
			bannerStarted = false;
		}
	}

	// --------------------------------------------------------------------------------------------
	// Callback methods
	// --------------------------------------------------------------------------------------------

	@Override
	public void onAdError(BannerAd ad, String errorMessage) {
		// The banner listener methods fire only for a banner that onAdAvailable(Ad) registered
		// this object on, and each maps one SDK event to one banner event.
		FyberContext.Instance.dispatchStatusEventAsync(
			FYBFormats.BANNER.toString(),
			FYBResultEvents.BANNER_ERROR.toString());
		}

	@Override
	public void onAdLoaded(BannerAd ad) {
		FyberContext.Instance.dispatchStatusEventAsync(
			FYBFormats.BANNER.toString(),
			FYBResultEvents.BANNER_LOADED.toString());
		}

	@Override
	public void onAdClicked(BannerAd ad) {
		FyberContext.Instance.dispatchStatusEventAsync(
			FYBFormats.BANNER.toString(),
			FYBResultEvents.BANNER_CLICKED.toString());
		}

	@Override
	public void onAdLeftApplication(BannerAd ad) {
		FyberContext.Instance.dispatchStatusEventAsync(
			FYBFormats.BANNER.toString(),
			FYBResultEvents.BANNER_AD_LEFT_APP.toString());
		}

	@Override
	public void onAdAvailable(Intent intent) {
		// An Intent whose format cannot be read is only logged; no event reaches the listener.
		AdFormat adFormat = AdFormat.fromIntent(intent);
		if (adFormat == null) {
			FyberLogger.d(TAG, "Unknown intent!");
		} else {
			switch (adFormat) {
			case OFFER_WALL:
				FyberLogger.i(TAG, "OfferWall available.");
				// The proxy Intent is built on wrapperActivity, which launchOfferWall set.
				Intent newIntent = new Intent(wrapperActivity,
						FYBAirOfferWallProxy.class);
				// Copies every extra of the SDK Intent into the proxy Intent so the proxy receives
				// the offer wall data.
				safedk_Intent_putExtras_0f8aaff0467087bf7ff6aa58283e560e(
						newIntent, intent);
				// Started for a result with the OFFER_WALL integer value as request code; no
				// availability event is dispatched for the offer wall.
				safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(
						wrapperActivity, newIntent,
						FYBFormats.OFFER_WALL.getIntegerValue());
				break;
			case INTERSTITIAL:
				FyberLogger.i(TAG, "Interstitial available.");
				// Only the Intent is stored; an Ad stored earlier by onAdAvailable(Ad) is left in
				// place and takes precedence in showInterstitial.
				interstitialIntent = intent;
				FyberContext.Instance.dispatchStatusEventAsync(
						FYBFormats.INTERSTITIAL.toString(),
						FYBResultEvents.INTERSTITIAL_AVAILABLE.toString());
				break;
			case REWARDED_VIDEO:
				FyberLogger.i(TAG, "Rewarded Video available.");
				rewardedVideoIntent = intent;
				FyberContext.Instance.dispatchStatusEventAsync(
						FYBFormats.REWARDED_VIDEO.toString(),
						FYBResultEvents.RV_AVAILABLE.toString());
				break;

			default:
				FyberLogger.i(TAG, "Unsupported format received! " + adFormat);
				break;
			}
			FyberLogger.v(this.TAG, "Ad available " + adFormat + ".");
		}
	}

	@Override
	public void onAdAvailable(Ad ad) {
		// Only interstitial and banner formats are handled on this path; any other format is
		// logged below and dispatches nothing.
		switch (ad.getAdFormat()) {

		case INTERSTITIAL:
			FyberLogger.i(TAG, "Interstitial available.");
			interstitialAd = ad;
			FyberContext.Instance.dispatchStatusEventAsync(
					FYBFormats.INTERSTITIAL.toString(),
					FYBResultEvents.INTERSTITIAL_AVAILABLE.toString());
			break;
		case BANNER:
			// The cast relies on the BANNER format always arriving with a BannerAd instance.
			bannerAd = (BannerAd) ad;
			// Registering this object routes the banner's load, error, click and leave-app
			// callbacks to the methods above.
			bannerAd.withListener(this);
			FyberLogger.i(TAG, "Banner available.");
			FyberContext.Instance.dispatchStatusEventAsync(
					FYBFormats.BANNER.toString(),
					FYBResultEvents.BANNER_AVAILABLE.toString());
			break;
		default:
			break;
		}

		FyberLogger.v(this.TAG, "Ad available for Ad " + ad.toString()
				+ " and Ad Format " + ad.getAdFormat() + ".");
	}

	@Override
	public void onAdNotAvailable(AdFormat adFormat) {
		// Each format maps to its own unavailable event; the offer wall alone uses
		// FYBStatusEvents.OFW_FAILURE, and unknown formats are only logged.
		switch (adFormat) {
		case OFFER_WALL:
			FyberLogger.i(TAG, "OfferWall not available.");
			FyberContext.Instance.dispatchStatusEventAsync(
					FYBFormats.OFFER_WALL.toString(),
					FYBStatusEvents.OFW_FAILURE.toString());
			break;
		case INTERSTITIAL:
			FyberLogger.i(TAG, "Interstitial not available.");
			FyberContext.Instance.dispatchStatusEventAsync(
					FYBFormats.INTERSTITIAL.toString(),
					FYBResultEvents.INTERSTITIAL_UNAVAILABLE.toString());
			break;
		case REWARDED_VIDEO:
			FyberLogger.i(TAG, "Rewarded Video not available.");
			FyberContext.Instance.dispatchStatusEventAsync(
					FYBFormats.REWARDED_VIDEO.toString(),
					FYBResultEvents.RV_UNAVAILABLE.toString());
			break;
		case BANNER:
			FyberLogger.i(TAG, "Banner not available.");
			FyberContext.Instance.dispatchStatusEventAsync(
					FYBFormats.BANNER.toString(),
					FYBResultEvents.BANNER_UNAVAILABLE.toString());
			break;
		default:
			FyberLogger.i(TAG, "Unsupported format received! " + adFormat);
			break;
		}

		FyberLogger.v(this.TAG, "Ad not available " + adFormat);
	}

	@Override
	public void onRequestError(RequestError requestError) {
		// The format is taken from currentFormat, the last request made, because the error itself
		// carries none.
		String selectedFormat = currentFormat.toString();
		switch (requestError) {
		case DEVICE_NOT_SUPPORTED:
			FyberContext.Instance.dispatchStatusEventAsync(selectedFormat,
					FYBErrorEvents.DEVICE_NOT_SUPPORTED.toString());
			break;
		case CONNECTION_ERROR:
			FyberContext.Instance.dispatchStatusEventAsync(selectedFormat,
					FYBErrorEvents.CONNECTION_ERROR.toString());
			break;
		case SDK_NOT_STARTED:
			FyberContext.Instance.dispatchStatusEventAsync(selectedFormat,
					FYBErrorEvents.SDK_NOT_STARTED.toString());
			break;
		case NULL_CONTEXT_REFERENCE:
			FyberContext.Instance.dispatchStatusEventAsync(selectedFormat,
					FYBErrorEvents.NULL_CONTEXT_REFERENCE.toString());
			break;
		case SECURITY_TOKEN_NOT_PROVIDED:
			FyberContext.Instance.dispatchStatusEventAsync(selectedFormat,
					FYBErrorEvents.SECURITY_TOKEN_NOT_PROVIDED.toString());
			break;
		case ERROR_REQUESTING_ADS:
			FyberContext.Instance.dispatchStatusEventAsync(selectedFormat,
					FYBErrorEvents.ERROR_REQUESTING_ADS.toString());
			break;
		// OTHER_ERROR and UNEXPECTED_ERROR both reach the listener as UNKNOWN_ERROR.
		case OTHER_ERROR:
			FyberContext.Instance.dispatchStatusEventAsync(selectedFormat,
					FYBErrorEvents.UNKNOWN_ERROR.toString());
			break;
		case UNABLE_TO_REQUEST_ADS:
			FyberContext.Instance.dispatchStatusEventAsync(selectedFormat,
					FYBErrorEvents.UNABLE_TO_REQUEST_ADS.toString());
			break;
		case UNEXPECTED_ERROR:
			FyberContext.Instance.dispatchStatusEventAsync(selectedFormat,
					FYBErrorEvents.UNKNOWN_ERROR.toString());
			break;
		// Error values not listed above are only logged, with no event.
		default:
			FyberLogger.d(TAG, "Unexpected RequestError while using "
					+ selectedFormat + " :" + requestError.toString());
			break;
		}

		// The description is logged for every error, including those that also produced an event.
		FyberLogger.d(TAG, requestError.getDescription());
	}

	@Override
	public void onError(VirtualCurrencyErrorResponse error) {
		FyberLogger.d(
				TAG,
				"Virtual Currency error response : Error: "
						+ error.getError().toString() + " Error code: "
						+ error.getErrorCode() + " Error message: "
						+ error.getErrorMessage());
		// Each VCS error kind maps to one event; any kind not listed falls to the default and is
		// reported as VCS_NO_ERROR.
		switch (error.getError()) {

		case INVALID_RESPONSE:
			FyberContext.Instance.dispatchStatusEventAsync(
					FYBFormats.VCS.toString(),
					FYBResultEvents.VCS_INVALID_RESPONSE.toString());
			break;
		case INVALID_SIGNATURE:
			FyberContext.Instance.dispatchStatusEventAsync(
					FYBFormats.VCS.toString(),
					FYBResultEvents.VCS_INVALID_SIGNATURE.toString());
			break;
		case SERVER_ERROR:
			// A server error whose code is ERROR_INVALID_SIGNATURE is reported the same way as
			// INVALID_SIGNATURE; every other code becomes VCS_SERVER_ERROR.
			if (error.getErrorCode().equals("ERROR_INVALID_SIGNATURE")) {
				FyberContext.Instance.dispatchStatusEventAsync(
						FYBFormats.VCS.toString(),
						FYBResultEvents.VCS_INVALID_SIGNATURE.toString());
			} else {
				FyberContext.Instance.dispatchStatusEventAsync(
						FYBFormats.VCS.toString(),
						FYBResultEvents.VCS_SERVER_ERROR.toString());
			}
			break;
		case UNKNOWN_ERROR:
			FyberContext.Instance.dispatchStatusEventAsync(
					FYBFormats.VCS.toString(),
					FYBResultEvents.VCS_UNKNOWN_ERROR.toString());
			break;
		default:
			FyberContext.Instance.dispatchStatusEventAsync(
					FYBFormats.VCS.toString(),
					FYBResultEvents.VCS_NO_ERROR.toString());
			break;
		}
	}

	@Override
	public void onSuccess(VirtualCurrencyResponse response) {
		// The shared response object is filled before the success event is dispatched, so its
		// values are in place when VCS_SUCCESS goes out.
		FYBVirtualCurrencyResponse.getInstance().setTransactionID(
				response.getLatestTransactionId());
		FYBVirtualCurrencyResponse.getInstance().setCurrencyID(
				response.getCurrencyId());
		FYBVirtualCurrencyResponse.getInstance().setCurrencyName(
				response.getCurrencyName());
		FYBVirtualCurrencyResponse.getInstance().setDeltaOfCoins(
				response.getDeltaOfCoins());
		FyberContext.Instance.dispatchStatusEventAsync(
				FYBFormats.VCS.toString(),
				FYBResultEvents.VCS_SUCCESS.toString());
		FyberLogger.v(TAG,
				"VCS success " + FYBVirtualCurrencyResponse.getInstance().toString());
	}

	void purgeWrapperActivity()
	{
		// Drops the stored Activity reference; launchOfferWall or showTestSuiteUI sets it again.
		wrapperActivity = null;
		FyberLogger.v(TAG, "Purged unused activities ");
	}

	@Override
	public void onAdError(InterstitialAd interstitialAd, String errorMessage) {
		FyberContext.Instance.dispatchStatusEventAsync(
				FYBFormats.INTERSTITIAL.toString(),
				FYBResultEvents.INTERSTITIAL_ERROR.toString());
	}

	@Override
	public void onAdClosed(InterstitialAd interstitialAd,
			InterstitialAdCloseReason reason) {
		// USER_CLOSED, USER_CLICKED and VIDEO_ENDED map to their own dismiss events; UNKNOWN and
		// any other reason map to INTERSTITIAL_DISMISS_UNKNOWN.
		FYBResultEvents dismissReason;
		switch (reason) {

		case USER_CLOSED:
			dismissReason = FYBResultEvents.INTERSTITIAL_DISMISS_REASON_USER_CLOSED;
			break;
		case USER_CLICKED:
			dismissReason = FYBResultEvents.INTERSTITIAL_DISMISS_REASON_USER_CLICKED;
			break;
		case VIDEO_ENDED:
			dismissReason = FYBResultEvents.INTERSTITIAL_DISMISS_REASON_VIDEO_ENDED;
			break;
		case UNKNOWN:
			dismissReason = FYBResultEvents.INTERSTITIAL_DISMISS_UNKNOWN;
			break;
		default:
			dismissReason = FYBResultEvents.INTERSTITIAL_DISMISS_UNKNOWN;
		}
		FyberContext.Instance.dispatchStatusEventAsync(
				FYBFormats.INTERSTITIAL.toString(), dismissReason.toString());
	}

	@Override
	public void onAdShown(InterstitialAd interstitialAd) {
		FyberContext.Instance.dispatchStatusEventAsync(
				FYBFormats.INTERSTITIAL.toString(),
				FYBResultEvents.INTERSTITIAL_STARTED.toString());
	}

	@Override
	public void onAdClicked(InterstitialAd interstitialAd) {
		// A click sends the same event name as a close with reason USER_CLICKED.
		FyberContext.Instance.dispatchStatusEventAsync(
				FYBFormats.INTERSTITIAL.toString(),
				FYBResultEvents.INTERSTITIAL_DISMISS_REASON_USER_CLICKED
						.toString());
	}

	/**
	 * Drops what earlier requests left: the interstitial ad and intent, the rewarded video intent
	 * and the banner (destroyed as destroyBanner does), so that a show reports what it reports
	 * before any request
	 */
	public void reset() {
		interstitialAd = null;
		interstitialIntent = null;
		rewardedVideoIntent = null;
		// destroyBanner is called before the field is nulled because it only acts while bannerAd
		// is set, and it also clears bannerStarted.
		destroyBanner();
		bannerAd = null;
	}

	/**
	 * Method used to set the fReference and launch
	 * the Test Suite
	 */
	public void showTestSuiteUI(Activity fReference) {
		// Stored in the same field the offer wall callback uses, so a later offer wall proxy is
		// started from this Activity.
		wrapperActivity = fReference;
		try {
			IntegrationAnalyzer.showTestSuite(wrapperActivity);
		} catch (NullPointerException e) {
			FyberLogger.e(TAG, "Fyber Air SDK Exception: ", e);
			// Before any ad request no format is current, and the event goes with an empty one.
			FyberContext.Instance.dispatchStatusEventAsync(
					currentFormat == null ? "" : currentFormat.toString(),
					FYBErrorEvents.DEVICE_NOT_SUPPORTED.toString());
		} catch (Exception e) {
			// Any other exception is logged only and sends no event.
			FyberLogger.e(TAG, "Fyber Air SDK Exception: ", e);
		}
		FyberLogger.v(TAG, "Show Test Suite UI");
	}

	// --------------------------------------------------------------------------------------------
	// SafeDK call wrappers
	// --------------------------------------------------------------------------------------------

	public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(
			Activity activity, Intent intent, int requestCode) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
		// A null Intent starts nothing and reports nothing to the caller.
		if (intent == null) {
			return;
		}
		// The Intent is passed to BrandSafetyUtils.detectAdClick before the activity is started
		// through FyberCameraBridge with the same request code.
		BrandSafetyUtils.detectAdClick(intent);
		FyberCameraBridge.activityStartActivityForResult(activity, intent,
				requestCode);
	}

	public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(
			Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		// Same steps as the startActivityForResult wrapper, without a request code.
		BrandSafetyUtils.detectAdClick(intent);
		FyberCameraBridge.activityStartActivity(context, intent);
	}

	public static Intent safedk_Intent_putExtras_0f8aaff0467087bf7ff6aa58283e560e(
			Intent target, Intent source) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtras(Landroid/content/Intent;)Landroid/content/Intent;");
		// A null target yields DexBridge's generated empty Intent instead of calling putExtras on
		// null.
		if (target == null) {
			return (Intent) DexBridge
					.generateEmptyObject("Landroid/content/Intent;");
		}
		return target.putExtras(source);
	}

	public static Intent safedk_Intent_setClass_ad8a2c6583f11f7c1749a5a7abcfe09c(
			Intent intent, Context context, Class cls) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->setClass(Landroid/content/Context;Ljava/lang/Class;)Landroid/content/Intent;");
		// A null Intent yields DexBridge's generated empty Intent; otherwise setClass changes only
		// the target component, keeping action, data and extras.
		if (intent == null) {
			return (Intent) DexBridge
					.generateEmptyObject("Landroid/content/Intent;");
		}
		return intent.setClass(context, cls);
	}
}
