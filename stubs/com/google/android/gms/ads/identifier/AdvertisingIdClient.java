/*
 * Stand-in for Google Play services' AdvertisingIdClient. Play services keep one random
 * advertising id per device, made once and kept; this stand-in keeps it in the device's shared
 * preferences. As in Play services, it must not be called on the main thread.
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

	public static final class Info {
		private final String id;

		Info(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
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
			return new Info(id);
		}
	}
}
