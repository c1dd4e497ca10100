package app.ui.global;

import android.content.ClipboardManager;

import app.mobile.core.base.BaseViewModel;
import app.billing.CopyItemRepository;
import app.data.prefs.AppPreferences;

/**
 * Builds a new GlobalViewModel on every get call from the three providers.
 */
public final class GlobalViewModelFactory implements s.a.a {
    public final s.a.a<ClipboardManager> clipboardProvider;
    public final s.a.a<CopyItemRepository> repoProvider;
    public final s.a.a<AppPreferences> prefsProvider;

    @Override
    public Object get() {
        BaseViewModel viewModel = new GlobalViewModel(
                clipboardProvider.get(),
                repoProvider.get(),
                prefsProvider.get()
        );
        // prefsProvider.get() is called a second time here, so this field and the constructor's
        // preferences are the same object only if the provider returns one instance.
        viewModel.prefsProvider = prefsProvider.get();
        return viewModel;
    }

    public GlobalViewModelFactory(
            s.a.a<ClipboardManager> clipboardProvider,
            s.a.a<CopyItemRepository> repoProvider,
            s.a.a<AppPreferences> prefsProvider
    ) {
        this.clipboardProvider = clipboardProvider;
        this.repoProvider = repoProvider;
        this.prefsProvider = prefsProvider;
    }
}
