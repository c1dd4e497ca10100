/*
 * javax.inject Provider that builds a fresh MainViewModel from four injected providers on each get
 * and then sets the base class's sharedPrefsProvider.
 */
package app.main;

import app.billing.CategoryRepository;
import app.billing.CopyItemRepository;
import app.billing.PurchaseLauncher;
import app.base.BaseViewModel;
import app.data.prefs.AppPreferences;

import javax.inject.Provider;

public final class MainViewModelFactory
        implements Provider {
    public final Provider<AppPreferences> prefsProvider;
    public final Provider<CategoryRepository> repoCategory;
    public final Provider<CopyItemRepository> repoItems;
    public final Provider<PurchaseLauncher> paymentsRepository;

    @Override
    public Object get() {
        BaseViewModel mainViewModel = new MainViewModel(this.prefsProvider.get(), this.repoCategory.get(), this.repoItems.get(), this.paymentsRepository.get());
        // prefsProvider.get() is called a second time. Whether it matches the instance given to
        // the constructor depends on how the provider is bound.
        mainViewModel.sharedPrefsProvider = this.prefsProvider.get();
        return mainViewModel;
    }

    public MainViewModelFactory(Provider<AppPreferences> prefsProvider, Provider<CategoryRepository> repoCategory, Provider<CopyItemRepository> repoCopyItemsProvider, Provider<PurchaseLauncher> paymentsRepository) {
        this.prefsProvider = prefsProvider;
        this.repoCategory = repoCategory;
        this.repoItems = repoCopyItemsProvider;
        this.paymentsRepository = paymentsRepository;
    }
}
