package com.safedk.android.analytics;

/**
 * Told of each stats report's outcome: the server's 200 answer, or the failure's reason.
 */
public interface IStatsResponseListener {
    void onResponse(String response);

    void onError(String reason);
}
