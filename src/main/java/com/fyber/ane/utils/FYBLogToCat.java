/*
 * Forwards Fyber SDK log entries to the extension context. Each log call copies the tag, level,
 * message and exception text into the shared native log object and then raises a status event.
 * attachListener and detachListener register and unregister a single listener instance.
 */
package com.fyber.ane.utils;

import com.fyber.ane.FyberContext;
import com.fyber.ane.objects.FYBNativeLogObject;
import com.fyber.utils.FyberLogger;
import com.fyber.utils.LoggerListener;

public class FYBLogToCat implements LoggerListener {
	private static final String TAG = "FYB.Log";
	private static FYBLogToCat Instance;
	
	@Override
	public void log(FyberLogger.Level level, String tag, String message, Exception exception) {
		try {
			FYBNativeLogObject.getInstance().setLogTag(tag);
			FYBNativeLogObject.getInstance().setLogLevel(level.toString());
			FYBNativeLogObject.getInstance().setLogMessage(message != null ? message : "");
			// The exception text is reset when it is missing, so text from a previous entry does
			// not carry over into this one.
			if (exception != null && exception.getMessage() != null && !exception.getMessage().isEmpty()) {
				FYBNativeLogObject.getInstance().setLogException(" - Exception: " + exception.getMessage());
			} else {
				FYBNativeLogObject.getInstance().setLogException("");
			}
			
			FyberContext.Instance.dispatchStatusEventAsync(
					"",
					"fyber_native_logger");
		} catch (Exception e) {
			FyberLogger.d(TAG, e.getMessage());
		}
	}
	
	public static void attachListener() {
		// Repeated attach calls register only once; after a detach, the next attach creates and
		// registers a new instance.
		if (Instance == null) {
			Instance = new FYBLogToCat();
			FyberLogger.addLoggerListener(Instance);
			FyberLogger.i(TAG, "FyberLogger attached to LogCat");
		}
	}
	
	public static void detachListener() {
		if (Instance != null) {
			FyberLogger.removeLoggerListener(Instance);
			Instance = null;
			FyberLogger.i(TAG, "FyberLogger detached from LogCat");
		}
	}
}
