package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stands in for Firebase Analytics' FirebaseAnalytics (com.google.firebase:firebase-analytics, not
 * served here). There is no analytics backend: each event is written to the log, tag
 * "FirebaseAnalytics".
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The measurement client under its shrunk name, as the app's inlined code calls it. */
    public final Client a_4 = new Client();

    private FirebaseAnalytics() {
    }

    /** c(origin, name, params, ...) logs the event as logEvent does. */
    public final class Client {
        public void c(String origin, String name, Bundle params, boolean a, boolean b, Long timestamp) {
            logEvent(name, params);
        }
    }

    /** The one instance of the process, as with the real library. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Only writes a log line, unlike Firebase Analytics, which checks the event name and
     * parameters and queues the event for upload.
     */
    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder("Logging event: ").append(name);
        if (params != null) {
            for (String key : params.keySet()) {
                text.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i("FirebaseAnalytics", text.toString());
    }
}
