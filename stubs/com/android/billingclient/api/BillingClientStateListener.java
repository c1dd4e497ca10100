package com.android.billingclient.api;

/** Stands in for Play Billing 3.x's BillingClientStateListener (not served here). */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
