package app.onboarding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import app.base.BaseDialogFragment;
import app.databinding.DialogBinding;

import space.garrarex.app.R;

import kotlin.Unit;
import t.o.c.g;

public final class OnboardingDialog extends BaseDialogFragment<OnboardingViewModel, DialogBinding> {

    public final int layoutRes = R.layout.dialog_initial;
    public final Class<OnboardingViewModel> viewModelClass = OnboardingViewModel.class;
    public final int bindingVariableId = 25;

    public final kotlin.jvm.functions.Function0<Unit> onAccepted;

    /**
     * accepted runs each time the view model emits acceptEvent, through OnboardingObserver kind 0.
     */
    public OnboardingDialog(kotlin.jvm.functions.Function0<Unit> accepted) {
        super();
        g.e(accepted, "accepted");
        this.onAccepted = accepted;
    }

    @Override
    public int getBindingVariableId() {
        // The 25 held in bindingVariableId is the id the view model is bound under.
        return bindingVariableId;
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

    @Override public void onViewCreated(View view, Bundle bundle) {
        g.e(view, "view");

        // -- Events --
        // Accept the onboarding dialog
        getViewModel().events.acceptEvent.observe(this, new OnboardingObserver<>(0, this));
        // User skipped
        getViewModel().events.skipEvent.observe(this, new OnboardingObserver<>(1, this));
    }

    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The dialog can't be cancelled
        setCancelable(false);
        // The Dialog from getDialog() may not exist yet; only an existing one is made non-cancelable.
        Dialog dialog = getDialog();
        if (dialog != null) dialog.setCancelable(false);

    }

    @Override public void clearFindViewByIdCache() {
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    // endregion

}
