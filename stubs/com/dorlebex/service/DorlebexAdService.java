/*
 * Stand-in for the Dorlebex ad service, the server that the bridge's UI manager asks for ad
 * content. Answered in-process: each request gets placeholder content made from the request (the
 * format, the app key and how many of that format the key has been served); a request without an
 * app key, or for a format the service does not serve, is refused.
 */
package com.dorlebex.service;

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
