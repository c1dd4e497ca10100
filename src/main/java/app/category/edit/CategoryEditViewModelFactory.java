/*
 * Injection provider that builds a CategoryEditViewModel from the repository provider and then
 * assigns the preferences so that getPrefsProvider works. Each call to get makes a new view model.
 */
package app.category.edit;

import app.data.prefs.AppPreferences;
import app.billing.CategoryRepository;

import javax.inject.Provider;

public final class CategoryEditViewModelFactory implements Provider
{
    public final Provider<CategoryRepository> repositoryProvider;
    public final Provider<AppPreferences> prefsProvider;
    
    public CategoryEditViewModelFactory(final Provider<CategoryRepository> repositoryProvider, final Provider<AppPreferences> prefsProvider) {
        super();
        this.repositoryProvider = repositoryProvider;
        this.prefsProvider = prefsProvider;
    }
    
    @Override
    public Object get() {
        final CategoryEditViewModel categoryEditViewModel = new CategoryEditViewModel(this.repositoryProvider.get());
        // Must follow construction; without it, getPrefsProvider throws.
        categoryEditViewModel.sharedPrefsProvider = this.prefsProvider.get();
        return categoryEditViewModel;
    }
}
