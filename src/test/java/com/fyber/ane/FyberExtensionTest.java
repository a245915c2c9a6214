/*
 * Tests FyberExtension through AirHost and plays Android's part wherever the code starts an
 * activity: launch takes the last started intent and builds that activity. Timed SDK behaviour is
 * driven by advancing the main looper's clock by the constants the SDK classes expose, such as
 * cache downloads, the offer wall and video playback. Status events are recorded as "code level",
 * so an empty code shows as a leading space. setUp resets the SDK's static state before each test,
 * and most tests start the SDK with initSdk then startSdk.
 */
package com.fyber.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.seltevel.sample.AirHost;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;
import com.fyber.Fyber;
import com.fyber.ads.interstitials.InterstitialActivity;
import com.fyber.ads.ofw.OfferWallActivity;
import com.fyber.ads.videos.RewardedVideoActivity;
import com.fyber.ane.utils.FYBLogToCat;
import com.fyber.ane.wrapper.FYBAirInterstitialActivity;
import com.fyber.ane.wrapper.FYBAirOfferWallActivity;
import com.fyber.ane.wrapper.FYBAirOfferWallProxy;
import com.fyber.ane.wrapper.FYBAirProviderWrapper;
import com.fyber.ane.wrapper.FYBAirRewardedVideoActivity;
import com.fyber.ane.wrapper.FYBAirWrapper;
import com.fyber.cache.CacheManager;
import com.fyber.requesters.Requester;
import com.fyber.utils.testsuite.TestSuiteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FyberExtensionTest {
	private AirHost host;

	@Before
	public void setUp() {
		// The SDK's state lives in statics, which outlast a test: each test begins unstarted.
		ReflectionHelpers.setStaticField(Fyber.class, "settings", null);
		// The wrapper's settings and the cache manager's three flags are static too, so they are
		// reset as well. The log listener is detached so native logging starts off.
		ReflectionHelpers.setStaticField(FYBAirWrapper.class, "fyberSettings", null);
		for (String field : new String[] {"precaching", "paused", "cached"}) {
			ReflectionHelpers.setStaticField(CacheManager.class, field, false);
		}
		FYBLogToCat.detachListener();
		host = new AirHost().load(new FyberExtension());
	}

	/**
	 * startSdk gets a fixed id, the given token, user-1, and whether precaching waits for
	 * startManualPrecaching; an empty token is passed by one test to reach the missing-token
	 * error.
	 */
	private void start(String token, boolean manualPrecaching) throws Exception {
		host.call("initSdk", "8.22.0", "AIR 32");
		host.call("startSdk", "12345", token, "user-1", manualPrecaching);
	}

	/**
	 * Advances the main looper's clock and runs every task that falls due within that time.
	 */
	private void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Android's part: starts the activity the code started last. */
	private <T extends Activity> ActivityController<T> launch(Class<T> type) {
		// getNextStartedActivity consumes the intent, so each started activity can be launched
		// only once. The class check fails at once if the code started a different activity.
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/**
	 * Settings for rewarded video as an ActionScript object: the currency request flag is on, both
	 * notify flags are off, and customParameters is a flat key, value array.
	 */
	private FREObject rewardedVideoSettings() throws Exception {
		FREObject settings = new FREObject("Object", null);
		settings.setProperty("shouldRequestVCS", AirHost.fre(true));
		settings.setProperty("shouldNotifyOnReward", AirHost.fre(false));
		settings.setProperty("shouldNotifyOnCompletion", AirHost.fre(false));
		settings.setProperty("customParameters", AirHost.fre(new Object[] {"pub0", "shop"}));
		return settings;
	}

	/**
	 * Reads deltaOfCoins, the change since the previous currency request. Calling it once before
	 * an ad takes up anything already owed, so the next call measures only that ad's payout.
	 */
	private double coinsSinceLastRequest() throws Exception {
		host.call("requestVirtualCurrency", false, "", new Object[0]);
		return host.call("getVirtualCurrencyResponseVO").getProperty("deltaOfCoins").getAsDouble();
	}

	@Test
	public void startPrecachesAVideoAndChangesTheUserId() throws Exception {
		start("token", false);
		assertFalse(host.call("hasCachedVideos").getAsBool());
		idleFor(CacheManager.DOWNLOAD_MS);
		assertTrue(host.call("hasCachedVideos").getAsBool());
		host.call("changeUserID", "user-2");
		assertEquals(Arrays.asList(" video_cache_finished"), host.events);
		host.call("requestInterstitial");
		host.call("showInterstitial");
		assertEquals("user-2", shadowOf(host.activity).getNextStartedActivity().getStringExtra(Requester.EXTRA_USER_ID));
	}

	@Test
	public void requestsBeforeStartFail() throws Exception {
		host.call("requestInterstitial");
		host.call("requestVirtualCurrency", false, "", new Object[0]);
		host.call("changeUserID", "user-2");
		assertEquals(Arrays.asList("interstitial sdk_not_started", "vcs sdk_not_started", " sdk_not_started"), host.events);
	}

	@Test
	public void manualPrecachingPausesAndResumes() throws Exception {
		start("token", true);
		host.call("requestRewardedVideo", rewardedVideoSettings());
		host.call("startManualPrecaching");
		host.call("pauseCacheDownloads");
		idleFor(2 * CacheManager.DOWNLOAD_MS);
		assertFalse(host.call("hasCachedVideos").getAsBool());
		host.call("resumeCacheDownloads");
		idleFor(CacheManager.DOWNLOAD_MS);
		host.call("requestRewardedVideo", rewardedVideoSettings());
		assertEquals(Arrays.asList("rewarded_video rv_unavailable", " video_cache_finished", "rewarded_video rv_available"), host.events);
	}

	@Test
	public void offerWallCreditsCoinsAndReportsSuccess() throws Exception {
		start("token", true);
		coinsSinceLastRequest();
		host.events.clear();
		host.call("launchOfferWall", true, new Object[] {"pub0", "menu"});
		FYBAirOfferWallProxy proxy = launch(FYBAirOfferWallProxy.class).get();
		// peek leaves the intent in place and keeps it as the request that receiveResult answers.
		Intent wallIntent = shadowOf(proxy).peekNextStartedActivity();
		Activity wall = launch(FYBAirOfferWallActivity.class).get();
		assertEquals("menu", wall.getIntent().getStringExtra("pub0"));
		idleFor(OfferWallActivity.OFFER_MS);
		assertTrue(wall.isFinishing());
		shadowOf(proxy).receiveResult(wallIntent, shadowOf(wall).getResultCode(), null);
		assertTrue(proxy.isFinishing());
		assertEquals(Arrays.asList("offer_wall ofw_success"), host.events);
		assertEquals(OfferWallActivity.PAYOUT, coinsSinceLastRequest(), 0);
	}

	@Test
	public void offerWallWithoutItsIntentReportsFailure() throws Exception {
		FYBAirOfferWallProxy proxy = Robolectric.buildActivity(FYBAirOfferWallProxy.class).setup().get();
		Intent wallIntent = shadowOf(proxy).peekNextStartedActivity();
		Activity wall = launch(FYBAirOfferWallActivity.class).get();
		shadowOf(proxy).receiveResult(wallIntent, shadowOf(wall).getResultCode(), null);
		assertEquals(Arrays.asList("offer_wall ofw_failure"), host.events);
	}

	@Test
	public void rewardedVideoPlaysOnceAndCreditsCoins() throws Exception {
		start("token", false);
		idleFor(CacheManager.DOWNLOAD_MS);
		coinsSinceLastRequest();
		host.events.clear();
		host.call("requestRewardedVideo", rewardedVideoSettings());
		host.call("showRewardedVideo");
		Activity video = launch(FYBAirRewardedVideoActivity.class).get();
		idleFor(RewardedVideoActivity.PLAY_MS);
		assertTrue(video.isFinishing());
		host.call("showRewardedVideo");
		assertEquals(Arrays.asList("rewarded_video rv_available", "rewarded_video rv_started", "rewarded_video rv_close_finished",
				"vcs vcs_success", "rewarded_video rv_error"), host.events);
		assertEquals(RewardedVideoActivity.PAYOUT, host.call("getVirtualCurrencyResponseVO").getProperty("deltaOfCoins").getAsDouble(), 0);

		host.events.clear();
		host.call("requestRewardedVideo", rewardedVideoSettings());
		host.call("showRewardedVideo");
		launch(FYBAirRewardedVideoActivity.class).get().onBackPressed();
		assertEquals(Arrays.asList("rewarded_video rv_available", "rewarded_video rv_started", "rewarded_video rv_close_aborted"), host.events);
	}

	@Test
	public void interstitialShowsOnceAndReportsHowItClosed() throws Exception {
		start("token", true);
		// The cast makes the array a single varargs argument, turned into one ActionScript array
		// of placement, menu, rather than two string arguments.
		host.call("requestInterstitial", (Object) new Object[] {"placement", "menu"});
		host.call("showInterstitial");
		Activity ad = launch(FYBAirInterstitialActivity.class).get();
		ad.onBackPressed();
		assertTrue(ad.isFinishing());
		host.call("showInterstitial");
		host.call("requestInterstitial");
		host.call("showInterstitial");
		launch(FYBAirInterstitialActivity.class);
		idleFor(InterstitialActivity.PLAY_MS);
		assertEquals(Arrays.asList("interstitial interstitial_available", "interstitial interstitial_started",
				"interstitial interstitial_dismiss_reason_user_closed", "interstitial interstitial_error",
				"interstitial interstitial_available", "interstitial interstitial_started",
				"interstitial interstitial_dismiss_reason_video_ended"), host.events);
	}

	@Test
	public void virtualCurrencyErrorsFollowTheRequest() throws Exception {
		start("", true);
		host.call("requestVirtualCurrency", false, "", new Object[0]);
		start("token", true);
		host.call("requestVirtualCurrency", false, "gems", new Object[0]);
		assertEquals(Arrays.asList("vcs security_token_not_provided", "vcs vcs_server_error"), host.events);
	}

	@Test
	public void bannerFollowsThePositionArgument() throws Exception {
		start("token", true);
		// The first argument is an array of flat key, value arrays, one per network. Here there is
		// one, giving the banner's width 320 and height 50.
		host.call("requestBanner", new Object[] {new Object[] {"networkName", "placeholder", "bannerWidth", 320, "bannerHeight", 50}},
				new Object[0]);
		host.call("showBanner", "banner_top");
		ViewGroup content = host.activity.findViewById(android.R.id.content);
		View banner = content.getChildAt(content.getChildCount() - 1);
		assertEquals(320, banner.getLayoutParams().width);
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
		host.call("hideBanner");
		assertEquals(View.GONE, banner.getVisibility());
		host.call("showBanner", "banner_middle");
		// banner_middle leaves the vertical gravity at TOP, as it was before.
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
		host.call("showBanner", "banner_bottom");
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
		host.call("destroyBanner");
		assertNull(banner.getParent());
		host.call("showBanner");
		assertEquals(Arrays.asList("banner banner_available", "banner banner_loaded", "banner banner_error", "banner banner_error"),
				host.events);
	}

	@Test
	public void aShowAfterResetFailsAsBeforeAnyRequest() throws Exception {
		start("token", false);
		idleFor(CacheManager.DOWNLOAD_MS);
		host.call("requestInterstitial");
		host.call("requestRewardedVideo", rewardedVideoSettings());
		host.call("requestBanner", new Object[0], new Object[0]);
		host.call("showBanner");
		ViewGroup content = host.activity.findViewById(android.R.id.content);
		View banner = content.getChildAt(content.getChildCount() - 1);
		host.events.clear();
		host.call("reset");
		assertNull(banner.getParent());
		host.call("showInterstitial");
		host.call("showRewardedVideo");
		host.call("showBanner");
		assertEquals(Arrays.asList("interstitial interstitial_error", "rewarded_video rv_error"), host.events);
		assertEquals(1, content.getChildCount());
		// Null means no activity was started after the last one launch consumed.
		assertNull(shadowOf(host.activity).getNextStartedActivity());
	}

	@Test
	public void userDataIsReadBackInItsKind() throws Exception {
		assertNull(host.call("retrieveUserDataDictionary", "location"));
		assertNull(host.call("retrieveUserData", "never-set"));
		host.call("updateUserData", (Object) new Object[] {"nickname", "sam"});
		assertNull(host.call("retrieveUserDataDictionary", "nickname"));
		host.call("updateUserData", (Object) new Object[] {"customParameters", new Object[0]});
		assertEquals("", host.call("retrieveUserData", "customParameters").getAsString());
		host.call("updateUserData", (Object) new Object[] {"age", "31"});
		assertEquals("31", host.call("retrieveUserData", "age").getAsString());
		host.call("updateUserData", (Object) new Object[] {"birthdate", "631152000000"});
		assertEquals(631152000000.0, host.call("retrieveUserData", "birthdate").getAsDouble(), 0);
		host.call("updateUserData", (Object) new Object[] {"interests", "music,sport"});
		assertEquals("music,sport", host.call("retrieveUserData", "interests").getAsString());
		host.call("updateUserData", (Object) new Object[] {"location", new Object[] {"latitude", "52.5", "longitude", "13.4"}});
		FREArray location = (FREArray) host.call("retrieveUserDataDictionary", "location");
		assertEquals("52.5", location.getObjectAt(1).getAsString());
		assertEquals("13.4", location.getObjectAt(3).getAsString());
		host.call("updateUserData", (Object) new Object[] {"customParameters", new Object[] {"level", "5"}});
		FREArray custom = (FREArray) host.call("retrieveUserDataDictionary", "customParameters");
		assertEquals("5", custom.getObjectAt(1).getAsString());
	}

	@Test
	public void reportersRefuseEmptyIds() throws Exception {
		host.call("reportInstall", "12345");
		host.call("reportRewardedAction", "12345", "LEVEL_UP");
		assertTrue(host.events.isEmpty());
		host.call("reportInstall", "");
		host.call("reportRewardedAction", "12345", "");
		host.call("reportRewardedAction", "", "LEVEL_UP");
		assertEquals(Arrays.asList("advertiser adv_invalid_appid", "advertiser adv_invalid_actionid", "advertiser adv_invalid_appid"),
				host.events);
	}

	@Test
	public void nativeLoggingSignalsEachLineWhileOn() throws Exception {
		start("token", true);
		host.call("enableNativeLogging", true);
		assertEquals(Arrays.asList(" fyber_native_logger"), host.events);
		FREObject log = host.call("getNativeLogVO");
		assertEquals("FYB.Log", log.getProperty("logTag").getAsString());
		assertEquals("FyberLogger attached to LogCat", log.getProperty("logMessage").getAsString());
		host.call("enableNativeLogging", false);
		host.call("requestInterstitial");
		assertEquals(Arrays.asList(" fyber_native_logger", "interstitial interstitial_available"), host.events);
	}

	@Test
	public void showsTheTestSuite() throws Exception {
		host.call("showTestSuiteUI");
		launch(TestSuiteActivity.class);
		ReflectionHelpers.setField(FYBAirProviderWrapper.INSTANCE, "currentFormat", null);
		FYBAirProviderWrapper.INSTANCE.showTestSuiteUI(null);
		assertEquals(Arrays.asList(" device_not_supported"), host.events);
	}
}
