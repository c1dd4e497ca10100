/*
 * Builds a new TermsViewModel on each get() from the resource provider, then sets the base class's
 * sharedPrefsProvider from the preferences provider.
 */
package app.ui.terms;

import app.base.BaseViewModel;
import app.data.prefs.AppPreferences;
import app.data.prefs.ResourceReader;

public final class TermsViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ResourceReader> resourcesProvider;
    public final javax.inject.Provider<AppPreferences> prefsProvider;

    @Override
    public Object get() {
        BaseViewModel viewModel = new TermsViewModel(resourcesProvider.get());
        // Set after construction, so the view model's constructor cannot yet read this field.
        viewModel.sharedPrefsProvider = prefsProvider.get();
        return viewModel;
    }

    public TermsViewModelFactory(javax.inject.Provider<ResourceReader> resourcesProvider, javax.inject.Provider<AppPreferences> prefsProvider) {
        this.resourcesProvider = resourcesProvider;
        this.prefsProvider = prefsProvider;
    }
}
