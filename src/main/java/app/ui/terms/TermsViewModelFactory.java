package app.ui.terms;

import app.mobile.core.base.BaseViewModel;
import app.data.prefs.AppPreferences;
import app.data.prefs.ResourceReader;

/**
 * Builds a new TermsViewModel on every get call.
 */
public final class TermsViewModelFactory implements s.a.a {
    public final s.a.a<ResourceReader> resourcesProvider;
    public final s.a.a<AppPreferences> eventsProvider;

    @Override
    public Object get() {
        BaseViewModel viewModel = new TermsViewModel(resourcesProvider.get());
        // The preferences are attached after construction because the constructor only takes the
        // resource reader.
        viewModel.prefsProvider = eventsProvider.get();
        return viewModel;
    }

    public TermsViewModelFactory(s.a.a<ResourceReader> resourcesProvider, s.a.a<AppPreferences> eventsProvider) {
        this.resourcesProvider = resourcesProvider;
        this.eventsProvider = eventsProvider;
    }
}
