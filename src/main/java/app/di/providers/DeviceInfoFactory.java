/*
 * Supplies NetworkInfoProvider through AppModule.provideNetworkInfo, which returns a new
 * DefaultNetworkInfoProvider on each call unless a module subclass overrides that protected
 * method.
 */
package app.di.providers;

import app.network.NetworkInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceInfoFactory implements Factory<NetworkInfoProvider> {
  private final AppModule module;

  public DeviceInfoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NetworkInfoProvider get() {
    return Preconditions.checkNotNull(module.provideNetworkInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkInfoProvider> create(AppModule module) {
    return new DeviceInfoFactory(module);
  }
}
