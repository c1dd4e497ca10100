/*
 * Builds a new BackupViewModel from four injected providers each time get() is called.
 */
package app.permission;

import android.content.Context;

import app.base.BaseViewModel;
import app.billing.CategoryRepository;
import app.billing.CopyItemRepository;
import app.data.prefs.AppPreferences;

import javax.inject.Provider;

public final class BackupViewModelFactory implements Provider {
    /**
     * The providers follow the BackupViewModel constructor order: category repository, item
     * repository, context, preferences.
     */
    public final Provider<CategoryRepository> categoryRepoProvider;
    public final Provider<CopyItemRepository> itemRepoProvider;
    public final Provider<Context> contextProvider;
    public final Provider<AppPreferences> prefsProvider;

    @Override
    public Object get() {
        // Each provider is asked once for the constructor. prefsProvider is asked again for
        // sharedPrefsProvider, so whether both places hold one AppPreferences depends on that
        // provider.
        BaseViewModel viewModel = new BackupViewModel(this.categoryRepoProvider.get(), this.itemRepoProvider.get(), this.contextProvider.get(), this.prefsProvider.get());
        viewModel.sharedPrefsProvider = this.prefsProvider.get();
        return viewModel;
    }

    public BackupViewModelFactory(Provider<CategoryRepository> categoryRepoProvider, Provider<CopyItemRepository> itemRepoProvider, Provider<Context> contextProvider, Provider<AppPreferences> prefsProvider) {
        this.categoryRepoProvider = categoryRepoProvider;
        this.itemRepoProvider = itemRepoProvider;
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
    }

}
