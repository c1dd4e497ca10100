/*
 * Connects a billing client and shares connection and purchase-failure state with the other
 * billing classes. startConnection either reports readiness at once or builds a connection
 * listener and runs the client's setup itself. That setup registers the purchases-updated receiver
 * once, then binds the billing service in the package com.android.vending. When setup cannot go
 * ahead, it calls the listener directly instead. PurchasesUpdatedListener, SkuDetailsCallback,
 * SkuDetailsQueryTask and StartConnectionCallback read billingClient, analytics and purchaseFailed
 * from one shared instance. billingClient is assigned outside this class and must be set before
 * startConnection does anything.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import java.util.List;

import p.a.a.a.q_2;
import p.a.a.a.r_2;
import p.a.a.a.u_2;
import p.a.a.a.v_2;

import app.copy.core.base.util.AppLog;
import app.data.prefs.AnalyticsTracker;

public final class BillingManager {

    /**
     * While this is null, startConnection returns without calling onReady, and SkuDetailsQueryTask
     * skips its query.
     */
    public p.a.a.a.c billingClient;
    public final AnalyticsTracker analytics;
    /**
     * Created with false; the listener built in startConnection passes false to e on disconnect
     * and true whenever its b method runs.
     */
    public final o.j.k connectionState;
    /**
     * Also created with false; PurchasesUpdatedListener and SkuDetailsQueryTask pass false to its
     * e method on a non-zero result.
     */
    public o.j.k purchaseFailed;

    public BillingManager(AnalyticsTracker analyticsProvider) {
        t.o.c.g.e(analyticsProvider, "analyticsProvider");
        analytics = analyticsProvider;
        connectionState = new o.j.k(false);
        purchaseFailed = new o.j.k(false);
    }

    public final void startConnection(final kotlin.jvm.functions.Function1<? super p.a.a.a.g, kotlin.Unit> onReady) {
        t.o.c.g.e(onReady, "onReady");
        p.a.a.a.c billingClient = this.billingClient;
        // Fast path: when the client exists and a() returns true, onReady gets null instead of a
        // result, which StartConnectionCallback treats as nothing to log.
        if (billingClient != null && billingClient.a()) {
            onReady.invoke(null);
            return;
        }

        if (this.billingClient != null) {
            // onReady is reached only through b; the direct call at the end of this method covers
            // every path that does not bind.
            p.a.a.a.e listener = new p.a.a.a.e() {
                @Override
                public void a() {
                    BillingManager.this.connectionState.e(false);
                    ((AppLog) null).log(this,"billingClientDisonnected");
                }

                @Override
                public void b(p.a.a.a.g billingResult) {
                    t.o.c.g.e(billingResult, "billingResult");
                    BillingManager.this.connectionState.e(true);
                    onReady.invoke(billingResult);
                }
            };
            // The cast assumes the assigned client is a p.a.a.a.d; any other subtype of c throws
            // ClassCastException here.
            p.a.a.a.d impl = (p.a.a.a.d) this.billingClient;
            Object obj;
            if (impl.a()) {
                p.c.a.b.e.d.a.a("BillingClient", "Service connection is valid. No need to re-initialize.");
                obj = r_2.k;
            } else {
                // a_4 steers setup: 1 leads to the 'already connecting' message, 3 to the 'already
                // closed' one, and any other value starts a new attempt.
                int i = impl.a_4;
                if (i == 1) {
                    p.c.a.b.e.d.a.b("BillingClient", "Client is already in the process of connecting to billing service.");
                    obj = r_2.d;
                } else if (i == 3) {
                    p.c.a.b.e.d.a.b("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                    obj = r_2.l;
                } else {
                    // Set to 1 before binding so a second startConnection during setup takes the
                    // 'already connecting' branch; it is reset to 0 below if binding does not
                    // happen.
                    impl.a_4 = 1;
                    v_2 holder = impl.d;
                    u_2 receiver = holder.b;
                    Context context = holder.a;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // receiver.b guards registration, so repeated setup attempts register the
                    // receiver with the context only once.
                    if (!receiver.b) {
                        context.registerReceiver(receiver.c.b, filter);
                        receiver.b = true;
                    }
                    p.c.a.b.e.d.a.a("BillingClient", "Starting in-app billing setup.");
                    impl.h = new q_2(impl, listener);
                    Intent billingServiceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    billingServiceIntent.setPackage("com.android.vending");
                    List<ResolveInfo> queryIntentServices = impl.f.getPackageManager().queryIntentServices(billingServiceIntent, 0);
                    // Only the first resolved service is considered; a null or empty result goes
                    // straight to the unavailable path.
                    if (!(queryIntentServices == null || queryIntentServices.isEmpty())) {
                        ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String className = serviceInfo.name;
                            String message;
                            // Binding is attempted only when the resolved service is in
                            // com.android.vending and has a class name; otherwise the logged
                            // message names an invalid store.
                            if ("com.android.vending".equals(packageName) && className != null) {
                                Intent intent = new Intent(billingServiceIntent);
                                intent.setComponent(new ComponentName(packageName, className));
                                intent.putExtra("playBillingLibraryVersion", impl.b);
                                // A successful bind returns without calling listener.b here; for
                                // that case the listener was handed to q_2 above.
                                if (impl.f.bindService(intent, impl.h, 1)) {
                                    p.c.a.b.e.d.a.a("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                message = "Connection to Billing service is blocked.";
                            } else {
                                message = "The device doesn't have valid Play Store.";
                            }
                            p.c.a.b.e.d.a.b("BillingClient", message);
                        }
                    }
                    // A failed bind, or no matching service, ends here. The state drops back to 0
                    // so a later call can retry, and listener.b receives r_2.c.
                    impl.a_4 = 0;
                    p.c.a.b.e.d.a.a("BillingClient", "Billing service unavailable on device.");
                    obj = r_2.c;
                }
            }
            // Reached for the already-valid, already-connecting, already-closed and unavailable
            // cases, so onReady runs synchronously on the caller's thread in each of them.
            listener.b((p.a.a.a.g) obj);
        }
    }

}
