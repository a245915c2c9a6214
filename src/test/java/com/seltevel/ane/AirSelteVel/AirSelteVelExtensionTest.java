/*
 * Drives AirSelteVelExtension's native functions by name through an AirHost, as ActionScript
 * would, and checks their effects on Robolectric's shadows of the package manager, started
 * activities, alarms, notifications, secure settings and broadcasts. Return values come back as
 * FREObjects or null, while answers given later arrive as strings in host.events. Each test gets a
 * new host with a new extension. The static background flag and DexBridge's disabled-SDK set are
 * reset around every test, because static state outlives a single test instance.
 */
package com.seltevel.ane.AirSelteVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.seltevel.sample.AirHost;
import air.com.seltevel.sample.AppEntry;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.adobe.fre.FREArray;
import com.adobe.fre.FRETypeMismatchException;
import com.safedk.android.internal.DexBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AirSelteVelExtensionTest {
	private AirHost host;
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// A new host with a new extension per test keeps registered functions and collected events
		// from carrying over between tests.
		host = new AirHost().load(new AirSelteVelExtension());
		// The scheduling tests expect a posted notification while this is true and none while it
		// is false, so tests start in the background; notificationIsNotPostedInTheForeground
		// clears it itself.
		AirSelteVelExtension.IsInBackground = true;
	}

	@After
	public void tearDown() {
		// Empties the set so that an SDK disabled by one test does not give the FRE exceptions of
		// later tests the disabled notice.
		DexBridge.setDisabledSdks(Collections.<String>emptySet());
	}

	@Test
	public void freExceptionsCarryTheDisabledNoticeOnlyWhileAdobeIsDisabled() {
		assertNull(new FRETypeMismatchException().getMessage());
		// Only com.adobe is disabled here; tearDown empties the set again after the test.
		DexBridge.setDisabledSdks(Collections.singleton("com.adobe"));
		assertEquals("SafeDK: SDK com.adobe has been disabled", new FRETypeMismatchException().getMessage());
	}

	@Test
	public void isSupported() throws Exception {
		assertTrue(host.call("IsSupported").getAsBool());
	}

	@Test
	public void requestIdfaSendsTheKeptAdvertisingId() throws Exception {
		// RequestIDFA returns nothing at once; the ID and the ad-tracking limit come back later as
		// two events, first the ID and then the limit.
		assertNull(host.call("RequestIDFA"));
		host.awaitEvents(2);
		// Idling a further 200 ms after the two events lets any extra event show up, so the size
		// check below proves that exactly two are sent.
		host.idle(200);
		List<String> events = new ArrayList<String>(host.events);
		assertEquals(2, events.size());
		assertTrue(events.get(0).startsWith("IDFA_VALUE "));
		assertEquals("LIMIT_AD_TRACKING 0", events.get(1));
		// Clearing the events and asking again must give an equal list, including the same ID, so
		// repeated requests report the same advertising ID.
		host.events.clear();
		host.call("RequestIDFA");
		host.awaitEvents(2);
		assertEquals(events, host.events);
	}

	@Test
	public void requestIdfaOnAmazonReadsTheSecureSettings() throws Exception {
		// MANUFACTURER is a static final field, so it is set by reflection; with it set to Amazon,
		// the ID and the limit come from the secure settings written below.
		ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Amazon");
		Settings.Secure.putInt(app.getContentResolver(), "limit_ad_tracking", 1);
		Settings.Secure.putString(app.getContentResolver(), "advertising_id", "amazon-id");
		host.call("RequestIDFA");
		host.awaitEvents(2);
		// contains is used because this test does not rely on the order of the two events.
		assertTrue(host.events.contains("LIMIT_AD_TRACKING 1"));
		assertTrue(host.events.contains("IDFA_VALUE amazon-id"));
	}

	@Test
	public void isInstalledAsksThePackageManager() throws Exception {
		// Robolectric installs the app's own package, so its name is found, while an unknown name
		// gives false.
		assertTrue(host.call("IsInstalled", app.getPackageName()).getAsBool());
		assertFalse(host.call("IsInstalled", "com.example.absent").getAsBool());
		// An int where a package name is expected is answered with null, and no exception reaches
		// the test.
		assertNull("a wrong argument type returns null", host.call("IsInstalled", 3));
	}

	@Test
	public void getAllTutoAppsListsThePublishersPackages() throws Exception {
		// Two extra packages are installed, one sharing the air.com.seltevel prefix with the app
		// and one not; only the first and the app itself may be listed.
		PackageInfo sibling = new PackageInfo();
		sibling.packageName = "air.com.seltevel.other";
		shadowOf(app.getPackageManager()).installPackage(sibling);
		PackageInfo stranger = new PackageInfo();
		stranger.packageName = "air.com.elsewhere.game";
		shadowOf(app.getPackageManager()).installPackage(stranger);
		FREArray apps = (FREArray) host.call("GetAllTutoApps");
		assertEquals(2, apps.getLength());
		// The order of the two names is not fixed, so they are joined and searched.
		String names = apps.getObjectAt(0).getAsString() + " " + apps.getObjectAt(1).getAsString();
		assertTrue(names.contains("air.com.seltevel.other"));
		assertTrue(names.contains(app.getPackageName()));
	}

	@Test
	public void shareImageStartsTheChooserWithAContentUri() throws Exception {
		// An empty file is enough, because only its existence and path matter for the share.
		File image = new File(app.getFilesDir(), "shot.png");
		new FileOutputStream(image).close();
		// The arguments are the image path, the text sent with the image and the chooser's title.
		assertTrue(host.call("ShareImage", image.getPath(), "Look", "Share with").getAsBool());
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Look", share.getStringExtra(Intent.EXTRA_TEXT));
		Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// The image goes out as a content URI under the app's provider authority (the package name
		// plus .provider), not as a file path.
		assertEquals("content", uri.getScheme());
		assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
	}

	@Test
	public void shareImageOfAMissingFileStartsNothing() throws Exception {
		// A path with no file behind it gives false and starts no activity.
		assertFalse(host.call("ShareImage", "/no/such/file.png", "Look", "Share with").getAsBool());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void isInBackgroundSetsTheFlag() throws Exception {
		host.call("IsInBackground", false);
		assertFalse(AirSelteVelExtension.IsInBackground);
		// A String where a Boolean is expected is ignored, so the flag keeps the false set just
		// before.
		host.call("IsInBackground", "yes");
		assertFalse("a wrong argument type leaves the flag", AirSelteVelExtension.IsInBackground);
	}

	@Test
	public void scheduledNotificationIsPostedInTheBackgroundAndOpensTheApp() throws Exception {
		// With auto-schedule on, Robolectric fires an alarm once the main looper's clock passes
		// the alarm's trigger time.
		ShadowAlarmManager.setAutoSchedule(true);
		// Both notifications are scheduled 60 s out, so the test also checks that the second does
		// not replace the first.
		assertTrue(host.call("SheduleNotification", "Come back", "Waiting", 60).getAsBool());
		host.call("SheduleNotification", "Posted together", "Also", 60);
		// At 59 s nothing is posted yet; the next two seconds pass the 60 s mark.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertTrue(notifications().isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Posting may finish after the alarm fires, so this polls up to 500 times, idling the host
		// 10 ms each round, until both notifications are there.
		for (int i = 0; i < 500 && notifications().size() < 2; i++) {
			host.idle(10);
		}
		List<Notification> posted = notifications();
		assertEquals(2, posted.size());
		// The posting order is not fixed, so the notification is picked by its title.
		Notification notification = posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString()
				.equals("Come back") ? posted.get(0) : posted.get(1);
		assertEquals("Come back", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Waiting", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// A tap opens NotificationAction with the saved intent, and that activity must start
		// AppEntry and finish itself.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		NotificationAction action = Robolectric.buildActivity(NotificationAction.class, tap).create().get();
		assertEquals(AppEntry.class.getName(), shadowOf(action).getNextStartedActivity().getComponent().getClassName());
		assertTrue(action.isFinishing());
	}

	@Test
	public void notificationIsNotPostedInTheForeground() throws Exception {
		ShadowAlarmManager.setAutoSchedule(true);
		// Set before scheduling so that the alarm fires while the app is in the foreground.
		host.call("IsInBackground", false);
		host.call("SheduleNotification", "Come back", "Waiting", 5);
		// Six seconds passes the 5 s delay, and the extra 300 ms of host idling gives a post time
		// to appear.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		host.idle(300);
		assertTrue(notifications().isEmpty());
	}

	@Test
	public void installReferrerIsStoredAndReturned() throws Exception {
		// Before any referrer arrives, the stored referrer reads as an empty string, not null.
		assertEquals("", host.call("GetInstallReferrer").getAsString());
		// An explicit broadcast aimed at TutoBroadcastReceiver, with the referrer in the extra
		// named referrer.
		Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER")
				.setClassName(app.getPackageName(), TutoBroadcastReceiver.class.getName())
				.putExtra("referrer", "utm_source=test");
		app.sendBroadcast(referrer);
		// Robolectric delivers the broadcast only when the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("utm_source=test", host.call("GetInstallReferrer").getAsString());
	}

	@Test
	public void referrerReceiverIgnoresAnIntentWithNoAction() {
		// An Intent with no action and no extras.
		new TutoBroadcastReceiver().onReceive(app, new Intent());
		// On a device a null log message throws; the receiver returns before logging it
		assertTrue(ShadowLog.getLogsForTag("TutoBroadcastReceiver action").isEmpty());
		// Nothing was stored in the default shared preferences either.
		assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(app).getAll().isEmpty());
	}

	/**
	 * Every notification that the shadow NotificationManager has recorded as posted.
	 */
	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}
}
