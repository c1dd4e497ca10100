/*
 * Static helpers that write info and debug lines to the Android log, deriving the tag from the
 * caller object.
 */
package app.copy.core.base.util;

import android.util.Log;

/**
 * The app's log: each message is tagged with the simple class name of the object that logs it.
 */
public final class AppLog {
    private AppLog() {
    }

    public static void log(Object tag, String message) {
        Log.i(tagOf(tag), message);
    }

    public static void debug(Object tag, String message) {
        Log.d(tagOf(tag), message);
    }

    private static String tagOf(Object tag) {
        // A null tag falls back to the fixed tag AppLog instead of throwing.
        return tag == null ? "AppLog" : tag.getClass().getSimpleName();
    }
}
