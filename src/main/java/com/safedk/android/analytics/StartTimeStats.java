package com.safedk.android.analytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Measures the time spent inside each SDK's instrumented methods. A measure is keyed by the
 * method and the thread that runs it; its elapsed time is added to the SDK's total when it stops.
 */
public class StartTimeStats {
    private static final StartTimeStats instance = new StartTimeStats();

    private final Map<String, Measure> running = new ConcurrentHashMap<String, Measure>();
    private final Map<String, AtomicLong> totals = new ConcurrentHashMap<String, AtomicLong>();

    private static class Measure {
        final String sdk;
        final long start;

        Measure(String sdk, long start) {
            this.sdk = sdk;
            this.start = start;
        }
    }

    public static StartTimeStats getInstance() {
        return instance;
    }

    public void startMeasure(String sdk, String methodKey) {
        running.put(key(methodKey), new Measure(sdk, System.nanoTime()));
    }

    public void stopMeasure(String methodKey) {
        Measure measure = running.remove(key(methodKey));
        if (measure == null) {
            return;
        }
        totals.computeIfAbsent(measure.sdk, sdk -> new AtomicLong()).addAndGet(System.nanoTime() - measure.start);
    }

    private static String key(String methodKey) {
        return Thread.currentThread().getId() + "|" + methodKey;
    }
}
