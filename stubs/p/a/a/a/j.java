package p.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** p.a.a.a.j: Play Billing 3.x's plain buy-intent request (stand-in): the store's answer for the SKU. */
public final class j implements Callable<Bundle> {
    public final SkuDetails a;

    public j(d client, SkuDetails sku, String skuType) {
        // Only the SKU is kept; the library sends the SKU type on to the billing service.
        a = sku;
    }

    @Override
    public Bundle call() {
        return BillingClient.buyIntent(a);
    }
}
