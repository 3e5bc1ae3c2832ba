/*
 * Dagger-style factory that builds a new DeviceUuidProvider on each get, from two String values
 * and a UuidGenerator, each taken from its provider at call time.
 */
package app.pageinfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PageInfoFactory implements Factory<DeviceUuidProvider> {
  private final Provider<String> titleProvider;
  private final Provider<String> subtitleProvider;
  private final Provider<UuidGenerator> itemProvider;

  public PageInfoFactory(Provider<String> titleProvider, Provider<String> subtitleProvider, Provider<UuidGenerator> itemProvider) {
    this.titleProvider = titleProvider;
    this.subtitleProvider = subtitleProvider;
    this.itemProvider = itemProvider;
  }

  public static Factory<DeviceUuidProvider> create(Provider<String> titleProvider, Provider<String> subtitleProvider, Provider<UuidGenerator> itemProvider) {
    return new PageInfoFactory(titleProvider, subtitleProvider, itemProvider);
  }

  @Override
  public DeviceUuidProvider get() {
    // Both String providers have the same type, so swapping titleProvider and subtitleProvider
    // here or in create would still compile. The order must match the DeviceUuidProvider
    // constructor.
    return new DeviceUuidProvider(titleProvider.get(), subtitleProvider.get(), itemProvider.get());
  }
}
