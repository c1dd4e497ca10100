package com.android.billingclient.api;

/** Stands in for Play Billing 3.x's AcknowledgePurchaseParams (not served here): the token to acknowledge. */
public final class AcknowledgePurchaseParams {
    private String purchaseToken;

    private AcknowledgePurchaseParams() {
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            // Nothing checks the token here, unlike Play Billing, whose build() throws
            // IllegalArgumentException when no purchase token was set.
            return params;
        }
    }
}
