package app.billing;

import app.data.prefs.AppPreferences;

/**
 * Each get() creates a new SubscriptionChecker and asks both providers again; nothing is cached
 * here.
 */
public final class ProviderFactory implements s.a.a {
    public final s.a.a<BillingManager> viewModelProvider;
    public final s.a.a<AppPreferences> repositoryProvider;

    public ProviderFactory(s.a.a<BillingManager> viewModelProvider, s.a.a<AppPreferences> repositoryProvider) {
        this.viewModelProvider = viewModelProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return new SubscriptionChecker(viewModelProvider.get(), repositoryProvider.get());
    }
}
