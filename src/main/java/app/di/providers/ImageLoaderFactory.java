/*
 * Supplies the Logger type from AppModule.provideTrackingClient, built from three resolved inputs:
 * a Context, the AppSettings and the DefaultAppConfig. On each get() the providers are queried in
 * that order and their results are passed straight through. The module's return value must be
 * non-null, or NullPointerException is thrown.
 */
package app.di.providers;

import android.content.Context;

import app.base.AppSettings;
import app.base.DefaultAppConfig;
import com.lanvonex.core.util.m1.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImageLoaderFactory implements Factory<Logger> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Source of the AppSettings passed second to provideTrackingClient.
   */
  private final Provider<AppSettings> settingsProvider;

  /**
   * Source of the DefaultAppConfig passed last to provideTrackingClient.
   */
  private final Provider<DefaultAppConfig> configProvider;

  public ImageLoaderFactory(AppModule module, Provider<Context> contextProvider,
      Provider<AppSettings> settingsProvider, Provider<DefaultAppConfig> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Logger get() {
    Logger provided = module.provideTrackingClient(contextProvider.get(), settingsProvider.get(), configProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Logger> create(AppModule module, Provider<Context> contextProvider,
      Provider<AppSettings> settingsProvider, Provider<DefaultAppConfig> configProvider) {
    return new ImageLoaderFactory(module, contextProvider, settingsProvider, configProvider);
  }
}
