package p.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** p.a.a.a.h: Play Billing 3.x's PurchasesUpdatedListener (stand-in); a = onPurchasesUpdated. */
public interface h {
    void a(g billingResult, List<Purchase> purchases);
}
