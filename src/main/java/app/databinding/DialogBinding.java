/*
 * Abstract binding whose only addition to ViewDataBinding is an OnboardingViewModel held in
 * mViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.onboarding.OnboardingViewModel;

public abstract class DialogBinding extends ViewDataBinding {

    public OnboardingViewModel mViewModel;

    public DialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
