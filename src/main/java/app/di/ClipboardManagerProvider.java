/*
 * Injection provider that yields the system clipboard service from an injected Context provider.
 */
package app.di;

import android.content.ClipboardManager;
import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

public final class ClipboardManagerProvider implements Provider<ClipboardManager> {
  public final PresenterModule module;

  public final Provider<Context> contextProvider;

  /**
   * Each call asks the context for the clipboard service again; the module holds no state and is
   * only checked for null.
   */
  @Override
  public ClipboardManager get() {
    Objects.requireNonNull(module);
    // The Context is fetched from its provider on every call, and the cast holds because Android
    // returns a ClipboardManager for CLIPBOARD_SERVICE.
    return (ClipboardManager) contextProvider.get().getSystemService(Context.CLIPBOARD_SERVICE);
  }

  public ClipboardManagerProvider(PresenterModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }
}
