package app.billing;

import app.data.prefs.AnalyticsTracker;

import com.android.billingclient.api.BillingResult;

import kotlin.Unit;

public final class StartConnectionCallback extends t.o.c.h<Unit> implements t.o.b.l<BillingResult, Unit> {

    public final BillingManager this_BillingManager;

    public StartConnectionCallback(BillingManager billingManager) {
        super(1);
        this.this_BillingManager = billingManager;
    }

    /**
     * Null comes from startConnection when already connected and counts as success. Only non-null
     * results with a non-zero code are reported.
     */
    @Override
    public Object i(Object obj) {
        BillingResult it = (BillingResult) obj;
        if ((it == null || it.getResponseCode() != 0) && it != null) {

            AnalyticsTracker analyticsTracker = this_BillingManager.analytics;
            int responseCode = it.getResponseCode();
            String debugMessage = it.getDebugMessage();
            t.o.c.g.d(debugMessage, "it.debugMessage");
            analyticsTracker.logBillingIssue(responseCode, debugMessage, "BCstartConnection");
        }
        return Unit.INSTANCE;
    }
}
