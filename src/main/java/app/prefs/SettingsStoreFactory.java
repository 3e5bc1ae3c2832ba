package app.prefs;

import android.content.Context;

import com.lanvonex.core.service.GsonProvider;

import h.c.b;

import j.a.a;

/**
 * Each get() builds a new SettingsStore. create() only stores the providers, which are read when
 * get() runs.
 */
public final class SettingsStoreFactory implements b<SettingsStore> {
  private final a<Context> contextProvider;

  private final a<GsonProvider> settingsSourceProvider;

  public SettingsStoreFactory(
      final a<Context> contextProvider, final a<GsonProvider> settingsSourceProvider) {
    this.contextProvider = contextProvider;
    this.settingsSourceProvider = settingsSourceProvider;
  }

  @Override
  public SettingsStore get() {
    return new SettingsStore(contextProvider.get(), settingsSourceProvider.get());
  }

  public static b<SettingsStore> create(
      final a<Context> contextProvider, final a<GsonProvider> settingsSourceProvider) {
    return new SettingsStoreFactory(contextProvider, settingsSourceProvider);
  }
}
