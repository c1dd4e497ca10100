package com.android.billingclient.api;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import p.a.a.a.b_2;
import p.a.a.a.g;
import p.a.a.a.r_2;

/**
 * Stands in for Play Billing 3.x's BillingClient (com.android.billingclient:billing, not served
 * here): the base of p.a.a.a.c / p.a.a.a.d, the shrunk names the app's inlined code uses. There is
 * no Play Store on this host, so this also keeps the store's side: the account (it owns no
 * purchases; only a test's own call to {@link #addTestPurchase} puts one in), a catalogue of the
 * four products the app sells, and a buy flow that sells nothing (BILLING_UNAVAILABLE).
 */
public abstract class BillingClient {

    /** The store's catalogue: productId, type, title, description, price, price in micros. */
    private static final String[][] CATALOGUE = {
            {"three_months", "subs", "Premium for 3 months (GarraRex)", "No limits for three months", "€1.99", "1990000"},
            {"six_months", "subs", "Premium for 6 months (GarraRex)", "No limits for six months", "€2.99", "2990000"},
            {"year", "subs", "Premium for a year (GarraRex)", "No limits for a year", "€4.99", "4990000"},
            {"lifetime", "inapp", "Premium for life (GarraRex)", "No limits, paid once", "€9.99", "9990000"},
    };

    /** The account's purchases by type; empty unless a test adds one. */
    private static final List<Purchase> inappPurchases = new ArrayList<>();
    private static final List<Purchase> subsPurchases = new ArrayList<>();

    public abstract boolean isReady();

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, b_2 listener);

    /** For tests only: puts a purchase of the given type ("inapp" or "subs") in the account. */
    public static synchronized void addTestPurchase(String skuType, Purchase purchase) {
        account(skuType).add(purchase);
    }

    /** For tests only: empties the account again. */
    public static synchronized void clearTestPurchases() {
        inappPurchases.clear();
        subsPurchases.clear();
    }

    private static List<Purchase> account(String skuType) {
        return "subs".equals(skuType) ? subsPurchases : inappPurchases;
    }

    /** The store's side: the account's purchases of this type. */
    public static synchronized List<Purchase> purchases(String skuType) {
        return new ArrayList<>(account(skuType));
    }

    /** The store's side: the catalogue's entries of this type among the given SKUs. */
    public static List<SkuDetails> skuDetails(String skuType, List<String> skus) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : skus) {
            for (String[] product : CATALOGUE) {
                if (product[0].equals(sku) && product[1].equals(skuType)) {
                    try {
                        found.add(new SkuDetails(new org.json.JSONObject()
                                .put("productId", product[0]).put("type", product[1]).put("title", product[2])
                                .put("description", product[3]).put("price", product[4])
                                .put("price_amount_micros", Long.parseLong(product[5])).put("price_currency_code", "EUR")
                                .toString()));
                    } catch (org.json.JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return found;
    }

    /** The store's side: its answer to a buy-intent request. There is no store to sell from. */
    public static Bundle buyIntent(SkuDetails sku) {
        Bundle answer = new Bundle();
        // Every buy request fails with this one code, whatever the SKU, and no BUY_INTENT is ever
        // put in the answer.
        answer.putInt("RESPONSE_CODE", 3);
        answer.putString("DEBUG_MESSAGE", "No Play Store on this device: " + sku.getSku() + " can't be bought.");
        return answer;
    }

    /** The store's side: marks the account's purchase with this token acknowledged. */
    public static synchronized g acknowledge(String purchaseToken) {
        for (List<Purchase> list : new List[]{inappPurchases, subsPurchases}) {
            for (int i = 0; i < list.size(); i++) {
                Purchase purchase = list.get(i);
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    try {
                        list.set(i, new Purchase(new org.json.JSONObject(purchase.getOriginalJson())
                                .put("acknowledged", true).toString(), purchase.getSignature()));
                    } catch (org.json.JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    return r_2.k;
                }
            }
        }
        return r_2.of(8, "No purchase with this token.");
    }
}
