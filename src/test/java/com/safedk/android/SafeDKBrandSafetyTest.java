/*
 * Drives SafeDK's brand-safety tracking against a local ReportServer: setUp starts SafeDK with its
 * API URL pointed at that server and opens an AirHost activity. Tests either run the Dorlebex AIR
 * extension through the host or place web views straight into the activity's content, then advance
 * simulated time with pass so banners get captured, aged and reported, and use await to poll until
 * background work has produced fills, reports or uploads. The banner helper looks up a view's
 * BannerInfo by an address derived from its toString and gives null once the view is no longer
 * tracked. The remaining tests call ChartboostDiscovery, VungleDiscovery, BannerAggregator and
 * ImageUploadManager directly.
 */
package com.safedk.android;

import static com.safedk.android.SafeDKStatsTest.await;
import static com.safedk.android.SafeDKStatsTest.pass;
import static com.safedk.android.SafeDKStatsTest.startSafeDK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import air.com.seltevel.sample.AirHost;
import air.com.seltevel.sample.AppEntry;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorlebex.sdk.api.dialogs.WebDialog.VideoEnabledWebView;
import com.dorlebex.sdk.api.platforms.DorlebexAirBridgeExtension;
import com.safedk.android.analytics.StatsCollector;
import com.safedk.android.analytics.StatsReporter;
import com.safedk.android.analytics.brandsafety.BannerAggregator;
import com.safedk.android.analytics.brandsafety.BannerInfo;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils.AdType;
import com.safedk.android.analytics.brandsafety.ImageUploadManager;
import com.safedk.android.analytics.brandsafety.creatives.ChartboostDiscovery;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfo;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.analytics.brandsafety.creatives.CreativeJsonReporter;
import com.safedk.android.analytics.brandsafety.creatives.VungleDiscovery;
import com.safedk.android.analytics.events.base.StatsEvent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import server.safedk.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class SafeDKBrandSafetyTest {
	/**
	 * A status-200 response with an ad id, a link and a nested creative_id; loaded into a tracked
	 * view it is expected to give creative cr-42 with its link as the click URL.
	 */
	private static final String CHARTBOOST = "{\"status\": 200, \"ad_id\": \"ad-17\", \"link\": \"https://ads.example/17\","
			+ " \"creative\": {\"creative_id\": \"cr-42\"}}";
	private ReportServer server;
	private Application app;
	private AirHost host;
	private AppEntry activity;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Each test gets its own server, stopped in tearDown, and SafeDK is started only after it
		// exists so reports go to server.getUrl().
		server = new ReportServer(0);
		startSafeDK(app, SafeDK.API_URL, server.getUrl());
		host = new AirHost();
		activity = host.activity;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * With data, the page wraps it as a script variable; with null the view stays empty so a
	 * response can be loaded into it once it is tracked.
	 */
	private VideoEnabledWebView adView(int width, int height, String data) {
		VideoEnabledWebView view = new VideoEnabledWebView(activity);
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new ViewGroup.LayoutParams(width, height));
		if (data != null) {
			view.loadDataWithBaseURL(null, "<html><script>var ad = " + data + ";</script></html>", "text/html", "UTF-8", null);
		}
		return view;
	}

	private static BannerInfo banner(View view) {
		return SafeDK.getInstance().getBannerAggregator().getBannerInfo(BrandSafetyUtils.getWebViewAddress(view.toString()));
	}

	/**
	 * Counts AdIntelligenceFill events whose "fill" flag equals the argument, walking a copy of
	 * the repository's events.
	 */
	private static int fills(boolean fill) throws Exception {
		int n = 0;
		for (StatsEvent event : new ArrayList<StatsEvent>(StatsCollector.getInstance().getRepository().getStatsEvents())) {
			if (event.getType() == StatsCollector.EventType.AdIntelligenceFill && event.toJson().getBoolean("fill") == fill) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void theFlexiViewsBannerIsReportedTouchedOnceAndItsImageUploadedWithItsCreative() throws Exception {
		DorlebexAirBridgeExtension dorlebex = new DorlebexAirBridgeExtension();
		host.load(dorlebex);
		host.call("initSdk", "key");
		host.call("addFlexiView", 0, 100, 320, 50);
		host.call("showFlexiView");
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The flexi view is added to the content last, so it is the final child.
		View view = content.getChildAt(content.getChildCount() - 1);
		// One positive fill shows the ad was served; ten more simulated seconds let the tracker
		// capture the banner, save its image file and attach creative cr-1.
		await(() -> fills(true) == 1);
		pass(10);
		BannerInfo banner = banner(view);
		assertNotNull(banner);
		assertEquals("cr-1", banner.getCreativeId());
		assertTrue(new File(banner.getFileName()).exists());
		long now = SystemClock.uptimeMillis();
		// A touch at (1, 1) stamps touchTimestamp, which the report later carries as "touched":
		// true.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertNotEquals(0, banner.touchTimestamp);

		// Ninety simulated seconds after first tracking, the banner has left the aggregator though
		// the view is still on screen; thirty more make one stats report and one brand-safety
		// upload due.
		pass(80);
		assertNull("reported for its age, and not tracked again while on screen", banner(view));
		pass(30);
		await(() -> server.reports.size() == 1 && server.brandSafetyReports.size() == 1);
		dorlebex.dispose();
		JSONObject report = server.reports.get(0).getJSONObject("report");
		JSONObject event = null;
		// Keeps the last BrandSafety event found; with none, event stays null and the next
		// assertion throws.
		for (int i = 0; i < report.getJSONArray("events").length(); i++) {
			if (report.getJSONArray("events").getJSONObject(i).getString("type").equals("BrandSafety")) {
				event = report.getJSONArray("events").getJSONObject(i);
			}
		}
		assertEquals("com.dorlebex", event.getString("sdk"));
		assertEquals(banner.getHashValue(), event.getString("imageHash"));
		assertTrue(event.getBoolean("touched"));
		assertEquals("cr-1", event.getString("creativeId"));
		assertEquals("https://ads.example/click/key/1", event.getString("clickUrl"));
		assertEquals(banner.getHashValue(), report.getJSONArray("brandSafety").getJSONObject(0).getString("hash"));

		// The image is uploaded under its hash with key "images/<hash>.png", and a separate
		// brand-safety record carries hash, app uid, creative id and click URL; once the report
		// queue empties, the image file is deleted.
		assertTrue(server.uploads.containsKey(banner.getHashValue()));
		assertEquals("images/" + banner.getHashValue() + ".png", server.uploads.get(banner.getHashValue()).get("key"));
		JSONObject uploaded = server.brandSafetyReports.get(0);
		assertEquals(banner.getHashValue(), uploaded.getString("hash"));
		assertEquals("air-sample", uploaded.getString("app_uid"));
		assertEquals("cr-1", uploaded.getString("creative_id"));
		assertEquals("https://ads.example/click/key/1", uploaded.getString("click_url"));
		await(() -> SafeDK.getInstance().getBannerAggregator().getBannersToReport().isEmpty());
		assertFalse(new File(banner.getFileName()).exists());
	}

	@Test
	public void aNewStartTakesTheEarlierFlexiViewOffAndItsBannerComesInVunglesForm() throws Exception {
		DorlebexAirBridgeExtension dorlebex = new DorlebexAirBridgeExtension();
		host.load(dorlebex);
		// Each round starts the SDK anew and shows a flexi view; only two children remaining
		// afterwards means the second start removed the first flexi view.
		for (int start = 0; start < 2; start++) {
			host.call("initSdk", "key");
			host.call("addFlexiView", 0, 100, 320, 50);
			host.call("showFlexiView");
		}
		dorlebex.dispose();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals("the app's own view and the new flexi view", 2, content.getChildCount());
		pass(10);
		assertEquals("cr-2", banner(content.getChildAt(1)).getCreativeId());
	}

	@Test
	public void aDiscardedImageIsCleanedWithoutUpload() throws Exception {
		BannerAggregator aggregator = SafeDK.getInstance().getBannerAggregator();
		BannerInfo banner = new BannerInfo("h1", "com.dorlebex", "w1", "a1", AdType.BANNER);
		// Saving a bitmap also queues its hash for upload; a server response naming that hash
		// under brandSafety.discard empties the queue and deletes the file with no upload.
		aggregator.saveBannerBitmapToFile(banner, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "h1", "com.dorlebex");
		assertEquals("h1", ImageUploadManager.getInstance().getImagesToUpload().getJSONObject(0).getString("hash"));
		ImageUploadManager.getInstance().handleServerResponse("{\"brandSafety\": {\"discard\": [\"h1\"]}}");
		assertEquals(0, ImageUploadManager.getInstance().getImagesToUpload().length());
		assertFalse(new File(banner.getFileName()).exists());
		assertTrue(server.uploads.isEmpty());
	}

	@Test
	public void aCreativeLoadedIntoATrackedBannerAttachesAtOnceAndANoFillIsCounted() throws Exception {
		VideoEnabledWebView view = adView(320, 50, null);
		pass(10);
		// The empty view was tracked first, so loading the raw response now attaches its creative
		// at once, without another pass.
		view.loadDataWithBaseURL(null, CHARTBOOST, "text/html", "UTF-8", null);
		assertEquals("cr-42", banner(view).getCreativeId());
		assertEquals("https://ads.example/17", banner(view).getClickUrl());

		// A status of 404 in the page is counted as one no-fill event.
		adView(320, 50, "{\"status\": 404}");
		await(() -> fills(false) == 1);
	}

	@Test
	public void chartboostAndVungleResponsesParseAndMalformedOnesYieldNoCreative() throws Exception {
		ChartboostDiscovery chartboost = new ChartboostDiscovery();
		// With creative_id c1, the video URL comes from the entry whose id is c1_x (v1), not from
		// the first entry c0_x.
		CreativeInfo info = chartboost.generateInfo("{\"status\": 200, \"ad_id\": \"a\", \"link\": \"l\", \"creative\": {\"creative_id\": \"c1\"},"
				+ " \"videos\": [{\"id\": \"c0_x\", \"video\": \"v0\"}, {\"id\": \"c1_x\", \"video\": \"v1\"}]}").get(0);
		assertEquals("c1", info.getCreativeId());
		assertEquals("v1", info.getVideoUrl());
		// When creative is not an object there is no creative id, and the video URL is taken from
		// the webview element of type videos.
		info = chartboost.generateInfo("{\"status\": 200, \"ad_id\": \"a\", \"link\": \"l\", \"creative\": \"oops\", \"webview\":"
				+ " {\"elements\": [{\"type\": \"html\", \"value\": \"h\"}, {\"type\": \"videos\", \"value\": \"v2\"}]}}").get(0);
		assertNull(info.getCreativeId());
		assertEquals("v2", info.getVideoUrl());
		// A response lacking link and creative, or text that is not JSON, gives null rather than a
		// list.
		assertNull(chartboost.generateInfo("{\"status\": 200, \"ad_id\": \"a\"}"));
		assertNull(chartboost.generateInfo("not json"));

		VungleDiscovery vungle = new VungleDiscovery();
		// The creative id is the part of campaign after the bar, c7 from "n|c7"; only the tracking
		// URL at checkpoint 0 is marked to follow, not the one at 0.5.
		info = vungle.generateInfo("{\"id\": \"v\", \"callToActionDest\": \"d\", \"campaign\": \"n|c7\", \"tpat\": {\"play_percentage\":"
				+ " [{\"checkpoint\": 0, \"urls\": [\"https://t.example/0\"]}, {\"checkpoint\": 0.5, \"urls\": [\"https://t.example/50\"]}]}}").get(0);
		assertEquals("c7", info.getCreativeId());
		assertNull(info.getVideoUrl());
		assertTrue(CreativeInfoManager.isUrlToFollow("https://t.example/0"));
		assertFalse(CreativeInfoManager.isUrlToFollow("https://t.example/50"));
		// A campaign without a bar leaves the creative id null but still gives info with the click
		// URL from callToActionDest; an empty id or a missing callToActionDest gives null.
		info = vungle.generateInfo("{\"id\": \"v\", \"callToActionDest\": \"d\", \"campaign\": \"no-creative\"}").get(0);
		assertNull(info.getCreativeId());
		assertEquals("d", info.getClickUrl());
		assertNull(vungle.generateInfo("{\"id\": \"\", \"callToActionDest\": \"d\"}"));
		assertNull(vungle.generateInfo("{\"id\": \"v\"}"));
	}

	@Test
	public void bannerProportionsAreAcceptedOnlyInTheirRanges() throws Exception {
		BannerAggregator aggregator = new BannerAggregator(1, 0, new HashMap<String, CreativeInfo>());
		// Accepted width-to-height ratios are 6.4, 6, 8 and 13, while 728x90 (about 8.09), 500x50
		// (10) and a zero height are rejected, so the accepted ratios lie in more than one range.
		assertEquals(AdType.BANNER, aggregator.identifyAdProportions(320, 50));
		assertEquals(AdType.BANNER, aggregator.identifyAdProportions(300, 50));
		assertEquals(AdType.BANNER, aggregator.identifyAdProportions(400, 50));
		assertEquals(AdType.BANNER, aggregator.identifyAdProportions(650, 50));
		assertNull(aggregator.identifyAdProportions(728, 90));
		assertNull(aggregator.identifyAdProportions(500, 50));
		assertNull(aggregator.identifyAdProportions(320, 0));
		View view = adView(320, 50, null);
		// One simulated second lets the 320x50 view be laid out and identified; the same view set
		// INVISIBLE is no longer identified.
		pass(1);
		assertEquals(AdType.BANNER, aggregator.identifyAd(view));
		view.setVisibility(View.INVISIBLE);
		assertNull(aggregator.identifyAd(view));
	}

	@Test
	public void theUploadQueueIsKeptToItsMaximum() {
		// With a maximum of 2, three saves leave two queued entries; cleaning h1 succeeds, and
		// saving h1 again leaves one entry.
		BannerAggregator aggregator = new BannerAggregator(2, 0, new HashMap<String, CreativeInfo>());
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		for (String hash : new String[] {"h1", "h2", "h3"}) {
			aggregator.saveBannerBitmapToFile(new BannerInfo(hash, "sdk", "w", "a", AdType.BANNER), bitmap, hash, "sdk");
		}
		assertEquals(2, aggregator.getBannersToReport().size());
		assertTrue(aggregator.clean("h1"));
		aggregator.saveBannerBitmapToFile(new BannerInfo("h1", "sdk", "w", "a", AdType.BANNER), bitmap, "h1", "sdk");
		assertEquals(1, aggregator.getBannersToReport().size());

		// A new aggregator rebuilds its queue from the image files left on disk and finds one.
		BannerAggregator restored = new BannerAggregator(1, 0, new HashMap<String, CreativeInfo>());
		restored.restoreImagesForUpload();
		assertEquals(1, restored.getBannersToReport().size());
	}

	@Test
	public void samplingGatesTheReportsAndTheCreativeJsonSamples() throws Exception {
		// These 300 reports run under setUp's settings, before the restart that enables JSON
		// samples and sets the brand-safety sample percentage to 0.
		for (int i = 0; i < 300; i++) {
			CreativeJsonReporter.report("{\"n\": " + i + "}", "com.chartboost");
		}
		startSafeDK(app, SafeDK.SEND_JSON_WHEN_NO_CREATIVE_ID, true, SafeDK.BRAND_SAFETY_SAMPLE_PERCENTAGE, "0");
		for (int i = 0; i < 600; i++) {
			CreativeJsonReporter.report("{\"n\": " + i + "}", "com.chartboost");
			SystemClock.sleep(1); // samples are named by the millisecond: one at a time, as on a device
		}
		// Each sample is posted from a thread of its own: wait until the posts stop coming
		int[] posted = {-1};
		// Settled means at least one post, the same count as the previous poll 300 ms earlier, and
		// no .json files left in the cache; posted starts at -1 so the first poll never settles,
		// and is an array so the lambda can update it.
		await(() -> {
			int now = server.creativeInfos.size();
			boolean settled = now > 0 && now == posted[0] && app.getCacheDir().list((dir, name) -> name.endsWith(".json")).length == 0;
			posted[0] = now;
			Thread.sleep(300);
			return settled;
		});
		List<String> files = new ArrayList<String>();
		synchronized (server.creativeInfos) {
			for (java.util.Map<String, String> post : server.creativeInfos) {
				assertEquals("com.chartboost", post.get("sdk"));
				assertEquals(SafeDK.getInstance().getUserId(), post.get("userId"));
				files.add(post.get("file"));
			}
		}
		// Sampling lets between 1 and 40 of the 600 calls through, each posted whole as {"n":
		// <number>} along with the SDK name and user id.
		assertTrue(files.size() + " samples", files.size() >= 1 && files.size() <= 40);
		assertTrue(files.toString(), files.stream().allMatch(file -> file.matches("\\{\"n\": \\d+\\}")));
		assertEquals(0, app.getCacheDir().list((dir, name) -> name.endsWith(".json")).length);

		// A sample percentage of 0 keeps stats reporting on but turns brand-safety reporting off,
		// so converting a brand-safety event together with an ActiveUser event yields only the
		// ActiveUser entry.
		assertTrue(StatsReporter.isStatsReportingEnabled());
		assertFalse(StatsReporter.isBrandSafetyReportingEnabled());
		JSONArray json = StatsReporter.getInstance().convertToJSON(new java.util.HashSet<StatsEvent>(java.util.Arrays.asList(
				SafeDKStatsTest.banner("h", false), new com.safedk.android.analytics.events.ActiveUserEvent(0))));
		assertEquals(1, json.length());
		assertEquals("ActiveUser", json.getJSONObject(0).getString("type"));
	}
}
