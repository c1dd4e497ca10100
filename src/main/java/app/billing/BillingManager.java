package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import kotlin.Unit;

import app.copy.core.base.util.AppLog;
import app.data.prefs.AnalyticsTracker;

/**
 * This class never sets billingClient; while it is null, startConnection does nothing.
 */
public final class BillingManager {

    public BillingClient billingClient;
    public final AnalyticsTracker analytics;
    public final o.j.k connectionState;
    public o.j.k purchaseFailed;

    public BillingManager(AnalyticsTracker analyticsProvider) {
        t.o.c.g.e(analyticsProvider, "analyticsProvider");
        analytics = analyticsProvider;
        connectionState = new o.j.k(false);
        purchaseFailed = new o.j.k(false);
    }

    /**
     * onReady may receive null, because an already connected client calls it at once with no
     * result. If billingClient is null, onReady is never called.
     */
    public final void startConnection(final t.o.b.l<? super BillingResult, Unit> onReady) {
        t.o.c.g.e(onReady, "onReady");
        BillingClient billingClient = this.billingClient;
        if (billingClient != null && billingClient.isReady()) {
            onReady.i(null);
            return;
        }

        if (this.billingClient != null) {
            BillingClientStateListener listener = new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    BillingManager.this.connectionState.e(false);
                    ((AppLog) null).log(this,"billingClientDisonnected");
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    t.o.c.g.e(billingResult, "billingResult");
                    // The flag is marked connected before the result is handed on, so onReady
                    // already sees connectionState true.
                    BillingManager.this.connectionState.e(true);
                    onReady.i(billingResult);
                }
            };
            this.billingClient.startConnection(listener);
        }
    }

}
