/*
 * Handles purchase updates for one BillingManager. A non-zero a on the result is logged, passes
 * false to the manager's purchaseFailed and is recorded with analytics under BCsetBillingClient. A
 * zero a with purchases present is only logged.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.Objects;

import app.copy.core.base.util.AppLog;
import app.data.prefs.AnalyticsTracker;

public final class PurchasesUpdatedListener implements p.a.a.a.h {

    public final BillingManager this_BillingManager;

    public PurchasesUpdatedListener(BillingManager billingManager) {
        this.this_BillingManager = billingManager;
    }

    @Override
    public final void a(p.a.a.a.g billingResult, List<Purchase> purchases) {
        t.o.c.g.e(billingResult, "billingResult");
        BillingManager manager = this.this_BillingManager;
        // Throws NullPointerException before any result is handled if the listener was built
        // without a manager.
        Objects.requireNonNull(manager);
        if (billingResult.a != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("handlePurchaseResult err : ");
            sb.append(billingResult.a);
            AppLog.log(manager, sb.toString());
            manager.purchaseFailed.e(false);
        } else if (!(purchases == null || purchases.isEmpty())) {
            AppLog.log(manager, "handlePurchaseResult :111");
        }
        // Read again after the branch above so every non-zero result is reported; a zero result
        // with null or empty purchases does nothing.
        int responseCode = billingResult.a;
        if (responseCode != 0) {

            AnalyticsTracker analyticsTracker = this.this_BillingManager.analytics;
            String debugMessage = billingResult.b;
            t.o.c.g.d(debugMessage, "it.debugMessage");
            analyticsTracker.logBillingIssue(responseCode, debugMessage, "BCsetBillingClient");
        }
    }
}
