package app.di.provider;

import com.lanvonex.core.service.retrofit.ZapiApi;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Wraps ZapiApi in a new SeriesDataSource on every get, reading the service from its provider
 * each time.
 */
public final class SessionFactory implements Factory<SeriesDataSource> {
  private final Provider<ZapiApi> serviceProvider;

  public SessionFactory(Provider<ZapiApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static Factory<SeriesDataSource> create(Provider<ZapiApi> serviceProvider) {
    return new SessionFactory(serviceProvider);
  }

  @Override
  public SeriesDataSource get() {
    return new SeriesDataSource(serviceProvider.get());
  }
}
