/*
 * Stand-in for the Dorlebex ad service, the server that the bridge's UI manager asks for ad
 * content. Answered in-process: each request gets placeholder content made from the request (the
 * format, the app key and how many of that format the key has been served); a request without an
 * app key, or for a format the service does not serve, is refused. A banner carries the ad
 * network's response that it was filled from: Chartboost's form and Vungle's, taking turns.
 */
package com.dorlebex.service;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DorlebexAdService {
	public static final int FEED_SIZE = 3;

	/** A full-screen ad: what it shows, and how long it runs before it ends by itself. */
	public static final class Ad {
		public final String title;
		public final String body;
		public final long durationMs;

		Ad(String title, String body, long durationMs) {
			this.title = title;
			this.body = body;
			this.durationMs = durationMs;
		}
	}

	/** A banner ad: what it shows, and the ad network's response (JSON) that it was filled from. */
	public static final class Banner {
		public final String title;
		public final String response;

		Banner(String title, String response) {
			this.title = title;
			this.response = response;
		}
	}

	private final Map<String, Integer> served = new HashMap<String, Integer>();

	/** format: "interstitial" (shown 5 s) or "rewarded" (a 15 s video). */
	public synchronized Ad requestAd(String appKey, String format) throws IOException {
		long durationMs;
		if ("interstitial".equals(format)) {
			durationMs = 5000;
		} else if ("rewarded".equals(format)) {
			durationMs = 15000;
		} else {
			throw new IOException("unknown ad format " + format);
		}
		int number = serve(appKey, format, 1);
		return new Ad(format + " #" + number, "placeholder ad for app " + appKey, durationMs);
	}

	public synchronized Banner requestBanner(String appKey) throws IOException {
		int number = serve(appKey, "banner", 1);
		String adId = JSONObject.quote(appKey + "-banner-" + number);
		String link = JSONObject.quote("https://ads.example/click/" + appKey + "/" + number);
		String creativeId = "cr-" + number;
		String response = number % 2 == 1
				? "{\"status\": 200, \"ad_id\": " + adId + ", \"link\": " + link + ", \"creative\": {\"creative_id\": \"" + creativeId + "\"}}"
				: "{\"id\": " + adId + ", \"callToActionDest\": " + link + ", \"campaign\": \"banner|" + creativeId + "\"}";
		return new Banner("banner " + number + " for app " + appKey, response);
	}

	public synchronized List<String> requestFeed(String appKey) throws IOException {
		int last = serve(appKey, "feed", FEED_SIZE);
		List<String> stories = new ArrayList<String>();
		for (int number = last - FEED_SIZE + 1; number <= last; number++) {
			stories.add("story #" + number + " for app " + appKey);
		}
		return stories;
	}

	private int serve(String appKey, String format, int count) throws IOException {
		if (appKey == null || appKey.trim().isEmpty()) {
			throw new IOException("no app key");
		}
		String key = appKey + "/" + format;
		Integer before = served.get(key);
		int total = (before == null ? 0 : before) + count;
		served.put(key, total);
		return total;
	}
}
