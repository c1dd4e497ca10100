/*
 * A javax.inject Provider that builds a new ToastPresenter, with its own started HandlerThread,
 * from the provided context on every get.
 */
package app.data.prefs;

import android.content.Context;

import javax.inject.Provider;

public final class ToastPresenterFactory implements Provider {
  public final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return new ToastPresenter(contextProvider.get());
  }

  public ToastPresenterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
}
