/*
 * Injection provider that builds a new BillingManager on every get call, passing the
 * AnalyticsTracker returned by analyticsProvider.
 */
package app.billing;

import app.data.prefs.AnalyticsTracker;

public final class BillingManagerProvider implements javax.inject.Provider {
    
  public final javax.inject.Provider<AnalyticsTracker> analyticsProvider;
  
  public BillingManagerProvider(javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }
  
  @Override
  public Object get() {
    return new BillingManager(analyticsProvider.get());
  }
  
}
