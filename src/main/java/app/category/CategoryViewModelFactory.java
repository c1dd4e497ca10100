/*
 * javax.inject Provider that builds a CategoryViewModel from four injected providers and also sets
 * the base class's sharedPrefsProvider.
 */
package app.category;

import android.content.ClipboardManager;

import app.base.BaseViewModel;
import app.billing.CategoryRepository;
import app.billing.CopyItemRepository;
import app.data.prefs.AppPreferences;

import javax.inject.Provider;

public final class CategoryViewModelFactory implements Provider {

    public final Provider<ClipboardManager> clipboardManager;
    public final Provider<CopyItemRepository> repo;
    public final Provider<CategoryRepository> repoCategory;
    public final Provider<AppPreferences> prefsProvider;

    public CategoryViewModelFactory(
            Provider<ClipboardManager> clipboardManager,
            Provider<CopyItemRepository> repo,
            Provider<CategoryRepository> repoCategory,
            Provider<AppPreferences> prefsProvider
    ) {
        this.clipboardManager = clipboardManager;
        this.repo = repo;
        this.repoCategory = repoCategory;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        // Each get builds a fresh view model; nothing is cached here.
        BaseViewModel categoryViewModel = new CategoryViewModel(
                clipboardManager.get(),
                repo.get(),
                repoCategory.get(),
                prefsProvider.get());
        // prefsProvider.get() is called a second time here. Whether it returns the same
        // AppPreferences as the constructor received depends on how the provider is bound.
        categoryViewModel.sharedPrefsProvider = prefsProvider.get();
        return categoryViewModel;
    }
}
