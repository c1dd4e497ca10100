/*
 * Injection provider that makes a new ReorderViewModel on each get call and assigns its
 * preferences before returning it, as getPrefsProvider needs.
 */
package app.reorder;

import app.data.prefs.AppPreferences;

import javax.inject.Provider;

public final class ReorderViewModelFactory implements Provider
{
    public final Provider<AppPreferences> prefsProvider;
    
    public ReorderViewModelFactory(final Provider<AppPreferences> prefsProvider) {
        super();
        this.prefsProvider = prefsProvider;
    }
    
    @Override
    public Object get() {
        final ReorderViewModel reorderViewModel = new ReorderViewModel();
        reorderViewModel.sharedPrefsProvider = this.prefsProvider.get();
        return reorderViewModel;
    }
}
