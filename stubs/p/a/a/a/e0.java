package p.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** p.a.a.a.e0: Play Billing 3.x's buy-intent request for a subscription update (stand-in): the store's answer for the SKU. */
public final class e0 implements Callable<Bundle> {
    public final SkuDetails a;

    public e0(d client, f params, SkuDetails sku) {
        // Only the SKU is kept; the library sends the flow params on to the billing service.
        a = sku;
    }

    @Override
    public Bundle call() {
        return BillingClient.buyIntent(a);
    }
}
