/*
 * Supplies AppSettings through AppModule.provideSettingsRepository. That method opens the private
 * "lanvonex.prefs" SharedPreferences from the application context and combines them with two new
 * environment providers and the DeviceUuidProvider read here.
 */
package app.di.providers;

import android.content.Context;

import app.base.AppSettings;
import app.pageinfo.DeviceUuidProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsRepositoryFactory implements Factory<AppSettings> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Holds the DeviceUuidProvider that is passed as the module method's second argument.
   */
  private final Provider<DeviceUuidProvider> settingsProvider;

  public SettingsRepositoryFactory(AppModule module, Provider<Context> contextProvider,
      Provider<DeviceUuidProvider> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AppSettings get() {
    // The Context and the UUID provider are read in that order on every get(), and a new
    // AppSettings is built each time.
    return Preconditions.checkNotNull(module.provideSettingsRepository(contextProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppSettings> create(AppModule module, Provider<Context> contextProvider,
      Provider<DeviceUuidProvider> settingsProvider) {
    return new SettingsRepositoryFactory(module, contextProvider, settingsProvider);
  }
}
