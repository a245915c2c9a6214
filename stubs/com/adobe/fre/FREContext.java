/*
 * Stand-in for the Adobe AIR runtime's FREContext. The runtime (here the example host or a
 * test) sets the Host: the activity every context returns and the receiver of status events,
 * which the runtime hands on to the ActionScript side.
 */
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {

	/** The runtime's side of a context. */
	public interface Host {
		Activity getActivity();

		void onStatusEvent(FREContext context, String code, String level);
	}

	private static volatile Host host;

	public static void setHost(Host runtime) {
		host = runtime;
	}

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return host == null ? null : host.getActivity();
	}

	public void dispatchStatusEventAsync(String code, String level) {
		if (code == null || level == null) {
			throw new IllegalArgumentException("code and level must not be null");
		}
		Host runtime = host;
		if (runtime != null) {
			runtime.onStatusEvent(this, code, level);
		}
	}
}
