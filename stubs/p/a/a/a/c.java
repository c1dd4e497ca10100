package p.a.a.a;

import com.android.billingclient.api.BillingClient;

/** p.a.a.a.c: Play Billing 3.x's BillingClient (stand-in) under its shrunk name; a() = isReady(). */
public abstract class c extends BillingClient {
    public abstract boolean a();
}
