/*
 * Fires one of a BillingViewModel's signals when run: id 0 fires connectSignal, id 1 fires
 * reconnectSignal, and any other id throws a NullPointerException. The view model is stored as
 * Object and cast on each run.
 */
package app.garrarex.billing;

public final class SignalRunnable implements r.b.j.a {

    public final int signalId;
    public final Object viewModel;

    public SignalRunnable(int signalId, Object viewModel) {
        this.signalId = signalId;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        int id = signalId;
        if (id == 0) {
            ((BillingViewModel) viewModel).purchaseFlow.connectSignal.h(null);
        } else if (id == 1) {
            ((BillingViewModel) viewModel).purchaseFlow.reconnectSignal.h(null);
        } else {
            throw null;
        }
    }
}
