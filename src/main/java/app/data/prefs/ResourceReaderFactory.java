/*
 * A javax.inject Provider that builds a new ResourceReader from the context given by
 * contextProvider on every get call.
 */
package app.data.prefs;

import android.content.Context;

import javax.inject.Provider;

public final class ResourceReaderFactory implements Provider {
  public final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return new ResourceReader(contextProvider.get());
  }

  public ResourceReaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
}
