package com.android.billingclient.api;

/** Stands in for Play Billing 3.x's AcknowledgePurchaseResponseListener (not served here). */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
