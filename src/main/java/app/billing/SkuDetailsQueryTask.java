/*
 * Queries details for the request's skus on a worker thread after a one-second pause. It checks
 * the input, builds one t_2 per sku and hands a p.a.a.a.m request, together with a listener, to
 * the client's e method. When that cannot run, the listener is called directly with a result and a
 * null list. On success the listener passes each SkuDetails to the request's callback; otherwise
 * it logs the code and passes false to purchaseFailed.
 */
package app.billing;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import p.a.a.a.r_2;
import p.a.a.a.t_2;
import p.a.a.a.w_2;

import app.copy.core.base.util.AppLog;
import app.data.prefs.AnalyticsTracker;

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
            // The skus are copied first, so later changes to the request's list do not affect this
            // query.
            List skusList = new ArrayList(skus);
            // A null skuType throws on this worker thread before the client is checked, ending the
            // task without any callback.
            if (skuType == null) {
                throw new IllegalArgumentException("SKU type must be set");
            }
            p.a.a.a.c billingClient = this.request.manager.billingClient;
            // With no client assigned, the task ends silently and the callback never runs.
            if (billingClient != null) {
                Object obj;
                final p.a.a.a.i listener = new p.a.a.a.i() {
                    @Override
                    public final void a(p.a.a.a.g billingResult,
                                        List<SkuDetails> skuDetailsList) {
                        t.o.c.g.e(billingResult, "billingResult");
                        SkuDetailsCallback skuRequest = SkuDetailsQueryTask.this.request;
                        BillingManager manager = skuRequest.manager;
                        kotlin.jvm.functions.Function1 callback = skuRequest.callback;
                        Objects.requireNonNull(manager);
                        if (billingResult.a != 0) {
                            AppLog.log(manager,
                                    new StringBuilder("BillingResponseCode err : ").append(billingResult.a).append(' ').append(billingResult.b).toString());
                            manager.purchaseFailed.e(false);
                        } else {
                            // A null list, as the direct call at the end passes, invokes callback
                            // zero times; otherwise it runs once per SkuDetails, in list order.
                            if (skuDetailsList != null) {
                                Iterator<SkuDetails> iterator = skuDetailsList.iterator();
                                while (iterator.hasNext()) {
                                    callback.invoke((SkuDetails) iterator.next());
                                }
                            }

                            int responseCode = billingResult.a;
                            if (responseCode != 0) {
                                AnalyticsTracker analyticsTracker = manager.analytics;
                                String debugMessage = billingResult.b;
                                t.o.c.g.d(debugMessage, "it.debugMessage");
                                analyticsTracker.logBillingIssue(responseCode, debugMessage, "BChandleSkuDetailsResult");
                            }
                        }
                    }
                };
                p.a.a.a.d impl = (p.a.a.a.d) this.request.manager.billingClient;
                // Results chosen here are r_2.l when a() returns false and r_2.f for an empty
                // type; both reach the listener through the direct call at the end.
                if (!impl.a()) {
                    obj = r_2.l;
                } else if (TextUtils.isEmpty(skuType)) {
                    p.c.a.b.e.d.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    obj = r_2.f;
                } else {
                    ArrayList skuDetailsParamsList = new ArrayList();
                    Iterator skuIterator = skusList.iterator();
                    while (skuIterator.hasNext()) {
                        String sku = (String) skuIterator.next();
                        // One empty sku throws IllegalArgumentException and aborts the whole query
                        // even if earlier skus were valid; with skus ["a", ""] no request is sent.
                        if (!TextUtils.isEmpty(sku)) {
                            skuDetailsParamsList.add(new t_2(sku));
                        } else {
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                    }
                    // A non-null return from e ends the task here, leaving the listener to the
                    // request and the w_2 it was given; on null, the result of impl.c() is
                    // reported directly.
                    if (impl.e(new p.a.a.a.m(impl, skuType, skuDetailsParamsList, listener), 30000L, new w_2(listener)) != null) {
                        return;
                    }
                    obj = impl.c();
                }
                // The only direct report passes a null list, so the callback receives no details
                // on these paths.
                listener.a((p.a.a.a.g) obj, null);
            }
        }
    }

}
