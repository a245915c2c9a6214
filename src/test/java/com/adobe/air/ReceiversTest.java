/*
 * Checks under Robolectric that an ordered GCM receive broadcast passes through
 * AndroidGcmBroadcastReceiver to AndroidGcmIntentService with its extras. It also checks that a
 * wake lock is held while the broadcast is handled and that running the service releases it.
 */
package com.adobe.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private int resultCode;

	@Test
	public void gcmMessageReachesTheServiceWithItsExtrasAndTheResultIsOk() throws Exception {
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
				.setClassName(app, AndroidGcmBroadcastReceiver.class.getName())
				.putExtra("message", "hello");
		// The final receiver of an ordered broadcast runs after the addressed one and captures the
		// result code that receiver left, which must be RESULT_OK.
		app.sendOrderedBroadcast(message, null, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				resultCode = getResultCode();
			}
		}, null, 0, null, null);
		// Broadcast delivery is posted to the main looper, so nothing runs until the looper is
		// idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Activity.RESULT_OK, resultCode);

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(AndroidGcmIntentService.class.getName(), started.getComponent().getClassName());
		assertEquals("hello", started.getStringExtra("message"));
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());

		Robolectric.buildService(AndroidGcmIntentService.class, started).create().startCommand(0, 1);
		// The lock may be released off the test thread, so it is polled for up to about ten
		// seconds (500 × 20 ms) rather than checked once.
		for (int i = 0; i < 500 && wakeLock.isHeld(); i++) {
			Thread.sleep(20);
		}
		assertFalse("the service completes the wakeful intent", wakeLock.isHeld());
	}
}
