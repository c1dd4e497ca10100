package app.garrarex.billing;

import android.app.Activity;
import android.os.SystemClock;

import app.billing.BillingManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.Objects;

import t.o.c.g;

/**
 * Waits one second, then builds and launches the billing flow for the handler's SKU. Most failures
 * go to the client's listener. Bad SKU input throws instead.
 */
public final class PurchaseLauncher implements Runnable {
	public final PurchaseResultHandler resultHandler;

	public PurchaseLauncher(PurchaseResultHandler handler) {
 resultHandler = handler ; }

	@Override
	public final void run() {
		// Blocks whichever thread calls run().
		SystemClock.sleep(1000);

		 PurchaseResultHandler handler = resultHandler;

		BillingManager billingManager = handler.viewModel.billingController;

		Activity activity = handler.activity;
		SkuDetails sku = handler.skuDetails;

		Objects.requireNonNull(billingManager);


		g.e(activity, "activity");
		g.e(sku, "sku");


		boolean isReady = true;
		BillingClient readyClient = billingManager.billingClient;
		isReady = readyClient != null && readyClient.isReady();
		// Returns without calling the listener when the client is missing or not ready.
		if (!isReady) {
			return;

		}

		// Set before the flow starts and not reset here.
		billingManager.purchaseFailed.e(true);

		BillingClient billingClient = billingManager.billingClient;
		if (billingClient != null) {
			// A non-zero code goes to the listener with its debug
			// message, and no activity is started.
			billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(sku).build());
		}

	}

}
