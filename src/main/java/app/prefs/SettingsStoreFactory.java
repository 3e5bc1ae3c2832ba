/*
 * Dagger factory for SettingsStore that resolves a context and a GsonProvider from its two
 * providers on every get call, so each call builds a new store; create only wraps the providers.
 */
package app.prefs;

import android.content.Context;

import com.lanvonex.core.service.GsonProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsStoreFactory implements Factory<SettingsStore> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the JSON helper the store uses for both saving and loading.
   */
  private final Provider<GsonProvider> settingsSourceProvider;

  public SettingsStoreFactory(
      final Provider<Context> contextProvider, final Provider<GsonProvider> settingsSourceProvider) {
    this.contextProvider = contextProvider;
    this.settingsSourceProvider = settingsSourceProvider;
  }

  @Override
  public SettingsStore get() {
    return new SettingsStore(contextProvider.get(), settingsSourceProvider.get());
  }

  public static Factory<SettingsStore> create(
      final Provider<Context> contextProvider, final Provider<GsonProvider> settingsSourceProvider) {
    return new SettingsStoreFactory(contextProvider, settingsSourceProvider);
  }
}
