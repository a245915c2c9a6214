/*
 * Stand-in for the Fyber SDK's install reporter: records the app's install once, in the app's
 * preferences (there is no server).
 */
package com.fyber.reporters;

import android.content.Context;
import android.content.SharedPreferences;

import com.fyber.utils.FyberLogger;

public class InstallReporter {
	static final String PREFERENCES = "fyber_reports";

	private final String appId;

	private InstallReporter(String appId) {
		this.appId = appId;
	}

	public static InstallReporter create(String appId) {
		if (appId == null || appId.trim().isEmpty()) {
			throw new IllegalArgumentException("The app id must not be empty");
		}
		return new InstallReporter(appId);
	}

	public void report(Context context) {
		record(context, "install:" + appId);
	}

	static void record(Context context, String key) {
		SharedPreferences reports = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		if (reports.getBoolean(key, false)) {
			FyberLogger.i("Reporter", "Already reported: " + key);
		} else {
			reports.edit().putBoolean(key, true).apply();
			FyberLogger.i("Reporter", "Reported: " + key);
		}
	}
}
