/*
 * Provider that creates a new SnackbarHelper on every get, passing it the ResourceReader that
 * readerProvider returns at that moment.
 */
package app.data.prefs;

import javax.inject.Provider;

public final class ResourceHelperFactory implements Provider {
  public final Provider<ResourceReader> readerProvider;

  @Override
  public Object get() {
    return new SnackbarHelper(readerProvider.get());
  }

  public ResourceHelperFactory(Provider<ResourceReader> readerProvider) {
    this.readerProvider = readerProvider;
  }
}
