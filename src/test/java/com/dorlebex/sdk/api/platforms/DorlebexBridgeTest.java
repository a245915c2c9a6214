/*
 * Drives DorlebexAirBridgeExtension through AirHost, as ActionScript would. It checks the views
 * the extension adds to the activity's content frame, the status events it sends, and its toasts
 * and log lines. setUp loads a fresh host for each test, and tearDown disposes the extension.
 * initSdk sets the extension's static appContext and extensionContext, so the tests call it before
 * any other function they rely on. The content frame is expected to hold one child until the
 * extension adds a view; the topmost child is the newest view.
 */
package com.dorlebex.sdk.api.platforms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.seltevel.sample.AirHost;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlebex.sdk.api.dialogs.WebDialog.VideoEnabledWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DorlebexBridgeTest {
	private final DorlebexAirBridgeExtension extension = new DorlebexAirBridgeExtension();
	private AirHost host;
	private ViewGroup content;

	@Before
	public void setUp() {
		host = new AirHost().load(extension);
		content = host.activity.findViewById(android.R.id.content);
	}

	@After
	public void tearDown() {
		extension.dispose();
	}

	/**
	 * The last child of the content frame is drawn on top, which makes it the view the extension
	 * added most recently.
	 */
	private View top() {
		return content.getChildAt(content.getChildCount() - 1);
	}

	private boolean bool(String function) throws Exception {
		return host.call(function).getAsBool();
	}

	@Test
	public void callsBeforeInitSdkDoNothingAndSaySo() throws Exception {
		// Every registered function except initSdk is called with four integer arguments. Each
		// must return null and add no view, event or toast. The expected count of 22 log lines is
		// tied to what these calls log, so it changes if the set of functions changes.
		for (String name : host.context.getFunctions().keySet()) {
			if (!name.equals("initSdk")) {
				assertNull(name, host.call(name, 1, 2, 3, 4));
			}
		}
		assertEquals(1, content.getChildCount());
		assertTrue(host.events.isEmpty());
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(22, ShadowLog.getLogsForTag("AdobeAirUiManager").size());
		assertTrue(ShadowLog.getLogsForTag("AdobeAirUiManager").get(0).msg.contains("initSdk has not been called"));

		// Once initSdk has run, the extension's statics point at this host's activity and context,
		// and views can be added: the button brings the child count to two.
		host.call("initSdk", "key");
		assertSame(host.activity, DorlebexAirBridgeExtension.appContext);
		assertSame(host.context, DorlebexAirBridgeExtension.extensionContext);
		host.call("addFeedButton", 10, 20);
		assertEquals(2, content.getChildCount());
	}

	@Test
	public void feedButtonOpensTheFeedWhichDismissCloses() throws Exception {
		host.call("initSdk", "key");
		host.call("addFeedButton", 10, 20);
		Button button = (Button) top();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
		assertEquals(Arrays.asList(10, 20), Arrays.asList(params.leftMargin, params.topMargin));
		button.performClick();
		LinearLayout feed = (LinearLayout) top();
		assertEquals("story #1 for app key", ((TextView) feed.getChildAt(0)).getText().toString());
		host.call("showFeedView");
		assertEquals("an open feed is not opened again", 3, content.getChildCount());
		host.call("dismissFeedView");
		assertSame(button, top());
		host.call("showFeedView");
		assertEquals("story #4 for app key", ((TextView) ((LinearLayout) top()).getChildAt(0)).getText().toString());
		((LinearLayout) top()).getChildAt(3).performClick();
		assertSame(button, top());

		// A second add call reuses the existing button and resizes it to 200×60 instead of adding
		// another one.
		host.call("addFeedButtonWithSize", 5, 6, 200, 60);
		assertSame(button, top());
		assertEquals(200, button.getLayoutParams().width);
		assertEquals(60, button.getLayoutParams().height);
		host.call("changeFeedButtonVisibility", false);
		assertEquals(View.GONE, button.getVisibility());
		host.call("changeFeedButtonVisibility", true);
		assertEquals(View.VISIBLE, button.getVisibility());
	}

	@Test
	public void panelStateFollowsEachChange() throws Exception {
		host.call("initSdk", "key");
		host.call("expandPanelView");
		assertFalse("no panel yet", bool("isPanelExpanded"));
		host.call("addPanelView");
		View panel = top();
		assertFalse(bool("isPanelExpanded"));
		host.call("expandPanelView");
		assertTrue(bool("isPanelExpanded"));
		// Heights are given in dp and set in pixels: at density 1.0 they are 240 and 48 px, and at
		// density 2.0 they would be 480 and 96.
		int collapsed = 48, expanded = 240;
		float density = host.activity.getResources().getDisplayMetrics().density;
		assertEquals((int) (expanded * density), panel.getLayoutParams().height);
		host.call("collapsePanelView");
		assertFalse(bool("isPanelExpanded"));
		assertEquals((int) (collapsed * density), panel.getLayoutParams().height);
		host.call("changePanelVisibility", false);
		assertEquals(View.GONE, panel.getVisibility());
		host.call("changePanelVisibility", true);
		assertEquals(View.VISIBLE, panel.getVisibility());
		host.call("expandPanelView");
		host.call("addPanelView");
		assertFalse("a new panel starts collapsed", bool("isPanelExpanded"));
		assertEquals(2, content.getChildCount());
	}

	@Test
	public void flexiViewShowsABannerAdAndItsVisibilityFollowsShowAndHide() throws Exception {
		host.call("initSdk", "key");
		host.call("showFlexiView");
		assertFalse(bool("getIsFlexiViewVisible"));
		host.call("addFlexiView", 0, 100, 320, 50);
		assertFalse(bool("getIsFlexiViewVisible"));
		String page = shadowOf((VideoEnabledWebView) top()).getLastLoadData().data;
		assertTrue(page, page.contains("banner 1 for app key") && page.contains("\"creative_id\": \"cr-1\""));
		assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((VideoEnabledWebView) top()).getSettings().getMixedContentMode());
		host.call("showFlexiView");
		assertTrue(bool("getIsFlexiViewVisible"));
		assertEquals(320, top().getLayoutParams().width);
		host.call("hideFlexiView");
		assertFalse(bool("getIsFlexiViewVisible"));
	}

	@Test
	public void interstitialIsShownOnlyOnceLoadedAndClosesAfterItsTime() throws Exception {
		host.call("initSdk", "key");
		host.call("showInterstitial");
		assertEquals(Arrays.asList("interstitial showFailed"), host.events);
		assertEquals(1, content.getChildCount());
		host.call("loadInterstitial");
		assertTrue(bool("isInterstitialLoaded"));
		host.call("showInterstitial");
		assertFalse(bool("isInterstitialLoaded"));
		assertEquals("interstitial #1", ((TextView) ((LinearLayout) top()).getChildAt(0)).getText().toString());
		// idleFor advances the looper's clock, so the close timer fires without a real five-second
		// wait; afterwards only the original child is left.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(1, content.getChildCount());
		assertEquals(Arrays.asList("interstitial showFailed", "interstitial loaded", "interstitial shown", "interstitial closed"), host.events);
	}

	@Test
	public void rewardComesOnlyWhenTheVideoCompletes() throws Exception {
		host.call("initSdk", "key");
		host.call("loadRewarded");
		assertTrue(bool("isRewardedLoaded"));
		host.call("showRewarded");
		((LinearLayout) top()).getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertEquals(Arrays.asList("rewarded loaded", "rewarded shown", "rewarded closed"), host.events);
		host.events.clear();
		host.call("loadRewarded");
		host.call("showRewarded");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertEquals(1, content.getChildCount());
		assertEquals(Arrays.asList("rewarded loaded", "rewarded shown", "rewarded reward", "rewarded closed"), host.events);
	}

	@Test
	public void videoUnitPlaysThroughPageScriptAndItsFullScreenViewEndsWithTheVideo() throws Exception {
		host.call("initSdk", "key");
		host.call("showVideoUnit", "videos.example", "a\"b.mp4");
		VideoEnabledWebView video = (VideoEnabledWebView) top();
		ShadowWebView web = shadowOf(video);
		assertEquals("file:///android_asset/video_player.html", web.getLastLoadedUrl());
		assertNull("the player page has not loaded yet", web.getLastEvaluatedJavascript());
		web.getWebViewClient().onPageFinished(video, web.getLastLoadedUrl());
		assertEquals("javascript:initVideoPlayer(\"videos.example\",\"a\\\"b.mp4\")", web.getLastEvaluatedJavascript());
		// seekTo takes milliseconds and the script receives whole seconds, truncated: 2999 ms
		// becomes "2".
		video.seekTo(2999);
		assertEquals("javascript:seek(\"2\")", web.getLastEvaluatedJavascript());
		Object bridge = web.getJavascriptInterface("_VideoEnabledWebView");
		// A second showVideoUnit reuses the same WebView and does not register the JavaScript
		// interface again.
		host.call("showVideoUnit", "videos.example", "c.mp4");
		assertSame(video, top());
		assertSame("registered once", bridge, web.getJavascriptInterface("_VideoEnabledWebView"));

		View fullScreen = new View(host.activity);
		final boolean[] hidden = {false};
		// Entering full screen puts the custom view on top. notifyVideoEnd, invoked here by
		// reflection as page script would call it, must bring the WebView back on top and call
		// onCustomViewHidden.
		web.getWebChromeClient().onShowCustomView(fullScreen, new WebChromeClient.CustomViewCallback() {
			@Override
			public void onCustomViewHidden() {
				hidden[0] = true;
			}
		});
		assertSame(fullScreen, top());
		Method notifyVideoEnd = bridge.getClass().getMethod("notifyVideoEnd");
		notifyVideoEnd.setAccessible(true);
		notifyVideoEnd.invoke(bridge);
		// This runs anything notifyVideoEnd posted to the main looper before the checks.
		host.idle();
		assertSame(video, top());
		assertTrue(hidden[0]);
	}

	@Test
	public void printToastLogShowsAToastAndLogs() throws Exception {
		host.call("initSdk", "key");
		host.call("printToastLog", "hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag(DorlebexAirBridgeExtension.TAG);
		assertEquals("hello", log.get(log.size() - 1).msg);
	}
}
