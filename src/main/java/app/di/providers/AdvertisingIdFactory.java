/*
 * Supplies the AdvertisingIdProvider binding by reading a Context, a PlayServicesChecker and an
 * AmazonDeviceCheck from their providers and passing them to
 * AppModule.provideAdvertisingIdProvider, which picks the Amazon, Google or error implementation.
 * Each get() call fetches the three inputs again and calls the module again. The factory itself
 * keeps no instance, so any reuse depends on how the graph wraps it.
 */
package app.di.providers;

import android.content.Context;

import app.util2.AmazonDeviceCheck;
import app.util2.PlayServicesChecker;

import com.lanvonex.core.system.advertisingid.AdvertisingIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdvertisingIdFactory implements Factory<AdvertisingIdProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PlayServicesChecker> settingsProvider;

  private final Provider<AmazonDeviceCheck> advertisingProvider;

  public AdvertisingIdFactory(AppModule module, Provider<Context> contextProvider,
      Provider<PlayServicesChecker> settingsProvider,
      Provider<AmazonDeviceCheck> advertisingProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.advertisingProvider = advertisingProvider;
  }

  @Override
  public AdvertisingIdProvider get() {
    // The providers are read left to right in parameter order before the module runs, and a null
    // result throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAdvertisingIdProvider(contextProvider.get(), settingsProvider.get(), advertisingProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdvertisingIdProvider> create(AppModule module,
      Provider<Context> contextProvider, Provider<PlayServicesChecker> settingsProvider,
      Provider<AmazonDeviceCheck> advertisingProvider) {
    return new AdvertisingIdFactory(module, contextProvider, settingsProvider, advertisingProvider);
  }
}
