package com.safedk.android.analytics.events;

import com.safedk.android.analytics.StatsCollector;
import com.safedk.android.analytics.events.base.StatsEvent;

/**
 * A minute in which the app was in use; aggregated, its count is the number of such minutes.
 */
public class ActiveUserEvent extends StatsEvent {
    private static final long serialVersionUID = 1L;

    public ActiveUserEvent(long timestamp) {
        super("", StatsCollector.EventType.ActiveUser, timestamp);
    }
}
