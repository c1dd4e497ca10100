package app.onboarding;

import app.base.BaseViewModel;
import app.data.prefs.AppPreferences;

import s.a.a;

public final class OnboardingViewModelFactory implements a {

    public final a<AppPreferences> prefsProvider;

    public OnboardingViewModelFactory(a<AppPreferences> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        // get() is called twice, once for the constructor and once for the BaseViewModel field.
        BaseViewModel viewModel = new OnboardingViewModel(prefsProvider.get());
        viewModel.prefsProvider = prefsProvider.get();
        return viewModel;
    }

}
