package com.safedk.android.internal.partials;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

/**
 * The instrumented activity starts of the Fyber SDK: they start the activity as the SDK asked.
 */
public class FyberCameraBridge {
    private static final String TAG = "FyberCameraBridge";

    public static void activityStartActivity(Context context, Intent intent) {
        Logger.d(TAG, "startActivity " + intent);
        context.startActivity(intent);
    }

    public static void activityStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d(TAG, "startActivityForResult " + intent + " " + requestCode);
        activity.startActivityForResult(intent, requestCode);
    }
}
