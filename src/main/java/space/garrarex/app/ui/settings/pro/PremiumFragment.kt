/*
 * Shows the paid plans from the store and starts a purchase when one is picked. On view creation
 * it attaches a new billing client to the view model's controller, then starts two detail queries:
 * one for three subscription products and one for a single one-time product, each with its own
 * SkuDetailsFunction index. Results come back through the view model's purchase flow signals. A
 * sku signal redraws the rows, a purchase signal grants access on the parent view model, a
 * reconnect signal rechecks the subscription and a connect signal closes the screen. Each row
 * carries a PurchaseTask that opens its own connection to buy that product.
 */
package space.garrarex.app.ui.settings.pro

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.base.BaseDataFragment
import app.copy.core.base.util.AppLog
import app.billing.PurchasesUpdatedListener
import app.billing.SkuDetailsCallback
import app.databinding.PurchaseBindingBase
import app.databinding.ToolbarBinding
import app.garrarex.billing.BillingViewModel
import app.garrarex.billing.PurchaseResultHandler
import com.android.billingclient.api.SkuDetails
import p.a.a.a.d
import r.b.j.a
import space.garrarex.app.R
import space.garrarex.app.ui.MainActivity

class PremiumFragment : BaseDataFragment<BillingViewModel, ToolbarBinding>() {

    override val layoutId: Int = R.layout.fragment_premium
    override val viewModelClass: Class<BillingViewModel> = BillingViewModel::class.java
    override val bindingVariableId: Int = 25


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vm.purchaseFlow.connectSignal.observe(this, Observer {
            (activity as MainActivity).handleBackPress()
        })
        activity?.let {
            // Create the billing client for this activity
            val billingController = vm.billingController
            // The client is assigned before either startConnection call below, so both queries run
            // on a controller that already holds it; with no activity, neither query is started.
            billingController.billingClient = d(null, it, PurchasesUpdatedListener(billingController))

            vm.loadingState.e(true)
            // With no selected product, the title falls back to the no-subscription text, and null
            // and empty are treated alike.
            if (vm.selectedSku.isNullOrEmpty()) {
                vm.titleLiveData.set(vm.resourceProvider.getFormattedString(R.string.no_subscription))
            }
            AppLog.log(vm, "xxxxxx " + vm.billingController.connectionState.get())

            // Query the subscriptions and the one-time purchase
            vm.billingController.startConnection(
                    SkuDetailsCallback(
                            vm.billingController,
                            "subs",
                            arrayListOf("three_months", "six_months", "year"),
                            SkuDetailsFunction(0, vm)
                    )
            )
            vm.billingController.startConnection(
                    SkuDetailsCallback(
                            vm.billingController,
                            "inapp",
                            arrayListOf("lifetime"),
                            SkuDetailsFunction(1, vm)
                    )
            )
        }
        vm.purchaseFlow.skuSignal.observe(this, Observer {
            renderSubscriptions()
        })
        vm.purchaseFlow.purchaseSignal.observe(this, Observer {
            parentViewModel.hasAccess.e(true)
        })
        vm.purchaseFlow.reconnectSignal.observe(this, Observer {
            activity?.let { it1 ->
                vm.checkSubscription(it1)
            }
        })
    }


    override fun onResume() {
        super.onResume()
        renderSubscriptions()
    }


    class PurchaseTask(
            private val details: SkuDetails,
            private val fragment: PremiumFragment
    ): a {

        override fun run() {
            // Returns without buying if the fragment is no longer attached to an activity.
            val activity = fragment.activity ?: return
            val vm = fragment.vm
            vm.billingController.startConnection(PurchaseResultHandler(
                    vm,
                    activity,
                    details
            ))
        }
    }

    private fun renderSubscriptions() {
        val container = requireView().findViewById<LinearLayout>(R.id.container)
        // Rows are rebuilt from scratch on each call, from both onResume and the sku signal, so
        // clearing first keeps products from appearing twice.
        container.removeAllViews()

        for (details: SkuDetails in vm.skuDetailsList) {
            val binding: PurchaseBindingBase =
                    PurchaseBindingBase.inflate(layoutInflater, container, true)

            binding.setSkuDetails(details)
            // Drop the app name suffix from the product title
            binding.setTitle(details.title.replace("(GarraRex)", ""))
            binding.setPrice(details.price)
            binding.setPriceObservable(PurchaseTask(details, this))
        }
    }
}
