package app.onboarding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import app.base.BaseDialogFragment;
import app.databinding.DialogBinding;

import space.garrarex.app.R;

import t.j;
import t.o.c.g;

public final class OnboardingDialog extends BaseDialogFragment<OnboardingViewModel, DialogBinding> {

    public final int layoutRes = R.layout.dialog_initial;
    public final Class<OnboardingViewModel> viewModelClass = OnboardingViewModel.class;
    public final int dimPercent = 25;

    public final t.o.b.a<j> onAccepted;

    /**
     * accepted runs each time the view model emits acceptEvent, through OnboardingObserver kind 0.
     */
    public OnboardingDialog(t.o.b.a<j> accepted) {
        super();
        g.e(accepted, "accepted");
        this.onAccepted = accepted;
    }

    @Override
    public int getDialogStyle() {
        // The 25 held in dimPercent is the value handed back as the dialog style.
        return dimPercent;
    }

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    @Override
    public Class<OnboardingViewModel> getViewModelClass() {
        return viewModelClass;
    }

    // region Fragment LifeCycle

    @Override public void f0(View view, Bundle bundle) {
        g.e(view, "view");

        // -- Events --
        // Accept the onboarding dialog
        getViewModel().events.acceptEvent.observe(this, new OnboardingObserver<>(0, this));
        // User skipped
        getViewModel().events.skipEvent.observe(this, new OnboardingObserver<>(1, this));
    }

    @Override public void L(Bundle bundle) {
        super.L(bundle);

        // The dialog can't be cancelled
        e0 = false;
        // The Dialog in i0 may not exist yet; only an existing one is made non-cancelable.
        Dialog dialog = i0;
        if (dialog != null) dialog.setCancelable(false);

    }

    @Override public void onDestroyView() {
    }

    @Override public void Q() {
        super.Q();
    }

    // endregion

}
