/*
 * Exercises the ad view classes under Robolectric: each test configures a view, loads an ad,
 * drains the main looper so the queued load completes, then checks the listener callbacks recorded
 * in calls, the child the view adds and the size it measures to. Helpers build measure specs and
 * report measured sizes as "WxH" strings. One test switches the com.google.ads SDK off through the
 * static DexBridge setting, and tearDown switches every SDK back on so that state never carries
 * into the next test.
 */
package com.google.android.gms.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.seltevel.sample.AppEntry;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.doubleclick.OnCustomRenderedAdLoadedListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.safedk.android.internal.DexBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
	private final AppEntry activity = Robolectric.buildActivity(AppEntry.class).setup().get();
	private final List<String> calls = new ArrayList<String>();
	/**
	 * Records callbacks in arrival order, for example "failed 3" for error code 3, so tests
	 * compare calls against an expected list.
	 */
	private final AdListener listener = new AdListener() {
		@Override
		public void onAdLoaded() {
			calls.add("loaded");
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			calls.add("failed " + errorCode);
		}
	};

	@After
	public void tearDown() {
		DexBridge.setDisabledSdks(Collections.<String>emptySet());
	}

	/**
	 * Loads finish only when the queued main-looper tasks run here, which is why isLoading is
	 * still true between loadAd and this call.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A size of 0 gives an unspecified spec, letting the view choose its own size; any other size
	 * is exact, so measured(view, 0, 0) shows the view's preferred size.
	 */
	private static int spec(int size) {
		return View.MeasureSpec.makeMeasureSpec(size, size == 0 ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY);
	}

	private static String measured(View view, int width, int height) {
		view.measure(spec(width), spec(height));
		return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
	}

	@Test
	public void adViewLoadsAnAdCentredAndMeasuredToItsSize() {
		AdView view = new AdView(activity);
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
		AdSize size = new AdSize(320, 50);
		view.setAdUnitId("unit-1");
		view.setAdSize(size);
		view.setAdListener(listener);
		assertEquals("unit-1", view.getAdUnitId());
		assertSame(size, view.getAdSize());
		assertSame(listener, view.getAdListener());
		view.loadAd(new AdRequest());
		assertTrue(view.isLoading());
		idle();
		assertFalse(view.isLoading());
		assertEquals(Collections.singletonList("loaded"), calls);
		View ad = view.getChildAt(0);
		assertEquals("banner ad unit-1 320x50", ad.getContentDescription());
		assertEquals("320x50", measured(view, 0, 0));
		// Laid out at 400x100 around a 320x50 ad, the child is centred: left is (400 - 320) / 2 =
		// 40, top is (100 - 50) / 2 = 25 and right is 40 + 320 = 360.
		view.measure(spec(400), spec(100));
		view.layout(0, 0, 400, 100);
		assertEquals(40, ad.getLeft());
		assertEquals(25, ad.getTop());
		assertEquals(360, ad.getRight());

		// A load that finishes while paused is shown at resume; destroy empties the view.
		view.pause();
		// While paused, idling shows nothing: the view stays loading and no second callback
		// arrives until resume delivers it, with no further idle needed.
		view.loadAd(new AdRequest());
		idle();
		assertTrue(view.isLoading());
		assertEquals(1, calls.size());
		view.resume();
		assertFalse(view.isLoading());
		assertEquals(2, calls.size());
		view.destroy();
		assertEquals(0, view.getChildCount());
		view.loadAd(new AdRequest());
		assertFalse(view.isLoading());
	}

	@Test
	public void nativeExpressAdViewTellsTheDelegateItsKind() {
		NativeExpressAdView view = new NativeExpressAdView(activity);
		view.setAdUnitId("unit-2");
		view.setAdSize(new AdSize(280, 132));
		view.setAdListener(listener);
		view.loadAd(new AdRequest());
		idle();
		assertEquals(Collections.singletonList("loaded"), calls);
		assertEquals("native express ad unit-2 280x132", view.getChildAt(0).getContentDescription());
		assertEquals("280x132", measured(view, 0, 0));
	}

	@Test
	public void publisherAdViewTakesSeveralSizesAndItsListeners() {
		PublisherAdView view = new PublisherAdView(activity);
		AdSize[] sizes = {new AdSize(300, 250), new AdSize(320, 50)};
		AppEventListener events = new AppEventListener() {
		};
		OnCustomRenderedAdLoadedListener custom = new OnCustomRenderedAdLoadedListener() {
		};
		view.setAdUnitId("unit-3");
		view.setAdSizes(sizes);
		view.setAdListener(listener);
		view.setAppEventListener(events);
		view.setOnCustomRenderedAdLoadedListener(custom);
		assertArrayEquals(sizes, view.getAdSizes());
		// With several sizes the first one counts as the ad size, so the unconstrained measure
		// below comes out as 300x250.
		assertSame(sizes[0], view.getAdSize());
		assertSame(events, view.getAppEventListener());
		assertSame(custom, view.getOnCustomRenderedAdLoadedListener());

		view.loadAd(new PublisherAdRequest());
		assertTrue(view.isLoading());
		idle();
		assertEquals(Collections.singletonList("loaded"), calls);
		assertEquals("300x250", measured(view, 0, 0));
	}

	@Test(expected = IllegalArgumentException.class)
	public void publisherAdViewRefusesAnEmptySizeList() {
		// No sizes at all is refused while the SDK is enabled; the disabled test below makes the
		// same call without an exception.
		new PublisherAdView(activity).setAdSizes();
	}

	@Test
	public void whileGoogleAdsIsDisabledEachViewMeasuresNothingAndDoesNothingUntilItIsEnabled() {
		DexBridge.setDisabledSdks(Collections.singleton("com.google.ads"));
		AdView adView = new AdView(activity);
		NativeExpressAdView nativeView = new NativeExpressAdView(activity);
		// While disabled the setters have no effect: the unit id reads back as "" and the size as
		// null, and pause, resume and destroy must not throw.
		for (BaseAdView view : new BaseAdView[] {adView, nativeView}) {
			view.setAdUnitId("unit");
			view.setAdSize(new AdSize(320, 50));
			view.setAdListener(listener);
			view.loadAd(new AdRequest());
			assertFalse(view.isLoading());
			assertEquals("", view.getAdUnitId());
			assertNull(view.getAdSize());
			view.pause();
			view.resume();
			view.destroy();
		}
		PublisherAdView publisherView = new PublisherAdView(activity);
		publisherView.setAdSizes();
		publisherView.setAdUnitId("unit");
		publisherView.setAdListener(listener);
		publisherView.loadAd(new PublisherAdRequest());
		publisherView.recordManualImpression();
		assertEquals(0, publisherView.getAdSizes().length);
		idle();
		assertTrue(calls.isEmpty());
		for (ViewGroup view : new ViewGroup[] {adView, nativeView, publisherView}) {
			assertEquals(0, view.getChildCount());
			// Even an exact 400x100 spec measures to 0x0, so a disabled view takes no room in a
			// layout.
			assertEquals("0x0", measured(view, 400, 100));
		}

		// Views made while disabled are not replaced: the same nativeView and publisherView accept
		// settings and load normally once re-enabled.
		DexBridge.setDisabledSdks(Collections.<String>emptySet());
		nativeView.setAdUnitId("unit");
		nativeView.setAdSize(new AdSize(320, 50));
		nativeView.setAdListener(listener);
		nativeView.loadAd(new AdRequest());
		publisherView.setAdUnitId("unit");
		assertEquals("unit", publisherView.getAdUnitId());
		idle();
		assertEquals("views made while disabled work once enabled", Collections.singletonList("loaded"), calls);
		assertEquals("native express ad unit 320x50", nativeView.getChildAt(0).getContentDescription());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void measuresTheAdSizeInPixelsWithoutAChildAndTheChildWithOne() {
		AdView view = new AdView(activity);
		assertEquals("0x0", measured(view, 0, 0));
		view.setAdSize(new AdSize(320, 50));
		assertEquals("640x100", measured(view, 0, 0));
		FrameLayout child = new FrameLayout(activity);
		// A visible child sets the size, its 200x30 layout params winning over the ad size; once
		// the child is GONE the view falls back to 640x100.
		view.addView(child, new ViewGroup.LayoutParams(200, 30));
		assertEquals("200x30", measured(view, 0, 0));
		child.setVisibility(View.GONE);
		assertEquals("640x100", measured(view, 0, 0));
	}
}
