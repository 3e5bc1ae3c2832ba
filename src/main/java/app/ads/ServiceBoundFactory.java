/*
 * Dagger-style factory for AdReporter. Each get call takes a ZapiApi from the supplied provider
 * and wraps it in a new AdReporter, so no reporter is reused between calls.
 */
package app.ads;

import com.lanvonex.core.service.retrofit.ZapiApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceBoundFactory implements Factory<AdReporter> {
  private final Provider<ZapiApi> serviceProvider;

  public ServiceBoundFactory(Provider<ZapiApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static Factory<AdReporter> create(Provider<ZapiApi> serviceProvider) {
    return new ServiceBoundFactory(serviceProvider);
  }

  @Override
  public AdReporter get() {
    return new AdReporter(serviceProvider.get());
  }
}
