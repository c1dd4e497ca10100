package app.billing;

import android.os.SystemClock;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.copy.core.base.util.AppLog;
import app.data.prefs.AnalyticsTracker;

/**
 * Runs on its own thread, started by SkuDetailsCallback, and passes each SkuDetails to the
 * request's callback.
 */
public final class SkuDetailsQueryTask implements Runnable {

    public final SkuDetailsCallback request;

    public SkuDetailsQueryTask(SkuDetailsCallback request) {
        this.request = request;
    }

    @Override
    public final void run() {
        {
            // give the billing connection a moment before querying
            SystemClock.sleep(1000);
            String skuType = request.skuType;
            List skus = request.skus;
            // Works on a copy, so changes to request.skus after start do not affect this query.
            List skusList = new ArrayList(skus);
            // This is thrown on the background thread, so a missing type ends this thread instead
            // of reaching the caller.
            if (skuType == null) {
                throw new IllegalArgumentException("SKU type must be set");
            }
            BillingClient billingClient = this.request.manager.billingClient;
            // With no billing client the task ends silently and the callback never runs.
            if (billingClient != null) {
                final SkuDetailsResponseListener listener = new SkuDetailsResponseListener() {
                    @Override
                    public final void onSkuDetailsResponse(BillingResult billingResult,
                                        List<SkuDetails> skuDetailsList) {
                        t.o.c.g.e(billingResult, "billingResult");
                        SkuDetailsCallback skuRequest = SkuDetailsQueryTask.this.request;
                        BillingManager manager = skuRequest.manager;
                        t.o.b.l callback = skuRequest.callback;
                        Objects.requireNonNull(manager);
                        if (billingResult.getResponseCode() != 0) {
                            AppLog.log(manager,
                                    new StringBuilder("BillingResponseCode err : ").append(billingResult.getResponseCode()).append(' ').append(billingResult.getDebugMessage()).toString());
                            manager.purchaseFailed.e(false);
                        } else {
                            // Details go to the callback one at a time; a null list passes
                            // nothing.
                            if (skuDetailsList != null) {
                                Iterator<SkuDetails> iterator = skuDetailsList.iterator();
                                while (iterator.hasNext()) {
                                    callback.i((SkuDetails) iterator.next());
                                }
                            }

                            int responseCode = billingResult.getResponseCode();
                            if (responseCode != 0) {
                                AnalyticsTracker analyticsTracker = manager.analytics;
                                String debugMessage = billingResult.getDebugMessage();
                                t.o.c.g.d(debugMessage, "it.debugMessage");
                                analyticsTracker.logBillingIssue(responseCode, debugMessage, "BChandleSkuDetailsResult");
                            }
                        }
                    }
                };
                // A disconnected client or an empty type is answered at once through the same
                // listener, with a fixed result and a null list.
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skusList).setType(skuType).build();
                billingClient.querySkuDetailsAsync(params, listener);
            }
        }
    }

}
