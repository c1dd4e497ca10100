/*
 * Handles one billing result for a given activity and SKU. A null or non-zero code is logged with
 * the view model's analytics tracker, and a zero code starts a subscription check. In every case a
 * new thread then runs a PurchaseLauncher built with this same handler, so the next attempt reuses
 * its activity and SKU.
 */
package app.garrarex.billing;

import android.app.Activity;

import app.data.prefs.AnalyticsTracker;

import com.android.billingclient.api.SkuDetails;

import p.a.a.a.g;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PurchaseResultHandler extends Lambda<Unit> implements Function1<g, Unit> {

	public final BillingViewModel viewModel;

	public final Activity activity;

	public final SkuDetails skuDetails;

	@Override
	public final Unit invoke(g obj) {
		g billingResult = (g) obj;
		if (billingResult == null || billingResult.a != 0) {
			if (billingResult != null) {
				AnalyticsTracker analyticsTracker = viewModel.analyticsProvider;
				int responseCode = billingResult.a;
				String debugMessage = billingResult.b;
				t.o.c.g.d(debugMessage, "it.debugMessage");
				analyticsTracker.logBillingIssue(responseCode, debugMessage, "PVMmakePurchase");
			}
		} else {
			// A zero code refreshes the title and loading state through checkSubscription.
			viewModel.checkSubscription(activity);
		}
		// PurchaseLauncher and its one-second sleep run on a thread of their own.
		new Thread(new PurchaseLauncher(this)).start();
		return Unit.INSTANCE;
	}

	public PurchaseResultHandler(BillingViewModel viewModel2, Activity activity2, SkuDetails skuDetails2) {
		super(1);
		viewModel = viewModel2;
		activity = activity2;
		skuDetails = skuDetails2;
	}
}
