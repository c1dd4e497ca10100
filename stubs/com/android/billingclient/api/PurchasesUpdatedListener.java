package com.android.billingclient.api;

import java.util.List;

/** Stands in for Play Billing 3.x's PurchasesUpdatedListener (not served here). */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
