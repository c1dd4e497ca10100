package p.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** p.a.a.a.d0: Play Billing 3.x's buy-intent request with extra params (stand-in): the store's answer for the SKU. */
public final class d0 implements Callable<Bundle> {
    public final SkuDetails a;

    public d0(d client, int apiVersion, SkuDetails sku, String skuType, f params, Bundle extras) {
        // Only the SKU is kept; the library sends the other arguments on to the billing service.
        a = sku;
    }

    @Override
    public Bundle call() {
        return BillingClient.buyIntent(a);
    }
}
