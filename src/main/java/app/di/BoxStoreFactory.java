/*
 * Provider that opens a new BoxStoreHolder with the fixed database name garrarex-19 on every get.
 * It uses the provided context after requiring that the StoreModule passed in is non-null. Each
 * call builds a fresh holder and store instead of reusing one.
 */
package app.di;

import android.content.Context;

import app.data.prefs.BoxStoreHolder;

import java.util.Objects;

import javax.inject.Provider;

import t.o.c.Intrinsics;

public final class BoxStoreFactory implements Provider {
  public final StoreModule module;

  public final Provider<Context> contextProvider;

  @Override
  public Object get() {
    StoreModule storeModule = module;
    Context context = contextProvider.get();
    Objects.requireNonNull(storeModule);
    Intrinsics.e(context, "context");
    return new BoxStoreHolder(context, "garrarex-19");
  }

  public BoxStoreFactory(StoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }
}
