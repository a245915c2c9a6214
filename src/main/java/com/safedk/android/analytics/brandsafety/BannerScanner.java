/*
 * Scans the foreground activity's view tree on the main thread every SCAN_MS, starting at
 * onForeground and stopping at onBackground or stop. Each scan gathers the WebViews the aggregator
 * identifies as ads, lets the aggregator report banners missing from this scan and banners older
 * than MAX_BANNER_AGE_MS, then records this scan's addresses. A newly seen ad WebView is drawn
 * into a bitmap, hashed, and handed to the aggregator as a BannerInfo along with its saved
 * screenshot.
 */
package com.safedk.android.analytics.brandsafety;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils.AdType;
import com.safedk.android.internal.IBackgroundForegroundListener;
import com.safedk.android.internal.LifecycleManager;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * While the app is in the foreground, looks every SCAN_MS at the foreground activity's WebViews:
 * those the aggregator identifies as ads are captured, hashed, saved and tracked; banners no
 * longer on screen, or on screen for longer than MAX_BANNER_AGE_MS, are reported. A WebView is
 * tracked once while it stays on screen, so a banner reported for its age is not tracked again.
 */
public class BannerScanner implements IBackgroundForegroundListener {
    private static final String TAG = "BannerScanner";
    public static final long SCAN_MS = 10000;
    public static final int MAX_BANNER_AGE_MS = 60000;

    private final AdAggregator aggregator;
    /**
     * Addresses from the previous scan; together with getBannerInfo it keeps a WebView from being
     * captured again while it stays on screen, even after the aggregator drops its info.
     */
    private final Set<String> onScreenBefore = new HashSet<String>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            Activity activity = LifecycleManager.getInstance().getForegroundActivity();
            if (activity != null) {
                scan(activity);
            }
            // Rescheduled even when no activity is in front, so scanning resumes once one appears.
            handler.postDelayed(this, SCAN_MS);
        }
    };

    public BannerScanner(AdAggregator aggregator) {
        this.aggregator = aggregator;
    }

    @Override
    public void onForeground() {
        // Removing first keeps a single scan chain when onForeground repeats.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    @Override
    public void onBackground() {
        stop();
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public void scan(Activity activity) {
        try {
            // The activity's identity from its toString: "MainActivity@1a2b3c" gives "1a2b3c".
            String activityAddress = BrandSafetyUtils.getActivityNamePart(activity.toString(), true);
            List<Pair<String, AdType>> onScreen = new ArrayList<Pair<String, AdType>>();
            find(activity.getWindow().getDecorView(), activityAddress, onScreen);
            // The reports run only after the whole tree is searched, so a banner counts as unseen
            // only when it is absent from the complete list.
            aggregator.reportUnseenBanners(onScreen, activityAddress);
            aggregator.reportOldBanners(MAX_BANNER_AGE_MS);
            // Replaced only after find has used it, so during find it still held the previous
            // scan's addresses.
            onScreenBefore.clear();
            for (Pair<String, AdType> banner : onScreen) {
                onScreenBefore.add(banner.first);
            }
        } catch (Throwable t) {
            Logger.e(TAG, "failed while scanning the screen for banners", t);
        }
    }

    private void find(View view, String activityAddress, List<Pair<String, AdType>> onScreen) {
        // A WebView's children are not searched; other view groups are searched depth-first, child
        // by child.
        if (view instanceof WebView) {
            AdType adType = aggregator.identifyAd(view);
            if (adType != null) {
                String address = BrandSafetyUtils.getWebViewAddress(view.toString());
                onScreen.add(Pair.create(address, adType));
                // Captured only when the aggregator has no info for the address and the WebView
                // was not on screen in the previous scan.
                if (aggregator.getBannerInfo(address) == null && !onScreenBefore.contains(address)) {
                    track(view, address, activityAddress, adType);
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), activityAddress, onScreen);
            }
        }
    }

    private void track(View view, String address, String activityAddress, AdType adType) {
        // A view with zero width or height makes createBitmap throw, which the catch in scan
        // absorbs.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String hash = BrandSafetyUtils.hash(bitmap);
        String sdk = sdkOf(view);
        BannerInfo banner = new BannerInfo(hash, sdk, address, activityAddress, adType);
        aggregator.addBannerInfo(address, banner);
        aggregator.saveBannerBitmapToFile(banner, bitmap, hash, sdk);
    }

    /** The SDK a view belongs to: the first two parts of its class's package ("com.dorlebex"). */
    private static String sdkOf(View view) {
        String[] parts = view.getClass().getName().split("\\.");
        // "com.example.ads.AdView" gives "com.example"; a name with at most two parts, such as
        // "a.B", is returned whole.
        return parts.length > 2 ? parts[0] + "." + parts[1] : view.getClass().getName();
    }
}
