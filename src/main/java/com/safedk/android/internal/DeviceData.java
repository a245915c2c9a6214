/*
 * Gathers, as one JSON object, the device and app facts: OS name, release and API level, maker and
 * model, default locale, and the app's package and version code. Only the package is read at
 * construction; the rest is read again at each toJSON call.
 */
package com.safedk.android.internal;

import android.content.Context;
import android.os.Build;

import com.safedk.android.SafeDK;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The device's and app's facts that go with every stats report.
 */
public class DeviceData {
    private final String packageName;

    public DeviceData(Context context) {
        this.packageName = context.getPackageName();
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("os", "android");
        json.put("osVersion", Build.VERSION.RELEASE);
        json.put("apiLevel", Build.VERSION.SDK_INT);
        json.put("manufacturer", Build.MANUFACTURER);
        json.put("model", Build.MODEL);
        json.put("locale", Locale.getDefault().toString());
        json.put("package", packageName);
        json.put("appVersion", SafeDK.getAppVersion());
        return json;
    }
}
