/*
 * A javax.inject Provider that builds a new PreferencesStore from the context given by
 * contextProvider on every get call.
 */
package app.data.prefs;

import android.content.Context;

import javax.inject.Provider;

public final class PreferencesStoreFactory implements Provider {
  public final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return new PreferencesStore(contextProvider.get());
  }

  public PreferencesStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
}
