/*
 * Builds a new BillingViewModel on each get() from five injected providers, then sets the base
 * class's sharedPrefsProvider from the AppPreferences provider. get() calls that provider twice,
 * so whether the view model's prefsProvider3 and sharedPrefsProvider hold the same instance
 * depends on that provider's scoping.
 */
package app.garrarex.billing;

import app.base.BaseViewModel;
import app.data.prefs.AnalyticsTracker;
import app.data.prefs.AppPreferences;
import app.data.prefs.ResourceReader;
import app.billing.BillingManager;
import app.billing.PurchaseLauncher;

import javax.inject.Provider;

public final class BillingViewModelFactory implements Provider {
	public final Provider<BillingManager> billingControllerProvider;
	public final Provider<ResourceReader> resourceProviderProvider;
	public final Provider<AppPreferences> prefsProviderProvider;
	public final Provider<PurchaseLauncher> paymentsRepositoryProvider;
	public final Provider<AnalyticsTracker> analyticsProviderProvider;

	@Override
	public Object get() {
		BaseViewModel billingViewModel = new BillingViewModel(billingControllerProvider.get(), resourceProviderProvider.get(), prefsProviderProvider.get(), paymentsRepositoryProvider.get(), analyticsProviderProvider.get());
		// Set after construction because the BillingViewModel constructor does not take it,
		// although the same provider already supplied prefsProvider3.
		billingViewModel.sharedPrefsProvider = prefsProviderProvider.get();
		return billingViewModel;
	}

	public BillingViewModelFactory(Provider<BillingManager> billingControllerProvider, Provider<ResourceReader> resourceProviderProvider, Provider<AppPreferences> prefsProviderProvider, Provider<PurchaseLauncher> paymentsRepositoryProvider, Provider<AnalyticsTracker> analyticsProviderProvider) {
		this.billingControllerProvider = billingControllerProvider;
		this.resourceProviderProvider = resourceProviderProvider;
		this.prefsProviderProvider = prefsProviderProvider;
		this.paymentsRepositoryProvider = paymentsRepositoryProvider;
		this.analyticsProviderProvider = analyticsProviderProvider;
	}
}
