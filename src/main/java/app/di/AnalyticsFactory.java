/*
 * Provider that builds a new AnalyticsTracker from the provided context on every get, after
 * requiring that the AnalyticsModule passed in is non-null. The module adds nothing else to the
 * result.
 */
package app.di;

import android.content.Context;

import app.data.prefs.AnalyticsTracker;

import java.util.Objects;

import javax.inject.Provider;

import t.o.c.Intrinsics;

public final class AnalyticsFactory implements Provider {
  public final AnalyticsModule module;

  public final Provider<Context> contextProvider;

  @Override
  public Object get() {
    AnalyticsModule analyticsModule = module;
    Context context = contextProvider.get();
    Objects.requireNonNull(analyticsModule);
    Intrinsics.e(context, "context");
    return new AnalyticsTracker(context);
  }

  public AnalyticsFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }
}
