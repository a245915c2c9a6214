/*
 * Runs two AdViews through a load each under Robolectric and prints what the listener and the
 * layout report. The first view gets an ad unit id, a 320x50 size and a listener that prints load
 * results and error codes, is added at the bottom of the stage, and has its loading state printed
 * before and after the main looper drains its queue. The second view shares that listener but has
 * no ad unit id, and its size and child count are printed after its load.
 */
import static org.robolectric.Shadows.shadowOf;

import air.com.seltevel.sample.AppEntry;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The ad views' example: on a 360x640 dp screen at twice the base density, puts an AdView at the
 * bottom of AppEntry's stage, loads an ad, and prints the ad listener's callbacks and the view's
 * measured size; then a load without an ad unit id, which fails.
 *
 * Run: mvn -B test -Dtest=AdViewExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdViewExample {
	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void run() {
		// setup() takes AppEntry through create, start and resume, so its content view exists
		// before the stage is looked up.
		AppEntry activity = Robolectric.buildActivity(AppEntry.class).setup().get();
		// The stage is the content frame's first child; the cast throws ClassCastException unless
		// AppEntry put a FrameLayout there.
		FrameLayout stage = (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		AdView adView = new AdView(activity);
		adView.setAdUnitId("example-banner");
		adView.setAdSize(new AdSize(320, 50));
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				System.out.println("  onAdLoaded");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				System.out.println("  onAdFailedToLoad " + errorCode);
			}
		});
		// MATCH_PARENT width with bottom gravity pins the view to the stage's bottom edge across
		// its full width.
		stage.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		System.out.println("> loadAd (ad unit " + adView.getAdUnitId() + ", size " + adView.getAdSize() + " dp)");
		adView.loadAd(new AdRequest());
		// Printed once before and once after the looper runs, so anything the load posts to the
		// main thread happens between the two lines.
		System.out.println("  isLoading " + adView.isLoading());
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("  isLoading " + adView.isLoading());
		// Relies on the load having added the ad as the view's first child by the time the looper
		// is idle.
		View ad = adView.getChildAt(0);
		// xhdpi is a density of 2, so these pixel figures are twice the dp values in the
		// configuration.
		System.out.println("  ad view measured " + adView.getMeasuredWidth() + "x" + adView.getMeasuredHeight()
				+ " at " + adView.getLeft() + "," + adView.getTop() + " on a stage of " + stage.getWidth() + "x" + stage.getHeight() + " (pixels)");
		System.out.println("  ad " + ad.getContentDescription() + " laid out at " + ad.getLeft() + "," + ad.getTop()
				+ " size " + ad.getWidth() + "x" + ad.getHeight());

		AdView unnamed = new AdView(activity);
		unnamed.setAdSize(new AdSize(320, 50));
		// Shares the first view's listener, so this load's result prints through the same
		// callbacks.
		unnamed.setAdListener(adView.getAdListener());
		stage.addView(unnamed, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		System.out.println("> loadAd without an ad unit id");
		unnamed.loadAd(new AdRequest());
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("  ad view measured " + unnamed.getMeasuredWidth() + "x" + unnamed.getMeasuredHeight()
				+ ", children " + unnamed.getChildCount());
		// Both views are destroyed after all output, so their state stays readable for the prints
		// above.
		adView.destroy();
		unnamed.destroy();
	}
}
