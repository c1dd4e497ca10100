package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Play Billing 3.x's BillingClient (com.android.billingclient:billing, not served
 * here). There is no Play Store on this host, so it acts as a client with no store account:
 * it connects when the device reports a network (SERVICE_UNAVAILABLE otherwise), answers SKU
 * details from a small catalogue of the four products the app sells, owns no purchases and can
 * sell nothing (launchBillingFlow answers BILLING_UNAVAILABLE). Only a test may put a purchase in
 * the account, through {@link #addTestPurchase}. SKU details and acknowledgements reach their
 * listeners on the main thread.
 */
public final class BillingClient {

    /** The product types. */
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    /** The response codes a BillingResult carries. */
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    private static final String TAG = "BillingClient";
    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 1;
    private static final int CLOSED = 2;

    /** The store's catalogue: productId, type, title, description, price, price in micros. */
    private static final String[][] CATALOGUE = {
            {"three_months", SkuType.SUBS, "Premium for 3 months (GarraRex)", "No limits for three months", "€1.99", "1990000"},
            {"six_months", SkuType.SUBS, "Premium for 6 months (GarraRex)", "No limits for six months", "€2.99", "2990000"},
            {"year", SkuType.SUBS, "Premium for a year (GarraRex)", "No limits for a year", "€4.99", "4990000"},
            {"lifetime", SkuType.INAPP, "Premium for life (GarraRex)", "No limits, paid once", "€9.99", "9990000"},
    };

    /** The account's purchases by type; empty unless a test adds one. */
    private static final List<Purchase> inappPurchases = new ArrayList<>();
    private static final List<Purchase> subsPurchases = new ArrayList<>();

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int state = DISCONNECTED;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchases) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClient(context, listener);
        }
    }

    /** For tests only: puts a purchase of the given type ("inapp" or "subs") in the account. */
    public static synchronized void addTestPurchase(String skuType, Purchase purchase) {
        purchases(skuType).add(purchase);
    }

    /** For tests only: empties the account again. */
    public static synchronized void clearTestPurchases() {
        inappPurchases.clear();
        subsPurchases.clear();
    }

    private static List<Purchase> purchases(String skuType) {
        return SkuType.SUBS.equals(skuType) ? subsPurchases : inappPurchases;
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    /**
     * There is no billing service to bind, so the answer comes at once: OK when the device
     * reports a network, SERVICE_UNAVAILABLE when it does not.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        if (isReady()) {
            Log.v(TAG, "Service connection is valid. No need to re-initialize.");
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            return;
        }
        if (state == CLOSED) {
            stateListener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                    "Client was already closed and can't be reused. Please create another instance."));
            return;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        if (network != null && network.isConnected()) {
            state = CONNECTED;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        } else {
            Log.w(TAG, "Billing service unavailable on device.");
            stateListener.onBillingSetupFinished(result(BillingResponseCode.SERVICE_UNAVAILABLE,
                    "No network: the billing service can't be reached."));
        }
    }

    public void endConnection() {
        state = CLOSED;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!isReady()) {
            return new Purchase.PurchasesResult(disconnected(), null);
        }
        if (TextUtils.isEmpty(skuType)) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.DEVELOPER_ERROR, "SKU type can't be empty."), null);
        }
        synchronized (BillingClient.class) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), new ArrayList<>(purchases(skuType)));
        }
    }

    /** A disconnected client or an empty type is answered at once; the details come on the main thread. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        if (!isReady()) {
            responseListener.onSkuDetailsResponse(disconnected(), null);
            return;
        }
        if (TextUtils.isEmpty(params.getSkuType())) {
            responseListener.onSkuDetailsResponse(result(BillingResponseCode.DEVELOPER_ERROR, "SKU type can't be empty."), null);
            return;
        }
        final List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            for (String[] product : CATALOGUE) {
                if (product[0].equals(sku) && product[1].equals(params.getSkuType())) {
                    found.add(catalogueEntry(product));
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found);
            }
        });
    }

    private static SkuDetails catalogueEntry(String[] product) {
        try {
            return new SkuDetails(new org.json.JSONObject()
                    .put("productId", product[0]).put("type", product[1]).put("title", product[2])
                    .put("description", product[3]).put("price", product[4])
                    .put("price_amount_micros", Long.parseLong(product[5])).put("price_currency_code", "EUR")
                    .toString());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * There is no store to sell from: a ready client answers BILLING_UNAVAILABLE. As with the real
     * client, a failed launch is also handed to the purchases listener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult answer = isReady()
                ? result(BillingResponseCode.BILLING_UNAVAILABLE, "No Play Store on this device: " + params.getSkuDetails().getSku() + " can't be bought.")
                : disconnected();
        listener.onPurchasesUpdated(answer, null);
        return answer;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        final BillingResult answer;
        if (!isReady()) {
            answer = disconnected();
        } else if (TextUtils.isEmpty(params.getPurchaseToken())) {
            answer = result(BillingResponseCode.DEVELOPER_ERROR, "Please provide a valid purchase token.");
        } else {
            answer = acknowledge(params.getPurchaseToken());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(answer);
            }
        });
    }

    /** Marks the account's purchase with this token acknowledged. */
    private static synchronized BillingResult acknowledge(String purchaseToken) {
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
                    return result(BillingResponseCode.OK, "");
                }
            }
        }
        return result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token.");
    }
}
