/*
 * Creates a fresh SubscriptionChecker on every get call. It fetches a BillingManager and an
 * AppPreferences from the two injected providers at that moment, not when the factory is built.
 */
package app.billing;

import app.data.prefs.AppPreferences;

public final class ProviderFactory implements javax.inject.Provider {
    public final javax.inject.Provider<BillingManager> viewModelProvider;
    public final javax.inject.Provider<AppPreferences> repositoryProvider;

    public ProviderFactory(javax.inject.Provider<BillingManager> viewModelProvider, javax.inject.Provider<AppPreferences> repositoryProvider) {
        this.viewModelProvider = viewModelProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return new SubscriptionChecker(viewModelProvider.get(), repositoryProvider.get());
    }
}
