/*
 * Stand-in for the Fyber SDK's base of the requesters: a request is answered on the main looper,
 * with an error when it has no context or the SDK is not started, else by the requester's fill.
 */
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;

import java.util.HashMap;
import java.util.Map;

public abstract class Requester<R extends Requester<R, C>, C extends Callback> {
	public static final String EXTRA_APP_ID = "com.fyber.APP_ID";
	public static final String EXTRA_USER_ID = "com.fyber.USER_ID";

	protected C callback;
	protected final Map<String, String> parameters = new HashMap<String, String>();

	protected Requester(C callback) {
		this.callback = callback;
	}

	public R withCallback(C callback) {
		this.callback = callback;
		return self();
	}

	public R addParameters(Map<String, String> parameters) {
		if (parameters != null) {
			this.parameters.putAll(parameters);
		}
		return self();
	}

	public void request(final Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Fyber.Settings settings = Fyber.getSettings();
				if (context == null) {
					callback.onRequestError(RequestError.NULL_CONTEXT_REFERENCE);
				} else if (settings == null) {
					callback.onRequestError(RequestError.SDK_NOT_STARTED);
				} else {
					fill(context, settings);
				}
			}
		});
	}

	/** Answers the request of a started SDK. */
	protected abstract void fill(Context context, Fyber.Settings settings);

	/** The Intent of an available ad of the format, shown by the activity. */
	protected Intent adIntent(Context context, Class<?> activity, AdFormat format, Fyber.Settings settings) {
		Intent intent = new Intent(context, activity).putExtra(AdFormat.EXTRA_AD_FORMAT, format.name())
				.putExtra(EXTRA_APP_ID, settings.getAppId()).putExtra(EXTRA_USER_ID, settings.getUserId());
		for (Map.Entry<String, String> parameter : parameters.entrySet()) {
			intent.putExtra(parameter.getKey(), parameter.getValue());
		}
		return intent;
	}

	@SuppressWarnings("unchecked")
	private R self() {
		return (R) this;
	}
}
