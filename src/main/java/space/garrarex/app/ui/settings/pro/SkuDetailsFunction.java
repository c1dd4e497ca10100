/*
 * Adapts BillingViewModel.addSku to a Kotlin one-argument function, so it can be passed wherever a
 * Function1 taking SkuDetails and returning Unit is expected; the two kinds run identical
 * branches.
 */
package space.garrarex.app.ui.settings.pro;

import com.android.billingclient.api.SkuDetails;

import app.garrarex.billing.BillingViewModel;

/**
 * Both kinds pass the received SKU details to BillingViewModel.addSku for the held view model,
 * then return Unit.
 */
public final class SkuDetailsFunction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<SkuDetails, kotlin.Unit> {
    public final int kind;
    public final Object viewModel;

    public SkuDetailsFunction(int kind, Object viewModel) {
        // Arity 1 matches the single SkuDetails argument.
        super(1);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final kotlin.Unit invoke(SkuDetails obj) {
        SkuDetails skuDetails = (SkuDetails) obj;
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Kinds other than 0 and 1 throw NullPointerException.
                throw null;
            }
            SkuDetails details = skuDetails;
            t.o.c.g.e(details, "details");
            // The view model is cast on each call, so a non-BillingViewModel stored at
            // construction fails here with ClassCastException, not earlier.
            BillingViewModel.addSku((BillingViewModel) this.viewModel, details);
            return kotlin.Unit.INSTANCE;
        }
        SkuDetails details = skuDetails;
        t.o.c.g.e(details, "details");
        BillingViewModel.addSku((BillingViewModel) this.viewModel, details);
        return kotlin.Unit.INSTANCE;
    }
}
