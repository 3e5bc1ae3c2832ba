/*
 * Supplies DefaultAppConfig by resolving AppSettings and passing it to UserModule.provideUser,
 * which constructs a new DefaultAppConfig on each call. Every get() therefore returns a distinct
 * config object, and the null check below never fires with the shown module.
 */
package app.di.providers;

import app.base.AppSettings;
import app.base.DefaultAppConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserProviderFactory implements Factory<DefaultAppConfig> {
  private final UserModule module;

  /**
   * Source of the AppSettings wrapped by each new config.
   */
  private final Provider<AppSettings> settingsProvider;

  public UserProviderFactory(UserModule module, Provider<AppSettings> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DefaultAppConfig get() {
    DefaultAppConfig provided = module.provideUser(settingsProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<DefaultAppConfig> create(UserModule module,
      Provider<AppSettings> settingsProvider) {
    return new UserProviderFactory(module, settingsProvider);
  }
}
