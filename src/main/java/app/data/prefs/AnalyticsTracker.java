/*
 * Wraps the shared FirebaseAnalytics instance for a context and reports billing problems as a
 * billing_issue event. The event's Bundle carries the numeric code, the issue text and the
 * placement string.
 */
package app.data.prefs;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import t.o.c.Intrinsics;

public final class AnalyticsTracker {
    public final FirebaseAnalytics firebaseAnalytics;
    public final Context context;

    /**
     * Packs the three arguments into a fresh Bundle under the keys code, issue and placement, then
     * hands it to the analytics client as one billing_issue event.
     */
    public final void logBillingIssue(int code, String issue, String placement) {
        Intrinsics.e(issue, "issue");
        Intrinsics.e(placement, "placement");
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("issue", issue);
        bundle.putString("placement", placement);
        // Logs the event through the analytics client held by FirebaseAnalytics
        firebaseAnalytics.a_4.c(null, "billing_issue", bundle, false, true, null);
    }

    public AnalyticsTracker(Context context) {
        Intrinsics.e(context, "context");
        this.context = context;
        // FirebaseAnalytics.getInstance returns one instance per process, so every tracker built
        // here reports through the same client.
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        Intrinsics.d(instance, "FirebaseAnalytics.getInstance(context)");
        this.firebaseAnalytics = instance;
    }
}
