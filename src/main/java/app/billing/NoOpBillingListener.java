package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * This is a shared instance whose callback does nothing beyond the t.o.c.g.e call on its argument.
 */
public final class NoOpBillingListener implements AcknowledgePurchaseResponseListener {

    public static final NoOpBillingListener INSTANCE = new NoOpBillingListener();


    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult it) {
        t.o.c.g.e(it, "it");
    }

}
