package app.ads;

import com.lanvonex.core.service.retrofit.ZapiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new AdReporter on each get and asks the provider for the service every time; no
 * instance is cached.
 */
public final class ServiceBoundFactory implements Factory<AdReporter> {
  private final Provider<ZapiService2> serviceProvider;

  public ServiceBoundFactory(Provider<ZapiService2> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static Factory<AdReporter> create(Provider<ZapiService2> serviceProvider) {
    return new ServiceBoundFactory(serviceProvider);
  }

  @Override
  public AdReporter get() {
    return new AdReporter(serviceProvider.get());
  }
}
