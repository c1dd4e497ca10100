package com.android.billingclient.api;

import android.content.Context;

/** Stands in for Play Billing 3.x's BillingClientImpl (not served here): the client p.a.a.a.d is. */
public class BillingClientImpl extends p.a.a.a.d {
    public BillingClientImpl(String versionOverride, Context context, p.a.a.a.h listener) {
        super(versionOverride, context, listener);
    }
}
