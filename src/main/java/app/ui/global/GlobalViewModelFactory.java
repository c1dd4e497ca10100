/*
 * Builds a fresh GlobalViewModel on each get() call from three injected providers, then sets the
 * base class's sharedPrefsProvider field from the preferences provider as well.
 */
package app.ui.global;

import android.content.ClipboardManager;

import app.base.BaseViewModel;
import app.billing.CopyItemRepository;
import app.data.prefs.AppPreferences;

public final class GlobalViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ClipboardManager> clipboardProvider;
    public final javax.inject.Provider<CopyItemRepository> repoProvider;
    public final javax.inject.Provider<AppPreferences> prefsProvider;

    @Override
    public Object get() {
        BaseViewModel viewModel = new GlobalViewModel(
                clipboardProvider.get(),
                repoProvider.get(),
                prefsProvider.get()
        );
        // prefsProvider.get() runs a second time here, so the constructor's argument and this
        // field hold the same object only if the provider returns the same instance each time.
        viewModel.sharedPrefsProvider = prefsProvider.get();
        return viewModel;
    }

    public GlobalViewModelFactory(
            javax.inject.Provider<ClipboardManager> clipboardProvider,
            javax.inject.Provider<CopyItemRepository> repoProvider,
            javax.inject.Provider<AppPreferences> prefsProvider
    ) {
        this.clipboardProvider = clipboardProvider;
        this.repoProvider = repoProvider;
        this.prefsProvider = prefsProvider;
    }
}
