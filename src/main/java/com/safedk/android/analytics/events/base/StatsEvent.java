package com.safedk.android.analytics.events.base;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StatsCollector;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One collected event: its SDK, type, time (seconds) and the app version it was made in. Events
 * are ordered by time; events with the same key are aggregated into one, their counts added.
 */
public abstract class StatsEvent implements Serializable, Comparable<StatsEvent> {
    private static final long serialVersionUID = 1L;

    protected final String sdk;
    protected final StatsCollector.EventType type;
    protected final long timestamp;
    protected final int appVersionCode;
    protected int count = 1;

    protected StatsEvent(String sdk, StatsCollector.EventType type, long timestamp) {
        this.sdk = sdk;
        this.type = type;
        this.timestamp = timestamp;
        this.appVersionCode = SafeDK.getAppVersion();
    }

    public StatsCollector.EventType getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getKey() {
        return type + "|" + sdk;
    }

    /** Adds an event of the same key into this one. */
    public void aggregate(StatsEvent other) {
        count += other.count;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type.name());
        json.put("sdk", sdk);
        json.put("timestamp", timestamp);
        json.put("appVersion", appVersionCode);
        json.put("count", count);
        return json;
    }

    @Override
    public int compareTo(StatsEvent other) {
        return Long.compare(timestamp, other.timestamp);
    }

    @Override
    public String toString() {
        return getKey() + "@" + timestamp + "x" + count;
    }
}
