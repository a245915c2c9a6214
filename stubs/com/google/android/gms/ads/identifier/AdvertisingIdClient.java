/*
 * Stand-in for Google Play services' AdvertisingIdClient. Play services keep one random
 * advertising id per device, made once and kept, and the user's choice to limit ad tracking (off
 * until the user turns it on); this stand-in keeps both in the device's shared preferences. As in
 * Play services, it must not be called on the main thread.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
	private static final String STORE = "com.google.android.gms.ads.identifier";
	private static final String KEY = "adid";
	private static final String LIMIT_KEY = "limitAdTracking";

	public static final class Info {
		private final String id;
		private final boolean limitAdTracking;

		Info(String id, boolean limitAdTracking) {
			this.id = id;
			this.limitAdTracking = limitAdTracking;
		}

		public String getId() {
			return id;
		}

		public boolean isLimitAdTrackingEnabled() {
			return limitAdTracking;
		}
	}

	public static Info getAdvertisingIdInfo(Context context) throws IOException, IllegalStateException,
			GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
		}
		synchronized (AdvertisingIdClient.class) {
			SharedPreferences store = context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
			String id = store.getString(KEY, null);
			if (id == null) {
				id = UUID.randomUUID().toString();
				store.edit().putString(KEY, id).commit();
			}
			return new Info(id, store.getBoolean(LIMIT_KEY, false));
		}
	}
}
