/*
 * Supplies CopyItemEditViewModel instances for injection, building each from the repository
 * provider.
 */
package app.copyitem.edit;

import app.billing.CopyItemRepository;
import app.data.prefs.AppPreferences;

import javax.inject.Provider;

public final class EditViewModelFactory implements Provider {
    public final Provider<CopyItemRepository> repoProvider;
    public final Provider<AppPreferences> prefsProvider;

    @Override
    // javax.inject.Provider
    public Object get() {
        CopyItemEditViewModel  viewModel = new CopyItemEditViewModel(this.repoProvider.get());
        // The preferences go onto sharedPrefsProvider after construction, since the constructor
        // takes only the repository; each get() call builds a new model.
        viewModel.sharedPrefsProvider = this.prefsProvider.get();
        return viewModel;
    }

    public EditViewModelFactory(Provider<CopyItemRepository> repoProvider, Provider<AppPreferences> prefsProvider) {
        this.repoProvider = repoProvider;
        this.prefsProvider = prefsProvider;
    }

}
