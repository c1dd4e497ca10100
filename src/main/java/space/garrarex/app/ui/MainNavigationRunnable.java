/*
 * Acts on a dialog choice over MainActivity: kind 0 closes the dialog, then asks the activity's
 * view model's payments repository to launch a purchase flow, passing a LoadResultLambda built
 * from that view model.
 */
package space.garrarex.app.ui;

import java.util.Objects;

import app.dialog.CustomAlertDialog;
import app.main.LoadResultLambda;
import app.main.MainViewModel;

/**
 * Kind 0 cancels the dialog, then starts a payments load with the activity. Kind 1 only cancels
 * the dialog.
 */
public final class MainNavigationRunnable implements r.b.j.a {
    public final int kind;
    public final Object activity;
    public final Object dialog;

    public MainNavigationRunnable(int kind, Object activity, Object dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // r.b.j.a
    public final void run() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 throws NullPointerException.
                throw null;
            }
            ((CustomAlertDialog) this.dialog).cancel();
            return;
        }
        ((CustomAlertDialog) this.dialog).cancel();
        MainViewModel viewModel = ((MainActivity) this.activity).getViewModel();
        MainActivity mainActivity = (MainActivity) this.activity;
        // A null view model fails here with NullPointerException rather than at the repository
        // call.
        Objects.requireNonNull(viewModel);
        t.o.c.g.e(mainActivity, "act");
        viewModel.paymentsRepository.launchPurchaseFlow(mainActivity, new LoadResultLambda(viewModel));
    }
}
