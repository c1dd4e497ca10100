/*
 * Runs one purchase attempt on the thread that runs it. After a one-second sleep it takes the
 * billing manager, activity and SKU details from its PurchaseResultHandler, and it returns at once
 * if the manager's client is absent or not ready. Otherwise it builds flow parameters for the
 * single SKU, checks them against the client's feature flags, builds a request Bundle and a
 * Callable, runs the Callable with a five-second limit and starts ProxyBillingActivity with the
 * returned BUY_INTENT. Most failure paths end by passing a result to clientImpl.d.b.a_4.a; the
 * success path returns without doing so.
 */
package app.garrarex.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import app.billing.BillingManager;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import p.a.a.a.d0;
import p.a.a.a.e0;
import p.a.a.a.j;
import p.a.a.a.r_2;

import t.o.c.g;

public final class PurchaseLauncher implements Runnable {
	/**
	 * Supplies the view model, activity and SKU details for this run.
	 */
	public final PurchaseResultHandler resultHandler;

	public PurchaseLauncher(PurchaseResultHandler handler) {
 resultHandler = handler ; }

	@Override
	public final void run() {
		// Blocks the thread it runs on.
		SystemClock.sleep(1000);

		 PurchaseResultHandler handler = resultHandler;

		BillingManager billingManager = handler.viewModel.billingController;

		Activity activity = handler.activity;
		SkuDetails sku = handler.skuDetails;

		Objects.requireNonNull(billingManager);


		g.e(activity, "activity");
		g.e(sku, "sku");


		boolean isReady = true;
		p.a.a.a.c readyClient = billingManager.billingClient;
		// A null client, or one whose a() is false, ends the run with no result passed and no call
		// to purchaseFailed.
		isReady = readyClient != null && readyClient.a();
		if (!isReady) {
			return;

		}

		// Called on every run that passes the readiness check, before any validation, whatever the
		// later outcome.
		billingManager.purchaseFailed.e(true);

		// The field is read a second time here; if it has become null since the check, the run
		// ends with no result passed.
		p.a.a.a.c billingClient = billingManager.billingClient;
		if (billingClient != null) {
			// The list holds only the handler's one SKU, so the size > 1 branch never runs; the
			// null check still applies to that element.
			ArrayList<SkuDetails> skuList = new ArrayList<>();
			skuList.add(sku);

			if (true ^ skuList.isEmpty()) {
				for (SkuDetails skuDetails : skuList) {
					if (skuDetails != null) {
					} else {
						throw new IllegalArgumentException("SKU cannot be null.");

					}
				}
				if (skuList.size() > 1) {
					SkuDetails firstSku = skuList.get(0);
					String firstType = firstSku.d();

					for (SkuDetails other : skuList) {
						if (!(firstType.equals(other.d()) || firstType.equals(other.d()))) {
							throw new IllegalArgumentException("SKUs should have the same type.");
						}

					}
					String firstPackage = firstSku.e();
					for (SkuDetails other : skuList) {
						if (!(firstPackage.equals(other.e()) || firstPackage.equals(other.e()))) {
							throw new IllegalArgumentException("All SKUs must have the same package name.");
						}

					}
				}

				p.a.a.a.f flowParams = new p.a.a.a.f();
				// a is true when the first details' e() is non-empty, and this flag alone can make
				// hasExtraParams true below.
				flowParams.a = !skuList.get(0).e().isEmpty();
				flowParams.b = null;
				flowParams.e = null;
				flowParams.c = null;
				flowParams.d = null;
				flowParams.f = 0;
				flowParams.g = skuList;
				flowParams.h = false;


				// Default result, kept when the client's a() is false.
				p.a.a.a.g result = r_2.l;
				p.a.a.a.d clientImpl = ((p.a.a.a.d) billingClient);
				if (clientImpl.a()) {
					// Captured once; when true, the Bundle-based d0 Callable is chosen below.
					boolean supportsExtraParams = clientImpl.l;
					ArrayList<SkuDetails> purchaseList = new ArrayList<>();
					purchaseList.addAll(flowParams.g);
					SkuDetails firstSku = purchaseList.get(0);
					String skuType = firstSku.d();
					// The checks run in order and the first unmet one sets the result; type "subs"
					// needs clientImpl.i.
					if (skuType.equals("subs") && !clientImpl.i) {
						p.c.a.b.e.d.a.b("BillingClient", "Current client doesn't support subscriptions.");
						result = r_2.n;
					} else {
						String skuToReplace = flowParams.c;
						// Replacing a SKU (flowParams.c) needs clientImpl.j; c is set to null
						// above, so this check passes.
						if (!(skuToReplace == null || clientImpl.j)) {
							p.c.a.b.e.d.a.b("BillingClient", "Current client doesn't support subscriptions update.");
							result = r_2.o;
						} else {
							// Any extra parameter needs clientImpl.l; for example, a=true with
							// l=false ends with r_2.g.
							boolean hasExtraParams = flowParams.h || flowParams.b != null || flowParams.e != null || flowParams.f != 0 || flowParams.a;
							if (!hasExtraParams || clientImpl.l) {
								// More than one item needs clientImpl.o.
								if (purchaseList.size() <= 1 || clientImpl.o) {
									String skuNames = "";
									// Builds a comma-separated list for the logs, e.g. two items
									// give "A, B" from their String values.
									for (int i = 0; i < purchaseList.size(); i++) {
										skuNames = skuNames + String.valueOf(purchaseList.get(i));
										if (i < purchaseList.size() - 1) {
											skuNames = skuNames.concat(", ");
										}
									}


									p.c.a.b.e.d.a.a("BillingClient", String.format("Constructing buy intent for %s, item type: %s", skuNames, skuType));
									Callable callable;
									// Because supportsExtraParams is clientImpl.l, the Bundle path
									// is taken whenever l is set, with or without extra
									// parameters.
									if (supportsExtraParams) {
										boolean supportsPendingPurchases = clientImpl.m;
										boolean pendingPurchasesEnabled = clientImpl.q;

										Bundle bundle = new Bundle();
										bundle.putString("playBillingLibraryVersion", clientImpl.b);
										// Each optional key is added only when its value is set,
										// so unset fields leave no key in the Bundle.
										int prorationMode = flowParams.f;
										if (prorationMode != 0) {
											bundle.putInt("prorationMode", prorationMode);
										}
										if (!TextUtils.isEmpty(flowParams.b)) {
											bundle.putString("accountId", flowParams.b);
										}
										if (!TextUtils.isEmpty(flowParams.e)) {
											bundle.putString("obfuscatedProfileId", flowParams.e);
										}
										if (flowParams.h) {
											bundle.putBoolean("vr", true);
										}
										if (!TextUtils.isEmpty(flowParams.c)) {
											bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(flowParams.c)));
										}
										if (!TextUtils.isEmpty(flowParams.d)) {
											bundle.putString("oldSkuPurchaseToken", flowParams.d);
										}
										if (!TextUtils.isEmpty(null)) {
											bundle.putString("oldSkuPurchaseId", null);
										}
										if (!TextUtils.isEmpty(null)) {
											bundle.putString("paymentsSessionData", null);
										}
										// enablePendingPurchases is sent only when both m and q
										// are true.
										if (supportsPendingPurchases && pendingPurchasesEnabled) {
											bundle.putBoolean("enablePendingPurchases", true);
										}
										ArrayList<String> skuDetailsTokens = new ArrayList<>();
										ArrayList<String> offerIdTokens = new ArrayList<>();
										ArrayList<String> offerIds = new ArrayList<>();
										ArrayList<Integer> offerTypes = new ArrayList<>();
										// Builds three lists in step, with one entry per item even
										// when that entry is empty, and one flag per list that
										// records whether any entry is set.
										Iterator<SkuDetails> it = purchaseList.iterator();
										boolean hasOfferIdTokens = false;
										boolean hasOfferIds = false;
										boolean hasOfferTypes = false;
										while (it.hasNext()) {
											SkuDetails next = it.next();
											if (!next.b.optString("skuDetailsToken").isEmpty()) {
												skuDetailsTokens.add(next.b.optString("skuDetailsToken"));
											}


											// Parsed again from next.a for each item, while the
											// other offer fields are read from next.b.
											String offerIdToken ="" ;
											try {
												JSONObject jsonObject = new JSONObject(next.a);
												offerIdToken =jsonObject.optString("offer_id_token")  ;

											} catch (JSONException ignored) {
												// no offer token: keep the empty default
											}

											String offerId = next.b.optString("offer_id");

											int offerType = next.b.optInt("offer_type");
											offerIdTokens.add(offerIdToken);
											hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
											offerIds.add(offerId);
											hasOfferIds |= !TextUtils.isEmpty(offerId);
											offerTypes.add(Integer.valueOf(offerType));
											hasOfferTypes |= offerType != 0;
										}
										if (!skuDetailsTokens.isEmpty()) {
											bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
										}
										// Offer id tokens need clientImpl.o; without it, r_2.h is
										// passed at once and the run ends before any request is
										// made.
										if (hasOfferIdTokens) {
											if (!clientImpl.o) {
												result = r_2.h;
												clientImpl.d.b.a_4.a(result, null);
												return;
											}
											bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
										}
										if (hasOfferIds) {
											bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
										}
										if (hasOfferTypes) {
											bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
										}
										// hasPackageName feeds the API version choice below.
										boolean hasPackageName;
										if (!TextUtils.isEmpty(firstSku.e())) {
											bundle.putString("skuPackageName", firstSku.e());
											hasPackageName = true;
										} else {
											hasPackageName = false;
										}
										if (!TextUtils.isEmpty(null)) {
											bundle.putString("accountName", null);
										}
										if (purchaseList.size() > 1) {
											ArrayList<String> additionalSkus = new ArrayList<>(purchaseList.size() - 1);
											for (int i = 1; i < purchaseList.size(); i++) {
												additionalSkus.add(((SkuDetails) purchaseList.get(i)).b());
											}
											bundle.putStringArrayList("additionalSkus", additionalSkus);
										}
										// The proxy package comes from the launching activity's
										// intent; its version name is looked up, and a fixed text
										// is used when the package manager cannot find it.
										if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
											String stringExtra = activity.getIntent().getStringExtra("PROXY_PACKAGE");
											bundle.putString("proxyPackage", stringExtra);
											try {
												bundle.putString("proxyPackageVersion", clientImpl.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
											} catch (PackageManager.NameNotFoundException unused) {
												bundle.putString("proxyPackageVersion", "package not found");
											}
										}
										// The first match wins: p_3 with a package name gives 15,
										// else m gives 9, else h gives 7, else 6; for example, p_3
										// false and m true gives 9.
										int apiVersion = 6;
										if (clientImpl.p_3 && hasPackageName) {
											apiVersion = 15;
										} else if (clientImpl.m) {
											apiVersion = 9;
										} else if (flowParams.h) {
											apiVersion = 7;
										}
										// Without l, e0 is used when a SKU is being replaced, and
										// j is used otherwise.
										callable = new d0(clientImpl, apiVersion, firstSku, skuType, flowParams, bundle);
									} else if (skuToReplace != null) {
										callable = new e0(clientImpl, flowParams, firstSku);
									} else {
										callable = new j(clientImpl, firstSku, skuType);
									}
									// The same five-second limit is passed to clientImpl.e and
									// used for the wait on the Future.
									Future future = clientImpl.e(callable, 5000L, null);
									try {
										Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
										int responseCode = p.c.a.b.e.d.a.d(response, "BillingClient");
										String debugMessage = p.c.a.b.e.d.a.e(response, "BillingClient");
										// Any non-zero code is logged and passed on with the debug
										// message, which ends the run.
										if (responseCode != 0) {
											p.c.a.b.e.d.a.b("BillingClient", String.format("Unable to buy item, Error response code: %s", Integer.valueOf(responseCode)));
											p.a.a.a.g errorResult = new p.a.a.a.g();
											errorResult.a = responseCode;
											errorResult.b = debugMessage;
											clientImpl.d.b.a_4.a(errorResult, null);
											return;
										}
										// The pending BUY_INTENT is wrapped for
										// ProxyBillingActivity and started from the handler's
										// activity; okResult is never passed on.
										Intent intent = new Intent(activity, ProxyBillingActivity.class);
										intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
										activity.startActivity(intent);
										p.a.a.a.g okResult = r_2.k;
										return;
									} catch (TimeoutException | CancellationException timeout) {
										p.c.a.b.e.d.a.b("BillingClient", String.format("Time out while launching billing flow: ; for sku: %s; try to reconnect", skuNames));
										result = r_2.m;
									} catch (Exception exception) {
										p.c.a.b.e.d.a.b("BillingClient", String.format("Exception while launching billing flow: ; for sku: %s; try to reconnect", skuNames));
										result = r_2.l;
									}
								} else {
									p.c.a.b.e.d.a.b("BillingClient", "Current client doesn't support multi-item purchases.");
									result = r_2.p;
								}
							} else {
								p.c.a.b.e.d.a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
								result = r_2.g;
							}
						}
					}
				}
				// Shared exit for unsupported features, a client whose a() is false, and caught
				// exceptions.
				clientImpl.d.b.a_4.a(result, null);
				return;
			}
			throw new IllegalArgumentException("SkuDetails must be provided.");
		}

	}

}
