/*
 * Runs once the connection reports a result. It starts a SkuDetailsQueryTask on a new thread that
 * carries skuType, skus and callback, and records a non-zero result with analytics under
 * BCquerySkuDetails.
 */
package app.billing;

import java.util.List;

import app.data.prefs.AnalyticsTracker;

public final class SkuDetailsCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<p.a.a.a.g, kotlin.Unit> {

    public final BillingManager manager;
    public final String skuType;
    public final List skus;
    public final kotlin.jvm.functions.Function1 callback;

    public SkuDetailsCallback(BillingManager manager, String skuType, List skus, kotlin.jvm.functions.Function1 callback) {
        super(1);
        this.manager = manager;
        this.skuType = skuType;
        this.skus = skus;
        this.callback = callback;
    }

    @Override
    public kotlin.Unit invoke(p.a.a.a.g obj) {
        p.a.a.a.g it = (p.a.a.a.g) obj;
        // The thread starts whatever the result is, including null or non-zero, so the query task
        // alone deals with the client's state.
        new Thread(new SkuDetailsQueryTask(this)).start();
        // This reduces to a non-null result with non-zero a; a null result, which
        // startConnection's fast path passes, logs nothing.
        if ((it == null || it.a != 0) && it != null) {
            AnalyticsTracker analyticsTracker = manager.analytics;
            int responseCode = it.a;
            String debugMessage = it.b;
            t.o.c.g.d(debugMessage, "it.debugMessage");
            analyticsTracker.logBillingIssue(responseCode, debugMessage, "BCquerySkuDetails");
        }
        return kotlin.Unit.INSTANCE;
    }


}
