/*
 * Stand-in for the Fyber SDK's video cache: precaching downloads the placeholder video on the main
 * looper's clock (DOWNLOAD_MS), can be paused and resumed, and tells the listeners once the video
 * is cached.
 */
package com.fyber.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class CacheManager {
	public static final long DOWNLOAD_MS = 1000;

	private static final CopyOnWriteArrayList<OnVideoCachedListener> listeners = new CopyOnWriteArrayList<OnVideoCachedListener>();
	private static final Runnable download = new Runnable() {
		@Override
		public void run() {
			precaching = false;
			cached = true;
			for (OnVideoCachedListener listener : listeners) {
				listener.onVideoCached(true);
			}
		}
	};
	private static boolean precaching;
	private static boolean paused;
	private static boolean cached;
	private static Handler handler;

	public static void registerOnVideoCachedListener(OnVideoCachedListener listener, Context context) {
		listeners.addIfAbsent(listener);
	}

	public static void unregisterOnVideoCachedListener(OnVideoCachedListener listener, Context context) {
		listeners.remove(listener);
	}

	public static void startPrecaching(Context context) {
		// No video is fetched; the download is only a DOWNLOAD_MS timer on the main looper, unlike
		// the Fyber SDK's cache, which downloads videos over the network.
		if (!cached && !precaching) {
			precaching = true;
			if (!paused) {
				handler().postDelayed(download, DOWNLOAD_MS);
			}
		}
	}

	public static void pauseDownloads(Context context) {
		paused = true;
		handler().removeCallbacks(download);
	}

	public static void resumeDownloads(Context context) {
		paused = false;
		if (precaching) {
			handler().postDelayed(download, DOWNLOAD_MS);
		}
	}

	public static boolean hasCachedVideos() {
		return cached;
	}

	private static Handler handler() {
		if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}
}
