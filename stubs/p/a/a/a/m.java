package p.a.a.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * p.a.a.a.m: Play Billing 3.x's SKU-details request (stand-in): asks the store for the SKUs (t_2)
 * of one type and hands its answer to the listener on the main thread. The store answers only
 * when the device reports a network (SERVICE_UNAVAILABLE otherwise).
 */
public final class m implements Callable<Void> {
    public final d a;
    public final String b;
    public final List c;
    public final i d;

    public m(d client, String skuType, List skus, i listener) {
        a = client;
        b = skuType;
        c = skus;
        d = listener;
    }

    @Override
    public Void call() {
        ConnectivityManager connectivity = (ConnectivityManager) a.f.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        final g result;
        final List<SkuDetails> found;
        // The library makes no network check of its own and sends the query to the billing service
        // whatever the connection.
        if (network != null && network.isConnected()) {
            List<String> skus = new ArrayList<>();
            for (Object sku : c) {
                skus.add(((t_2) sku).a);
            }
            result = r_2.k;
            found = BillingClient.skuDetails(b, skus);
        } else {
            result = r_2.of(2, "No network: the store can't be reached.");
            found = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                d.a(result, found);
            }
        });
        return null;
    }
}
