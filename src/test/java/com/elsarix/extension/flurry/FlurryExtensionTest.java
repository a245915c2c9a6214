/*
 * Tests FlurryExtension through AirHost. It reads what reached FlurryAgent and what the extension
 * itself logged from Robolectric's log, under the tags FlurryAgent and FlurryExtension.ID.
 * Analytics calls are gated by the context's v flag: vV2 leaves it false, and while it is false no
 * call reaches the agent. Tests that need the agent set v directly and initialise with TEST_KEY,
 * and licensed() then clears the log so only later lines count.
 */
package com.elsarix.extension.flurry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.seltevel.sample.AirHost;
import android.graphics.Bitmap;
import android.os.Looper;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.elsarix.extension.flurry.functions.analytics.SetAgeFunction;
import com.elsarix.extension.flurry.util.FREImageUtils;
import com.flurry.android.FlurryAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlurryExtensionTest {
	private AirHost host;

	@Before
	public void setUp() {
		host = new AirHost().load(new FlurryExtension());
	}

	/** The licence check refuses every key; only test code sets the flag. */
	private void licensed() throws Exception {
		((FlurryContext) host.context).v = true;
		// Initialising must come after v is set, or it is ignored like every other gated call.
		host.call("analytics_initialise", "TEST_KEY");
		ShadowLog.clear();
	}

	@Test
	public void isSupportedVersionImplementation() throws Exception {
		// These three calls answer without the flag being set.
		assertTrue(host.call("isSupported").getAsBool());
		assertEquals("2.0", host.call("version").getAsString());
		assertEquals("Android", host.call("implementation").getAsString());
	}

	@Test
	public void vV2RefusesTheKeyAndNothingReachesTheAgent() throws Exception {
		assertFalse(host.call("vV2", "ANY-DEVELOPER-KEY").getAsBool());
		assertFalse(((FlurryContext) host.context).v);
		host.call("analytics_initialise", "KEY");
		host.call("analytics_startSession");
		// new FREObject("Object", null) stands for an empty ActionScript object passed as the
		// event parameters.
		host.call("analytics_logEvent", "e", new Object[] {}, new FREObject("Object", null), false);
		host.call("analytics_setAge", 30);
		assertNull(host.call("analytics_getFlurryAgentVersion"));
		assertEquals(new ArrayList<String>(), agent());
	}

	@Test
	public void settingsBehindTheFlag() throws Exception {
		((FlurryContext) host.context).v = true;
		host.call("analytics_initialise", "TEST_KEY");
		assertTrue(agent().contains("initialised with API key TEST_KEY"));
		assertEquals(FlurryAgent.getReleaseVersion(), host.call("analytics_getFlurryAgentVersion").getAsString());
		// While logging is off the agent writes no lines. So the 20-second setting never appears,
		// while the 30-second one, set after logging is back on, appears as 30000 ms.
		host.call("analytics_setLogEnabled", false);
		host.call("analytics_setSessionContinueSeconds", 20);
		host.call("analytics_setLogEnabled", true);
		host.call("analytics_setSessionContinueSeconds", 30);
		host.call("analytics_setCrashReportingEnabled", true);
		host.call("analytics_setCrashReportingEnabled", false);
		// setSecureTransportEnabled answers null and is recorded in the extension's own log.
		assertNull(host.call("analytics_setSecureTransportEnabled", true));
		List<String> agent = agent();
		assertFalse(agent.contains("sessions continue within 20000 ms"));
		assertTrue(agent.contains("sessions continue within 30000 ms"));
		assertTrue(agent.contains("capture uncaught exceptions true"));
		assertTrue(agent.contains("capture uncaught exceptions false"));
		assertTrue(extension().contains("Analytics: setSecureTransportEnabled( true )"));
	}

	@Test
	public void sessionStartsWithTheAppVersionAndTellsTheExtension() throws Exception {
		licensed();
		host.call("analytics_setAppVersion", "1.2");
		host.call("analytics_startSession");
		assertTrue(agent().stream().anyMatch(line -> line.matches("session \\d+ started, app version 1.2")));
		assertTrue(extension().contains("Analytics: onSessionStarted()"));
	}

	@Test
	public void eventsLeaveOutEmptyValuesAndTimedEventsEndWithTheirDuration() throws Exception {
		licensed();
		host.call("analytics_startSession");
		FREObject params = new FREObject("Object", null);
		params.setProperty("name", AirHost.fre("a"));
		params.setProperty("score", AirHost.fre(""));
		host.call("analytics_logEvent", "level", new Object[] {"name", "score"}, params, true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		params.setProperty("score", AirHost.fre("9"));
		host.call("analytics_endTimedEvent", "level", new Object[] {"score"}, params);
		host.call("analytics_endSession");
		assertTrue(logged("session \\d+ timed event level \\{name=a\\}"));
		assertTrue(logged("session \\d+ timed event level ended after 2000 ms \\{score=9\\}"));
	}

	@Test
	public void errorIsLogged() throws Exception {
		licensed();
		host.call("analytics_startSession");
		host.call("analytics_logError", "io", "disk full");
		host.call("analytics_endSession");
		assertTrue(logged("session \\d+ error io: disk full"));
	}

	@Test
	public void userDetailsAndTheGenderMapping() throws Exception {
		licensed();
		host.call("analytics_setLocation", 1.5, 2.25, 10.0, 10.0);
		host.call("analytics_setAge", 30);
		host.call("analytics_setUserID", "u1");
		host.call("analytics_setGender", "m");
		host.call("analytics_setGender", "f");
		host.call("analytics_setGender", "x");
		List<String> expected = new ArrayList<String>();
		expected.add("user location 1.5, 2.25");
		expected.add("user age 30");
		expected.add("user id u1");
		expected.add("user gender male");
		expected.add("user gender female");
		assertEquals(expected, agent());
	}

	@Test
	public void wrongArgumentTypeIsHandledAndLogged() throws Exception {
		licensed();
		assertNull(host.call("analytics_setAge", "thirty"));
		assertTrue(agent().isEmpty());
		ShadowLog.LogItem item = ShadowLog.getLogsForTag(FlurryExtension.ID).get(0);
		assertTrue(item.throwable instanceof FRETypeMismatchException);
		assertNull("a null context is handled too", new SetAgeFunction().call(null, new FREObject[] {FREObject.newObject(3)}));
	}

	@Test
	public void imageUtilsConvertBetweenBitmapDataAndBitmap() throws Exception {
		// A 3 by 2 bitmap data made from the given bytes; the checks read its bottom-right pixel
		// at (2, 1).
		FREBitmapData data = FREBitmapData.newBitmapData(3, 2, false, new Byte[] {(byte) 0xff, 0x33, 0x66, (byte) 0x99});
		Bitmap bitmap = FREImageUtils.getFREObjectAsBitmap(data);
		assertEquals(3, bitmap.getWidth());
		assertEquals(2, bitmap.getHeight());
		// Alpha and green stay where they are; red and blue trade places (only NATIVE graphics
		// draws the colour filter, so the test holds in either order)
		int pixel = bitmap.getPixel(2, 1);
		assertEquals(0xff006600, pixel & 0xff00ff00);
		assertEquals(0x33 + 0x99, (pixel >> 16 & 0xff) + (pixel & 0xff));
		// Writing back: 0xff10a030 drawn into the data and read out again keeps alpha ff and green
		// a0, while red and blue are left out of the check.
		bitmap.eraseColor(0xff10a030);
		FREImageUtils.drawBitmapToBitmapData(bitmap, data);
		assertEquals(0xff00a000, FREImageUtils.getFREObjectAsBitmap(data).getPixel(2, 1) & 0xff00ff00);
	}

	/**
	 * The whole agent line must match the expression, not just part of it.
	 */
	private static boolean logged(String regex) {
		return agent().stream().anyMatch(line -> line.matches(regex));
	}

	/**
	 * Messages logged under the FlurryAgent tag, in log order.
	 */
	private static List<String> agent() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
			lines.add(item.msg);
		}
		return lines;
	}

	/**
	 * Messages the extension logged under its own ID tag, in log order.
	 */
	private static List<String> extension() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(FlurryExtension.ID)) {
			lines.add(item.msg);
		}
		return lines;
	}
}
