package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

import com.safedk.android.utils.Logger;

/**
 * Brand-safety helpers shared by the instrumented SDK code.
 */
public class BrandSafetyUtils {
	private static final String TAG = "BrandSafetyUtils";

	/** Called with each intent an SDK starts an activity with: an ad's click-through. */
	public static void detectAdClick(Intent intent) {
		Logger.d(TAG, "ad click detected: " + intent);
	}
}
