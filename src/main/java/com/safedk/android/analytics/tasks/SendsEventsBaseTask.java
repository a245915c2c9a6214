/*
 * Holds the state that the event tasks share and the sendEvents step they end with. sendEvents
 * stops early when it gets no events or when isProperInit is false. Otherwise it drops events from
 * the current minute, merges the rest into the caller's eventsToSend set, aggregates them, and
 * reports them as a JSON array through StatsReporter. A report stamps lastReportedAt in seconds,
 * and the tasks' interval checks read that value.
 */
package com.safedk.android.analytics.tasks;

import com.safedk.android.analytics.StatsReporter;
import com.safedk.android.analytics.StatsRepository;
import com.safedk.android.analytics.events.base.StatsEvent;
import com.safedk.android.analytics.reporters.CrashReporter;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.Utils;

import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;

public class SendsEventsBaseTask {
    private static final String TAG = SendsEventsBaseTask.class.getSimpleName();

    private boolean isProperInit;
    protected boolean isBackground;
    protected StatsRepository statsRepository;
    /**
     * This class only adds to this caller-owned set, so anything already in it is aggregated and
     * converted together with the new events.
     */
    protected Set<StatsEvent> eventsToSend;
    protected AtomicLong lastReportedAt;
    protected StatsReporter statsReporter;

    public SendsEventsBaseTask(boolean isProperInit, boolean isBackground, StatsRepository statsRepository, Set<StatsEvent> eventsToSend, AtomicLong lastReportedAt, StatsReporter statsReporter) {
        this.isProperInit = isProperInit;
        this.isBackground = isBackground;
        this.statsRepository = statsRepository;
        this.eventsToSend = eventsToSend;
        this.lastReportedAt = lastReportedAt;
        this.statsReporter = statsReporter;
    }

    protected void sendEvents(Set<StatsEvent> statsEvents) {
        try {
            // An empty set ends here with a log line, so nothing reaches the reporter and
            // lastReportedAt keeps its value.
            if (statsEvents.size() > 0) {
                if (isProperInit) {
                    try {
                        Logger.d(TAG, "sendEvents(): #" + statsEvents.size() + " events");
                    } catch (Throwable t) {
                        Logger.e(TAG, "exception while logging statsEvents");
                    }

                    // not sending events that were created in the last minute
                    long reportTime = Utils.toNearestWholeMinute();

                    Set<StatsEvent> filteredEvents =
                            statsRepository.removeEventsFromLastMinute(statsEvents, reportTime, isBackground);

                    // When removeEventsFromLastMinute leaves nothing, no events are merged,
                    // aggregated or reported.
                    if (filteredEvents.size() > 0) {
                        //try to aggregate events again before sending
                        eventsToSend.addAll(filteredEvents);
                        // Aggregation runs on the merged set, so new events can combine with those
                        // already waiting in eventsToSend.
                        StatsRepository.aggregateEvents(eventsToSend);
                        // reset the aggregation events counter again before sending the events
                        statsRepository.resetAggregationThresholdCounter();

                        JSONArray eventsArray = statsReporter.convertToJSON(eventsToSend);
                        // lastReportedAt changes only when the array has entries. An empty
                        // conversion leaves the interval timer as it was, so the next task checks
                        // again.
                        if (eventsArray.length() > 0) {
                            lastReportedAt.set(Utils.toSeconds(System.currentTimeMillis()));
                            statsReporter.reportEvents(eventsArray);
                        } else {
                            Logger.d(TAG, "sendEvents() empty array");
                        }
                    } else {
                        Logger.d(TAG, "removed all events from last minute. stopped sending");
                    }
                } else {
                    Logger.d(TAG, "in sendEvent() before init");
                }
            } else {
                Logger.d(TAG, "sendEvents(): received #0 events");
            }
        } catch (Exception e) {
            // Only Exceptions are caught here, not Errors; they are logged and passed to
            // CrashReporter.
            Logger.e(TAG, "failed during sendEvents()", e);
            new CrashReporter().caughtException(e);
        }
    }
}
