package p.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * p.a.a.a.d: Play Billing 3.x's BillingClientImpl (stand-in) with the fields the app's inlined
 * code reads: a_4 the state (0 disconnected, 1 connecting, 2 connected, 3 closed), b the library
 * version, d the purchases broadcast manager (d.b.a_4 is the purchases listener), e the context
 * it was made with, f the application context, h the service connection, and what the connected
 * service supports: i subscriptions, j subscription updates, l extra buy params, m pending
 * purchases, o multi-item purchases and offer tokens, p_3 SKU package names; q pending purchases
 * enabled. e(callable, timeout, onTimeout) runs a request off the main thread.
 */
public class d extends c {
    public int a_4;
    public final String b;
    public final v_2 d;
    public final Context e;
    public final Context f;
    public q_2 h;
    public boolean i;
    public boolean j;
    public boolean l;
    public boolean m;
    public boolean o;
    public boolean p_3;
    public boolean q = true;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public d(String versionOverride, Context context, h listener) {
        b = versionOverride != null ? versionOverride : "3.0.3";
        e = context;
        f = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        d = new v_2(f, listener);
    }

    @Override
    public boolean a() {
        return a_4 == 2 && h != null;
    }

    @Override
    public boolean isReady() {
        return a();
    }

    /** The answer when a request could not be queued. */
    public g c() {
        return a_4 == 0 || a_4 == 3 ? r_2.l : r_2.m;
    }

    /** Runs the request on a worker; past 95 % of the timeout it is cancelled and onTimeout runs on the main thread. */
    public Future e(Callable callable, long timeout, final Runnable onTimeout) {
        final Future future;
        try {
            future = executor.submit(callable);
        } catch (RejectedExecutionException ex) {
            return null;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }
        }, (long) (timeout * 0.95d));
        return future;
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!a()) {
            return new Purchase.PurchasesResult(r_2.l, null);
        }
        if (TextUtils.isEmpty(skuType)) {
            return new Purchase.PurchasesResult(r_2.f, null);
        }
        // The library runs this query on its worker with a time limit and answers SERVICE_TIMEOUT
        // when it runs out; this stub answers at once on the calling thread.
        return new Purchase.PurchasesResult(r_2.k, BillingClient.purchases(skuType));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final b_2 listener) {
        // Unlike the library, no worker or time limit is used here, and an empty purchase token is
        // not first refused with DEVELOPER_ERROR.
        final g answer = a() ? BillingClient.acknowledge(params.getPurchaseToken()) : r_2.l;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(answer);
            }
        });
    }
}
