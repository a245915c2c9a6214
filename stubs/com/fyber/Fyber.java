/*
 * Stand-in for the Fyber SDK's entry point (com.fyber.Fyber): collects the app's credentials and
 * starts the SDK. The started settings are what the requesters check; without manual precaching
 * the start also starts the video precaching. Start parameters are taken and not used.
 */
package com.fyber;

import android.app.Activity;

import com.fyber.cache.CacheManager;
import com.fyber.utils.FyberLogger;

import java.util.Map;

public class Fyber {
	private static Settings settings;

	private final String appId;
	private final Activity activity;
	private boolean manualPrecaching;
	private String securityToken = "";
	private String userId = "";

	private Fyber(String appId, Activity activity) {
		this.appId = appId;
		this.activity = activity;
	}

	public static Fyber with(String appId, Activity activity) {
		return new Fyber(appId, activity);
	}

	public Fyber withManualPrecaching() {
		manualPrecaching = true;
		return this;
	}

	public Fyber withParameters(Map<String, String> parameters) {
		return this;
	}

	public Fyber withSecurityToken(String securityToken) {
		this.securityToken = securityToken == null ? "" : securityToken;
		return this;
	}

	public Fyber withUserId(String userId) {
		this.userId = userId == null ? "" : userId;
		return this;
	}

	public Settings start() {
		if (appId == null || appId.isEmpty()) {
			throw new IllegalArgumentException("An app id is required to start the SDK");
		}
		if (activity == null) {
			throw new IllegalArgumentException("An activity is required to start the SDK");
		}
		settings = new Settings(appId, securityToken, userId);
		FyberLogger.i("Fyber", "SDK started for app " + appId);
		if (!manualPrecaching) {
			CacheManager.startPrecaching(activity);
		}
		return settings;
	}

	/** The started SDK's settings; null before start. */
	public static Settings getSettings() {
		return settings;
	}

	public static class Settings {
		private final String appId;
		private final String securityToken;
		private String userId;

		Settings(String appId, String securityToken, String userId) {
			this.appId = appId;
			this.securityToken = securityToken;
			this.userId = userId;
		}

		public void updateUserId(String userId) {
			if (userId == null || userId.isEmpty()) {
				throw new IllegalArgumentException("The user id must not be empty");
			}
			this.userId = userId;
		}

		public String getAppId() {
			return appId;
		}

		public String getSecurityToken() {
			return securityToken;
		}

		public String getUserId() {
			return userId;
		}
	}
}
