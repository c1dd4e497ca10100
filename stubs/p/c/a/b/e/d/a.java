package p.c.a.b.e.d;

import android.os.Bundle;
import android.util.Log;

/**
 * p.c.a.b.e.d.a: Play Billing 3.x's internal helper (stand-in) as the app's inlined code calls it:
 * a(tag, msg) logs verbose, b(tag, msg) logs a warning, d(bundle, tag) reads a response's
 * RESPONSE_CODE, e(bundle, tag) its DEBUG_MESSAGE.
 */
public final class a {
    private a() {
    }

    public static void a(String tag, String msg) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, msg);
        }
    }

    public static void b(String tag, String msg) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, msg);
        }
    }

    /** A missing bundle is an ERROR (6); a missing code is OK (0). */
    public static int d(Bundle bundle, String tag) {
        if (bundle == null) {
            b(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            a(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        b(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    public static String e(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        return message == null ? "" : message.toString();
    }
}
