package app.billing;

import java.util.List;

import app.data.prefs.AnalyticsTracker;

import com.android.billingclient.api.BillingResult;

import kotlin.Unit;

public final class SkuDetailsCallback extends t.o.c.h<Unit> implements t.o.b.l<BillingResult, Unit> {

    public final BillingManager manager;
    public final String skuType;
    public final List skus;
    public final t.o.b.l callback;

    public SkuDetailsCallback(BillingManager manager, String skuType, List skus, t.o.b.l callback) {
        super(1);
        this.manager = manager;
        this.skuType = skuType;
        this.skus = skus;
        this.callback = callback;
    }

    /**
     * The query thread starts whatever the connection result, even a failed one.
     */
    @Override
    public Object i(Object obj) {
        BillingResult it = (BillingResult) obj;
        new Thread(new SkuDetailsQueryTask(this)).start();
        // This amounts to a non-null result with a non-zero code; a null result from an already
        // connected client is not reported.
        if ((it == null || it.getResponseCode() != 0) && it != null) {
            AnalyticsTracker analyticsTracker = manager.analytics;
            int responseCode = it.getResponseCode();
            String debugMessage = it.getDebugMessage();
            t.o.c.g.d(debugMessage, "it.debugMessage");
            analyticsTracker.logBillingIssue(responseCode, debugMessage, "BCquerySkuDetails");
        }
        return Unit.INSTANCE;
    }


}
