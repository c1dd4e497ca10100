/*
 * Decides whether the user owns a purchase, answering through a callback with true, false, or null
 * when there is no network. launchPurchaseFlow first trusts a cached code and SKU in
 * AppPreferences. If they are missing or out of range, it clears them and either queries an
 * already-ready billing client or builds a new one. With a new client, it waits for
 * connectionState to change before querying. reportSubscriptionStatus writes a fresh code and SKU
 * on any match, so later calls can skip billing entirely.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import androidx.databinding.Observable
import app.copy.core.base.util.AppLog
import app.data.prefs.AppPreferences
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.Purchase
import java.util.Date

class SubscriptionChecker(
    private val billingController: BillingManager,
    private val prefsProvider: AppPreferences
) : PurchaseLauncher {

    /**
     * needCheck turns true when the stored code is 0, falls outside the time-derived window, or
     * has no SKU saved beside it.
     */
    override fun launchPurchaseFlow(act: Activity, callback: (Boolean?) -> Unit) {
        val code = prefsProvider.getCode()
        var needCheck: Boolean
        needCheck = code == 0L
        if (!needCheck) {
            // Both bounds use the same seconds*3+1 form that reportSubscriptionStatus stores, and
            // timeStart is shifted back by 95513471 ms. A stored code therefore stays accepted
            // until roughly that much time has passed since it was written.
            val timeStart = ((Date().time - 95513471) / 1000)*3+1
            val timeEnd = Date().time / 1000*3 + 1
            needCheck = code !in timeStart..timeEnd
        }
        if (!needCheck) {
            needCheck = prefsProvider.getSku().isNullOrEmpty()
        }

        if (needCheck) {
            // Clearing the cache before any network work means an offline or failed check still
            // forces a fresh check on the next call.
            prefsProvider.setCode(0)
            prefsProvider.setSku("")

            val connectivityManager = act.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            val isConnected: Boolean = activeNetworkInfo != null && activeNetworkInfo.isConnected
            if (!isConnected) {
                // Null tells the caller the status is unknown, as distinct from false, which means
                // no purchase was found.
                callback(null)
                return
            }

            // A connected, ready client is queried at once, with no new client and no listener
            // registered.
            if (billingController.connectionState.get() && billingController.billingClient?.isReady == true) {
                reportSubscriptionStatus(callback)
                return
            }
            // Resetting connectionState leaves the state to be changed after startConnection
            // begins. That change reaches the listener below.
            billingController.connectionState.set(false)
            val purchasesUpdatedListener = PurchasesUpdatedListener(billingController)

            billingController.billingClient = BillingClientImpl(null, act, purchasesUpdatedListener)

            AppLog.debug(this, "checkSub")

            // Any later change of connectionState triggers a status report, whatever the new value
            // is.
            billingController.connectionState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    reportSubscriptionStatus(callback)
                }
            })
            billingController.startConnection(
                StartConnectionCallback(billingController)
            )
        } else {
            callback(true)
        }
    }

    /**
     * Checks one-time purchases first and subscriptions only when none match, taking the first
     * entry that is acknowledged, pending or purchased. Subscriptions also match when
     * auto-renewing. The callback runs before any acknowledgement is sent, and purchaseFailed is
     * set to true on every call.
     */
    fun reportSubscriptionStatus(callback: (Boolean?) -> Unit) {
        billingController.purchaseFailed.set(true)
        var isSubscribed = false
        val inapp = billingController.billingClient?.queryPurchases("inapp")
        var purchase = inapp?.purchasesList?.firstOrNull {
            it.isAcknowledged || it.purchaseState == Purchase.PurchaseState.PENDING || it.purchaseState == Purchase.PurchaseState.PURCHASED
        }
        if (purchase != null) {
            isSubscribed = true
            AppLog.debug(this@SubscriptionChecker, "isSubscribed $purchase")
            // Same form as timeEnd in launchPurchaseFlow: a current time of 1000 s stores 3001,
            // which lies inside the window checked there.
            prefsProvider.setCode((Date().time / 1000*3+1).toLong())
            prefsProvider.setSku(purchase.sku)
            callback.invoke(isSubscribed)
            // Only purchased entries that are not yet acknowledged get acknowledged, while pending
            // ones are left alone. A null client here ends the method quietly, after the callback
            // has already run.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                val purchaseToken = purchase.purchaseToken
                val billingClient = billingController.billingClient ?: return
                billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build(),
                    NoOpBillingListener.INSTANCE
                )
            }
        }
        else {
            purchase = billingController.billingClient?.queryPurchases("subs")?.purchasesList?.firstOrNull {
                it.isAcknowledged || it.purchaseState == Purchase.PurchaseState.PENDING || it.purchaseState == Purchase.PurchaseState.PURCHASED ||  it.isAutoRenewing
            }
            AppLog.debug(this@SubscriptionChecker, "isSubscribed $purchase")
            // False is reported only after both the one-time and the subscription queries found
            // nothing, including when the client is null.
            isSubscribed = purchase != null
            if (purchase != null) {
                prefsProvider.setCode((Date().time / 1000*3+1).toLong())
                prefsProvider.setSku(purchase.sku)
            }
            callback.invoke(isSubscribed)
            if (purchase != null) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                    val purchaseToken = purchase.purchaseToken
                    val billingClient = billingController.billingClient ?: return
                    billingClient.acknowledgePurchase(
                        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build(),
                        NoOpBillingListener.INSTANCE
                    )
                }
            }

        }


    }
}
