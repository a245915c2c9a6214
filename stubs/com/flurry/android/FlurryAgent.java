/*
 * Stand-in for the Flurry SDK's FlurryAgent (analytics agent). build() with an API key
 * initialises it; sessions start and end (a start within the continue-session time after an end
 * continues the session), and events, timed events, errors and user details are recorded against
 * the session. The analytics server can't be had here: each record is written to the log under
 * the tag "FlurryAgent" (Log.i); the agent's own notices (Log.d) only while logging is enabled.
 */
package com.flurry.android;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";
	private static final int AGENT_VERSION = 1;
	private static final String RELEASE_VERSION = "1.0.0 stand-in";

	private static String apiKey;
	private static FlurryAgentListener listener;
	private static boolean logEnabled;
	private static String versionName;
	private static long continueSessionMillis = 10000;
	private static Thread.UncaughtExceptionHandler previousHandler;
	private static Thread.UncaughtExceptionHandler crashHandler;

	private static int sessionId;
	private static int openStarts;
	private static long sessionEndedAt;
	private static final Map<String, Long> timedEvents = new HashMap<String, Long>();

	private FlurryAgent() {
	}

	public static final class Builder {
		private boolean logEnabled;
		private FlurryAgentListener listener;

		public Builder withLogEnabled(boolean enabled) {
			logEnabled = enabled;
			return this;
		}

		public Builder withListener(FlurryAgentListener sessionListener) {
			listener = sessionListener;
			return this;
		}

		public void build(Context context, String key) {
			if (context == null) {
				throw new IllegalArgumentException("context must not be null");
			}
			if (key == null || key.trim().isEmpty()) {
				throw new IllegalArgumentException("API key must be given");
			}
			synchronized (FlurryAgent.class) {
				apiKey = key;
				FlurryAgent.listener = listener;
				FlurryAgent.logEnabled = logEnabled;
				record("initialised with API key " + key);
			}
		}
	}

	/**
	 * Always 1 in this stub, whereas the Flurry SDK returns its own agent version number.
	 */
	public static int getAgentVersion() {
		return AGENT_VERSION;
	}

	/**
	 * A fixed string in this stub, whereas the Flurry SDK returns its own release version.
	 */
	public static String getReleaseVersion() {
		return RELEASE_VERSION;
	}

	public static synchronized void setVersionName(String version) {
		versionName = version;
		notice("version name " + version);
	}

	public static synchronized void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	public static synchronized void setContinueSessionMillis(long millis) {
		continueSessionMillis = millis;
		notice("sessions continue within " + millis + " ms");
	}

	/** While on, an uncaught exception is recorded as an error before the previous handler gets it. */
	public static synchronized void setCaptureUncaughtExceptions(boolean capture) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (capture && (crashHandler == null || current != crashHandler)) {
			previousHandler = current;
			crashHandler = new Thread.UncaughtExceptionHandler() {
				@Override
				public void uncaughtException(Thread thread, Throwable thrown) {
					onError("uncaught", String.valueOf(thrown), thrown);
					if (previousHandler != null) {
						previousHandler.uncaughtException(thread, thrown);
					}
				}
			};
			Thread.setDefaultUncaughtExceptionHandler(crashHandler);
		} else if (!capture && crashHandler != null && current == crashHandler) {
			Thread.setDefaultUncaughtExceptionHandler(previousHandler);
			crashHandler = null;
		}
		notice("capture uncaught exceptions " + capture);
	}

	public static void onStartSession(Context context) {
		FlurryAgentListener started = null;
		synchronized (FlurryAgent.class) {
			if (apiKey == null) {
				notice("session not started: the agent is not initialised");
				return;
			}
			if (openStarts++ > 0) {
				return;
			}
			long now = SystemClock.elapsedRealtime();
			if (sessionId > 0 && now - sessionEndedAt <= continueSessionMillis) {
				record("session " + sessionId + " continued");
				return;
			}
			sessionId++;
			timedEvents.clear();
			record("session " + sessionId + " started, app version " + versionName);
			started = listener;
		}
		if (started != null) {
			started.onSessionStarted();
		}
	}

	public static synchronized void onEndSession(Context context) {
		if (openStarts == 0) {
			notice("no session to end");
			return;
		}
		if (--openStarts == 0) {
			sessionEndedAt = SystemClock.elapsedRealtime();
			record("session " + sessionId + " ended");
		}
	}

	public static synchronized FlurryEventRecordStatus logEvent(String eventId, Map<String, String> parameters,
			boolean timed) {
		FlurryEventRecordStatus status = inSession();
		if (status != FlurryEventRecordStatus.RECORDED) {
			notice("event " + eventId + " not recorded: " + status);
			return status;
		}
		if (timed) {
			timedEvents.put(eventId, SystemClock.elapsedRealtime());
		}
		record("session " + sessionId + (timed ? " timed event " : " event ") + eventId + " " + parameters);
		return status;
	}

	public static synchronized void endTimedEvent(String eventId, Map<String, String> parameters) {
		Long startedAt = inSession() == FlurryEventRecordStatus.RECORDED ? timedEvents.remove(eventId) : null;
		if (startedAt == null) {
			notice("no timed event " + eventId + " to end");
			return;
		}
		record("session " + sessionId + " timed event " + eventId + " ended after "
				+ (SystemClock.elapsedRealtime() - startedAt) + " ms " + parameters);
	}

	public static synchronized void onError(String errorId, String message, Throwable thrown) {
		FlurryEventRecordStatus status = inSession();
		if (status != FlurryEventRecordStatus.RECORDED) {
			notice("error " + errorId + " not recorded: " + status);
			return;
		}
		String text = "session " + sessionId + " error " + errorId + ": " + message;
		if (thrown == null) {
			record(text);
		} else {
			Log.i(TAG, text, thrown);
		}
	}

	public static synchronized void setLocation(float latitude, float longitude) {
		record("user location " + latitude + ", " + longitude);
	}

	public static synchronized void setAge(int age) {
		record("user age " + age);
	}

	public static synchronized void setUserId(String userId) {
		record("user id " + userId);
	}

	/** 1 is male and 0 female; any other value is ignored. */
	public static synchronized void setGender(byte gender) {
		if (gender != 0 && gender != 1) {
			notice("gender " + gender + " ignored");
			return;
		}
		record("user gender " + (gender == 1 ? "male" : "female"));
	}

	private static FlurryEventRecordStatus inSession() {
		if (apiKey == null) {
			return FlurryEventRecordStatus.NOT_INITIALISED;
		}
		return openStarts > 0 ? FlurryEventRecordStatus.RECORDED : FlurryEventRecordStatus.NO_SESSION;
	}

	private static void record(String text) {
		Log.i(TAG, text);
	}

	private static void notice(String text) {
		if (logEnabled) {
			Log.d(TAG, text);
		}
	}
}
