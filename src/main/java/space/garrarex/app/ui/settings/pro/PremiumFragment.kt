package space.garrarex.app.ui.settings.pro

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.base.BaseDataFragment
import app.main.core.base.analytics.AppLog
import app.main.core.billing.client.PurchasesUpdateHandler
import app.main.core.billing.client.SkuDetailsRequest
import app.databinding.PurchaseBindingBase
import app.databinding.ToolbarBinding
import app.garrarex.billing.BillingViewModel
import app.garrarex.billing.PurchaseResultHandler
import com.android.billingclient.api.SkuDetails
import kotlinx.android.synthetic.main.fragment_premium.*
import p.a.a.a.d
import r.b.j.a
import space.garrarex.app.R
import space.garrarex.app.ui.MainActivity
import unnamed.SkuDetailsFunction

internal class PremiumFragment : BaseDataFragment<BillingViewModel, ToolbarBinding>() {

    override val layoutId: Int = R.layout.fragment_premium
    override val vmClass: Class<BillingViewModel> = BillingViewModel::class.java
    override val titleId: Int = 25


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vm.purchaseFlow.finishEvent.observe(this, Observer {
            (activity as MainActivity).handleBackPress()
        })
        activity?.let {
            // Create the billing client for this activity
            val billingController = vm.billingController
            // The billing client is replaced each time the view is created, and purchase updates
            // are routed back to the same controller.
            billingController.billingClient = d(null, it, PurchasesUpdateHandler(billingController))

            vm.isLoading.e(true)
            // The status text is only set when there is no active SKU; otherwise it keeps its
            // existing value.
            if (vm.activeSku.isNullOrEmpty()) {
                vm.statusText.set(vm.resourceProvider.getString(R.string.no_subscription))
            }
            AppLog.log(vm, "xxxxxx " + vm.billingController.state.value)

            // Query the subscriptions and the one-time purchase
            vm.billingController.startConnection(
                    SkuDetailsRequest(
                            vm.billingController,
                            "subs",
                            arrayListOf("three_months", "six_months", "year"),
                            SkuDetailsFunction(0, vm)
                    )
            )
            // Subscriptions and the one-time purchase are queried by separate requests, one per
            // product type.
            vm.billingController.startConnection(
                    SkuDetailsRequest(
                            vm.billingController,
                            "inapp",
                            arrayListOf("lifetime"),
                            SkuDetailsFunction(1, vm)
                    )
            )
        }
        // The list is rebuilt whenever new SKU details arrive.
        vm.purchaseFlow.updateSkuDetailsEvent.observe(this, Observer {
            renderSubscriptions()
        })
        vm.purchaseFlow.skuQueryEvent.observe(this, Observer {
            activityVm.loadingState.e(true)
        })
        vm.purchaseFlow.startPurchaseFlowEvent.observe(this, Observer {
            activity?.let { it1 ->
                vm.startConnection(it1)
            }
        })
    }


    override fun onResume() {
        super.onResume()
        // Rebuilding here makes the rows reflect the current list after returning to the screen.
        renderSubscriptions()
    }


    class PurchaseTask(
            private val details: SkuDetails,
            private val fragment: PremiumFragment
    ): a {

        override fun run() {
            // A detached fragment has no activity, so a tap then starts nothing.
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

        // Cleared first so repeated renders do not stack duplicate rows.
        container.removeAllViews()

        for (details: SkuDetails in vm.skuDetailsList) {
            val binding: PurchaseBindingBase =
                    PurchaseBindingBase.inflate(layoutInflater, container, true)

            binding.sku = details
            // Drop the app name suffix from the product title
            binding.title = details.title.replace("(GarraRex)", "")
            binding.price = details.price
            // Each row gets its own task bound to its own SkuDetails.
            binding.setObservable(PurchaseTask(details, this))
        }
    }
}
