/*
 * Records one ad network's filled-or-unfilled answer, stamped with the current time in seconds.
 * Its key adds the fill flag to the base key, so the filled and unfilled answers of one SDK
 * aggregate apart, and its JSON adds the flag next to the base fields.
 */
package com.safedk.android.analytics.events;

import com.safedk.android.analytics.StatsCollector;
import com.safedk.android.analytics.events.base.StatsEvent;
import com.safedk.android.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad network's answer to an ad request: filled or not.
 */
public class AdIntelligenceFillEvent extends StatsEvent {
    private static final long serialVersionUID = 1L;
    private final boolean fill;

    public AdIntelligenceFillEvent(String sdk, boolean fill) {
        super(sdk, StatsCollector.EventType.AdIntelligenceFill, Utils.toSeconds(System.currentTimeMillis()));
        this.fill = fill;
    }

    @Override
    public String getKey() {
        return super.getKey() + "|" + fill;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().put("fill", fill);
    }
}
