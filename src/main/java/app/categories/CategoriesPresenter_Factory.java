/*
 * Builds CategoriesPresenter for injection: each get() resolves all four providers and constructs
 * a fresh presenter, so reuse of an instance is up to whoever calls it.
 */
package app.categories;

import javax.inject.Provider;

import app.billing.CategoryRepository;
import app.billing.CopyItemRepository;
import app.data.prefs.AppPreferences;
import app.data.prefs.ResourceReader;

/**
 * Each get() builds a new CategoriesPresenter from fresh provider lookups.
 */
public final class CategoriesPresenter_Factory implements Provider<CategoriesPresenter> {
    public final Provider<CategoryRepository> categoryRepository;
    public final Provider<CopyItemRepository> itemRepository;
    public final Provider<ResourceReader> resourceReader;
    public final Provider<AppPreferences> prefsProvider;

    public CategoriesPresenter_Factory(
            Provider<CategoryRepository> categoryRepository,
            Provider<CopyItemRepository> itemRepository,
            Provider<ResourceReader> resourceReader,
            Provider<AppPreferences> prefsProvider
    ) {
        this.categoryRepository = categoryRepository;
        this.itemRepository = itemRepository;
        this.resourceReader = resourceReader;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public CategoriesPresenter get() {
        // prefsProvider is asked twice, once for the constructor and once for sharedPrefsProvider;
        // both get the same object only if the provider returns the same one.
        CategoriesPresenter presenter = new CategoriesPresenter(
                categoryRepository.get(),
                itemRepository.get(),
                resourceReader.get(),
                prefsProvider.get());
        // The base view model's preferences are set after construction, as in the other factories.
        presenter.sharedPrefsProvider = prefsProvider.get();
        return presenter;
    }
}
