/*
 * Stand-in for the Fyber SDK's logger: while logging is on, each line goes to logcat and to the
 * listeners added.
 */
package com.fyber.utils;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FyberLogger {
	public enum Level {
		VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), ERROR(Log.ERROR);

		final int priority;

		Level(int priority) {
			this.priority = priority;
		}
	}

	private static final CopyOnWriteArrayList<LoggerListener> listeners = new CopyOnWriteArrayList<LoggerListener>();
	private static volatile boolean enabled;

	public static void enableLogging(boolean enable) {
		enabled = enable;
	}

	public static void addLoggerListener(LoggerListener listener) {
		listeners.addIfAbsent(listener);
	}

	public static void removeLoggerListener(LoggerListener listener) {
		listeners.remove(listener);
	}

	public static void v(String tag, String message) {
		log(Level.VERBOSE, tag, message, null);
	}

	public static void d(String tag, String message) {
		log(Level.DEBUG, tag, message, null);
	}

	public static void i(String tag, String message) {
		log(Level.INFO, tag, message, null);
	}

	public static void e(String tag, String message) {
		log(Level.ERROR, tag, message, null);
	}

	public static void e(String tag, String message, Exception exception) {
		log(Level.ERROR, tag, message, exception);
	}

	private static void log(Level level, String tag, String message, Exception exception) {
		if (!enabled) {
			return;
		}
		Log.println(level.priority, tag, message == null ? "" : message);
		for (LoggerListener listener : listeners) {
			listener.log(level, tag, message, exception);
		}
	}
}
