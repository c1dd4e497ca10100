/*
 * Reports a failed connection attempt for one BillingManager: a non-null result with non-zero a
 * goes to analytics under BCstartConnection, along with its b text.
 */
package app.billing;

import app.data.prefs.AnalyticsTracker;

public final class StartConnectionCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<p.a.a.a.g, kotlin.Unit> {

    public final BillingManager this_BillingManager;

    public StartConnectionCallback(BillingManager billingManager) {
        super(1);
        this.this_BillingManager = billingManager;
    }

    @Override
    public kotlin.Unit invoke(p.a.a.a.g obj) {
        p.a.a.a.g it = (p.a.a.a.g) obj;
        // A null result, which startConnection passes when the client is already connected, is
        // ignored, as is a zero a.
        if ((it == null || it.a != 0) && it != null) {

            AnalyticsTracker analyticsTracker = this_BillingManager.analytics;
            int responseCode = it.a;
            String debugMessage = it.b;
            t.o.c.g.d(debugMessage, "it.debugMessage");
            analyticsTracker.logBillingIssue(responseCode, debugMessage, "BCstartConnection");
        }
        return kotlin.Unit.INSTANCE;
    }
}
