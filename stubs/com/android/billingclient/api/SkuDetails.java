package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for Play Billing 3.x's SkuDetails (not served here): a product as the store describes
 * it, read from its JSON. The app's inlined code also reads it under its shrunk names: the JSON a,
 * its parsed form b, and a() price in micros, b() SKU, c() title, d() type, e() package name.
 */
public final class SkuDetails {
    /**
     * Public here so the app's code can read the JSON directly; Play Billing keeps it private
     * behind getOriginalJson(), which this stub lacks, along with getters such as
     * getPriceCurrencyCode().
     */
    public final String a;
    public final JSONObject b;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        a = jsonSkuDetails;
        b = new JSONObject(jsonSkuDetails);
        if (getSku().isEmpty()) {
            throw new IllegalArgumentException("SKU cannot be empty.");
        }
    }

    public String getSku() {
        return b.optString("productId");
    }

    public String getType() {
        return b.optString("type");
    }

    public String getTitle() {
        return b.optString("title");
    }

    public String getDescription() {
        return b.optString("description");
    }

    public String getPrice() {
        return b.optString("price");
    }

    public long getPriceAmountMicros() {
        return b.optLong("price_amount_micros");
    }

    public long a() {
        return getPriceAmountMicros();
    }

    public String b() {
        return getSku();
    }

    public String c() {
        return getTitle();
    }

    public String d() {
        return getType();
    }

    public String e() {
        return b.optString("packageName");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SkuDetails && a.equals(((SkuDetails) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
