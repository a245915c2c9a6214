/*
 * Tests SafeDK's stats collection and reporting under Robolectric and holds helpers the
 * brand-safety tests share. startSafeDK writes settings into the app's meta-data before creating
 * SafeDKStartProvider; await polls a condition while draining the main looper; pass advances
 * AirHost's simulated clock. Tests cover reading settings, one ActiveUser event a minute, moving
 * events between memory and preferences as the activity leaves and regains the foreground, timed
 * reports to a ReportServer, and StatsRepository's aggregation, trimming and persistence.
 */
package com.safedk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.seltevel.sample.AirHost;
import air.com.seltevel.sample.AppEntry;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.safedk.android.analytics.IStatsResponseListener;
import com.safedk.android.analytics.StatsCollector;
import com.safedk.android.analytics.StatsReporter;
import com.safedk.android.analytics.StatsRepository;
import com.safedk.android.analytics.events.ActiveUserEvent;
import com.safedk.android.analytics.events.BrandSafetyEvent;
import com.safedk.android.analytics.events.base.StatsEvent;
import com.safedk.android.internal.DexBridge;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import server.safedk.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class SafeDKStatsTest {
	private ReportServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = new ReportServer(0);
	}

	@After
	public void tearDown() {
		server.stop();
		DexBridge.setDisabledSdks(Collections.<String>emptySet());
	}

	/** Starts SafeDK as the app does (its manifest provider), with these settings over the manifest's. */
	static void startSafeDK(Application app, Object... settings) {
		// Settings come as key-value pairs overwriting the manifest's entries: Boolean values are
		// stored as booleans, anything else as its String.valueOf text; an odd count reads past
		// the end of the array.
		Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData;
		for (int i = 0; i < settings.length; i += 2) {
			if (settings[i + 1] instanceof Boolean) {
				meta.putBoolean((String) settings[i], (Boolean) settings[i + 1]);
			} else {
				meta.putString((String) settings[i], String.valueOf(settings[i + 1]));
			}
		}
		// The provider is created only after the meta-data is written, so the start reads the
		// overrides.
		Robolectric.setupContentProvider(SafeDKStartProvider.class);
	}

	/**
	 * The condition is checked before each wait, so one already true returns at once; otherwise
	 * each round drains the main looper and sleeps 20 ms, failing with "timed out" after 20
	 * seconds of real time.
	 */
	static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	static void pass(long seconds) throws InterruptedException {
		AirHost.pass(Duration.ofSeconds(seconds));
	}

	private static int count(Set<StatsEvent> events, StatsCollector.EventType type) {
		int n = 0;
		// Counts over a copy of the set rather than the set itself.
		for (StatsEvent event : new ArrayList<StatsEvent>(events)) {
			n += event.getType() == type ? 1 : 0;
		}
		return n;
	}

	@Test
	public void startsWithTheAppAndReadsItsSettings() {
		// With no overrides the manifest's values apply, including its default API URL and no
		// disabled SDKs.
		startSafeDK(app);
		assertEquals("http://127.0.0.1:8765", SafeDK.getInstance().getApiURL());
		assertTrue(DexBridge.isSDKEnabled("com.flurry"));

		// The disabled list is comma-separated with spaces; both listed SDKs are switched off
		// while an unlisted one stays on.
		startSafeDK(app, SafeDK.API_URL, server.getUrl(), SafeDK.DISABLED_SDKS, "com.flurry, com.fyber");
		assertEquals(server.getUrl(), SafeDK.getInstance().getApiURL());
		assertEquals("air-sample", SafeDK.getInstance().getAppUid());
		assertTrue(SafeDK.getInstance().isTesting());
		assertTrue(StatsReporter.isStatsReportingEnabled());
		assertFalse(DexBridge.isSDKEnabled("com.flurry"));
		assertFalse(DexBridge.isSDKEnabled("com.fyber"));
		assertTrue(DexBridge.isSDKEnabled("com.adobe"));
	}

	@Test
	public void collectsOneActiveUserAMinuteInTheForeground() throws Exception {
		startSafeDK(app, SafeDK.API_URL, server.getUrl());
		final StatsRepository repository = StatsCollector.getInstance().getRepository();
		Robolectric.buildActivity(AppEntry.class).setup();
		// One ActiveUser event arrives soon after the activity starts; 30 simulated seconds later
		// there is still one, and after 60 a second. The fixed real sleep stands in for await,
		// which cannot show that something does not happen.
		await(() -> count(repository.getStatsEvents(), StatsCollector.EventType.ActiveUser) == 1);
		pass(30);
		Thread.sleep(200);
		assertEquals(1, count(repository.getStatsEvents(), StatsCollector.EventType.ActiveUser));
		pass(30);
		await(() -> count(repository.getStatsEvents(), StatsCollector.EventType.ActiveUser) == 2);
	}

	@Test
	public void keepsForegroundEventsInMemoryAndBackgroundEventsInPreferences() throws Exception {
		startSafeDK(app, SafeDK.API_URL, server.getUrl());
		final StatsRepository repository = StatsCollector.getInstance().getRepository();
		ActivityController<AppEntry> activity = Robolectric.buildActivity(AppEntry.class).setup();
		await(() -> repository.getStatsEvents().size() == 1);

		// Backgrounding moves the in-memory event into preferences, and a brand-safety event added
		// while in the background lands there too; resuming brings both back into memory and
		// empties preferences.
		activity.pause().stop();
		await(() -> repository.getPersistentSetSize() == 1 && repository.getStatsEvents().isEmpty());
		StatsCollector.getInstance().addBrandSafetyEvent(banner("h1", false));
		await(() -> repository.getPersistentSetSize() == 2);

		activity.start().resume();
		await(() -> repository.getStatsEvents().size() == 2 && repository.getPersistentSetSize() == 0);
		assertEquals(1, count(repository.getStatsEvents(), StatsCollector.EventType.BrandSafety));
	}

	@Test
	public void reportsTheEventsToTheServerOnceTheIntervalHasPassed() throws Exception {
		final List<String> answers = Collections.synchronizedList(new ArrayList<String>());
		StatsReporter.registerListener(new IStatsResponseListener() {
			public void onResponse(String response) {
				answers.add("200 " + response);
			}

			public void onError(String reason) {
				answers.add("error " + reason);
			}
		});
		startSafeDK(app, SafeDK.API_URL, server.getUrl());
		Robolectric.buildActivity(AppEntry.class).setup();
		// 110 simulated seconds bring no report but 130 do; the report holds one ActiveUser entry
		// with count 2 plus the app's metadata, and the listener gets the server's 200 response.
		pass(110);
		Thread.sleep(300);
		assertTrue(server.reports.isEmpty());
		pass(20);
		await(() -> server.reports.size() == 1 && answers.size() == 1);

		JSONObject report = server.reports.get(0).getJSONObject("report");
		JSONArray events = report.getJSONArray("events");
		assertEquals(1, events.length());
		assertEquals("ActiveUser", events.getJSONObject(0).getString("type"));
		assertEquals(2, events.getJSONObject(0).getInt("count"));
		JSONObject metaData = report.getJSONObject("metaData");
		assertEquals("air-sample", metaData.getString("appUid"));
		assertEquals(SafeDK.getInstance().getUserId(), metaData.getString("userId"));
		assertEquals(app.getPackageName(), metaData.getString("package"));
		assertTrue(metaData.getBoolean("testing"));
		assertTrue(answers.get(0).startsWith("200 {\"status\":\"ok\""));

		// With the server stopped, the report due after another 130 seconds reaches the listener's
		// onError instead.
		server.stop();
		pass(130);
		await(() -> answers.size() == 2);
		assertTrue(answers.get(1).startsWith("error "));
	}

	@Test
	public void checksTheIntervalAndTheActiveUserMinuteInTheirUnits() {
		// The boundary is 220000, which is 100 plus 120 scaled by 1000: 219999 fails and 220000
		// passes; for the active-user check 120 against 120000 passes, 119999 fails, and a false
		// last argument fails regardless.
		assertFalse(StatsCollector.checkInterval(100, 219999, 120));
		assertTrue(StatsCollector.checkInterval(100, 220000, 120));
		assertFalse(StatsCollector.checkHasActiveUserInMinute(120, 119999, true));
		assertTrue(StatsCollector.checkHasActiveUserInMinute(120, 120000, true));
		assertFalse(StatsCollector.checkHasActiveUserInMinute(0, 120000, false));
	}

	@Test
	public void persistsEventsAndReloadsThemPastOneThatFailsToSerialize() {
		StatsRepository repository = repository(100, 100);
		Set<StatsEvent> events = new LinkedHashSet<StatsEvent>();
		events.add(new ActiveUserEvent(60));
		// Unserializable sits between two ActiveUser events: only those two are written, and
		// loading them empties the persistent set.
		events.add(new Unserializable());
		events.add(new ActiveUserEvent(120));
		repository.addEvents(events, true, true);
		assertEquals(2, repository.getPersistentSetSize());
		Set<StatsEvent> loaded = repository.loadSet(true);
		assertEquals(2, loaded.size());
		assertEquals(0, repository.getPersistentSetSize());
	}

	@Test
	public void aggregatesByKeyPastTheThresholdAndTrimsPastTheMaximum() {
		// Maximum 100, threshold 2: two h1 events are kept as they are, and adding h2 merges
		// same-key events, leaving h1 with 2 impressions and h2 with 1.
		StatsRepository repository = repository(100, 2);
		repository.addEvents(set(banner("h1", false), banner("h1", false)), true, true);
		assertEquals(2, repository.getPersistentSetSize());
		repository.addEvents(set(banner("h2", false)), true, true);
		assertEquals(2, repository.getPersistentSetSize());
		JSONArray json = StatsReporter.getInstance().convertToJSON(repository.loadSet(true));
		assertEquals(2, json.length());
		for (int i = 0; i < json.length(); i++) {
			assertEquals(json.optJSONObject(i).optString("imageHash").equals("h1") ? 2 : 1,
					json.optJSONObject(i).optInt("impressions"));
		}
		// A batch of two h3 events with a false first flag, then h4, are merged the same way,
		// again leaving two stored entries.
		repository.addEvents(set(banner("h3", false), banner("h3", false)), false, true);
		repository.addEvents(set(banner("h4", false)), true, true);
		assertEquals("the foreground events are aggregated too", 2, repository.getPersistentSetSize());

		// Maximum 4: six in-memory ActiveUser events are trimmed to four, and the newest (360) is
		// among those kept.
		repository = repository(4, 100);
		repository.addEvents(set(new ActiveUserEvent(60), new ActiveUserEvent(120), new ActiveUserEvent(180)), false, false);
		StatsEvent newest = new ActiveUserEvent(360);
		repository.addEvents(set(new ActiveUserEvent(240), new ActiveUserEvent(300), newest), false, false);
		assertEquals(4, repository.getStatsEvents().size());
		assertTrue(repository.getStatsEvents().contains(newest));
	}

	private StatsRepository repository(int maximum, int threshold) {
		startSafeDK(app);
		return new StatsRepository(app.getSharedPreferences("test-events", Context.MODE_PRIVATE), maximum, threshold);
	}

	private static Set<StatsEvent> set(StatsEvent... events) {
		return new LinkedHashSet<StatsEvent>(java.util.Arrays.asList(events));
	}

	/**
	 * Only the hash and the last flag vary; every other argument is fixed, with sdk com.dorlebex
	 * and type BANNER.
	 */
	static BrandSafetyEvent banner(String hash, boolean impressionReported) {
		return new BrandSafetyEvent("com.dorlebex", hash, "BANNER", 0, false, null, "", "", "", false, false, 0, 1,
				0, 0, false, false, impressionReported);
	}

	/** An event that holds what Java serialization can't write. */
	static class Unserializable extends StatsEvent {
		final Object lock = new Object();

		/**
		 * Its type is ActiveUser like the events beside it in the persistence test, so only the
		 * lock field sets it apart.
		 */
		Unserializable() {
			super("", StatsCollector.EventType.ActiveUser, 90);
		}
	}
}
