/*
 * Builds a new OnboardingViewModel on each get(), passing preferences from the provider and
 * storing the result of a second get() in sharedPrefsProvider.
 */
package app.onboarding;

import app.base.BaseViewModel;
import app.data.prefs.AppPreferences;

import javax.inject.Provider;

public final class OnboardingViewModelFactory implements Provider {

    public final javax.inject.Provider<AppPreferences> prefsProvider;

    public OnboardingViewModelFactory(javax.inject.Provider<AppPreferences> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        BaseViewModel viewModel = new OnboardingViewModel(prefsProvider.get());
        viewModel.sharedPrefsProvider = prefsProvider.get();
        return viewModel;
    }

}
