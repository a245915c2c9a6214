/*
 * Classifies a view as a banner by its width-to-height ratio and otherwise uses the shared
 * aggregation in AdAggregator with the BANNER type.
 */
package com.safedk.android.analytics.brandsafety;

import android.view.View;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils.AdType;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfo;
import com.safedk.android.utils.Logger;

import java.util.Map;

public class BannerAggregator extends AdAggregator {
    private final static String TAG = BannerAggregator.class.getSimpleName();
    private static final int PORTRAIT_BANNER_SIZE_PROPORTIONS_MIN = 6;
    private static final int PORTRAIT_BANNER_SIZE_PROPORTIONS_MAX = 8;
    private static final int LANDSCAPE_BANNER_SIZE_PROPORTIONS_MIN = 12;
    private static final int LANDSCAPE_BANNER_SIZE_PROPORTIONS_MAX = 14;

    public BannerAggregator(int maxImagesToStore, long touchThreshold, Map<String, CreativeInfo> pendingCreativeInfos) {
        super(maxImagesToStore, touchThreshold, AdType.BANNER, pendingCreativeInfos);
    }

    public String getTag() {
        return TAG;
    }

    public AdType identifyAd(View child) {
        AdType result = null;

        try {
            // Only visible views are measured. An invisible or gone view, or any failure while
            // reading its size, yields null.
            if (child.getVisibility() == View.VISIBLE) {
                int width = child.getWidth();
                int height = child.getHeight();

                result = identifyAdProportions(width, height);
            }

        } catch (Throwable t) {
            Logger.e(TAG, "failed to identify banner", t);
        }
        return result;

    }

    public AdType identifyAdProportions(float width, float height) {
        AdType result = null;
        float proportions = 0;
        // A zero or negative height leaves the ratio at 0, which matches neither range.
        if (height > 0) {
            proportions = width / height;
        }
        // Both ranges are inclusive. A 320 by 50 view gives 6.4 and counts as a banner; a 728 by
        // 90 view gives about 8.09, falls outside both ranges, and returns null.
        boolean isRegularBanner = (proportions >= PORTRAIT_BANNER_SIZE_PROPORTIONS_MIN && proportions <= PORTRAIT_BANNER_SIZE_PROPORTIONS_MAX) ||
                (proportions >= LANDSCAPE_BANNER_SIZE_PROPORTIONS_MIN && proportions <= LANDSCAPE_BANNER_SIZE_PROPORTIONS_MAX);

        if (isRegularBanner) {
            try {
                result = AdType.BANNER;
            } catch (Throwable t) {
                Logger.e(TAG, "failed to identify banner proportions:", t);
            }
        }
        return result;
    }

}
