/*
 * Builds a new AppearanceViewModel on each get() from the injected preferences and resource
 * providers. It also stores a preferences object in the BaseViewModel field sharedPrefsProvider.
 */
package app.appearance;

import app.base.BaseViewModel;
import app.data.prefs.AppPreferences;
import app.data.prefs.ResourceReader;

import javax.inject.Provider;

public final class AppearanceViewModelFactory implements Provider {

    public final javax.inject.Provider<AppPreferences> prefsProvider;
    public final javax.inject.Provider<ResourceReader> resourceProvider;

    public AppearanceViewModelFactory(javax.inject.Provider<AppPreferences> prefsProvider, javax.inject.Provider<ResourceReader> resourceProvider) {
        this.prefsProvider = prefsProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public Object get() {
        BaseViewModel viewModel = new AppearanceViewModel(prefsProvider.get(), resourceProvider.get());
        // prefsProvider.get() is called a second time here, and whether it yields the object the
        // constructor received depends on the provider.
        viewModel.sharedPrefsProvider = prefsProvider.get();
        return viewModel;
    }

}
