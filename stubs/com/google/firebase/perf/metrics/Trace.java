// Stand-in for Firebase Performance's Trace (com.google.firebase:firebase-perf, not served on Maven Central): logs
// the trace's duration and attributes when it stops.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Trace {
    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private long startedAt = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        long took = startedAt < 0 ? 0 : SystemClock.elapsedRealtime() - startedAt;
        Log.i("FirebasePerformance", "trace " + name + " " + took + " ms " + attributes);
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public void putMetric(String metric, long value) {
        attributes.put(metric, String.valueOf(value));
    }
}
