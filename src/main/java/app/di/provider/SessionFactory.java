package app.di.provider;

import com.lanvonex.core.service.retrofit.ZapiService2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Wraps ZapiService2 in a new SeriesDataSource on every get, reading the service from its provider
 * each time.
 */
public final class SessionFactory implements Factory<SeriesDataSource> {
  private final Provider<ZapiService2> serviceProvider;

  public SessionFactory(Provider<ZapiService2> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static Factory<SeriesDataSource> create(Provider<ZapiService2> serviceProvider) {
    return new SessionFactory(serviceProvider);
  }

  @Override
  public SeriesDataSource get() {
    return new SeriesDataSource(serviceProvider.get());
  }
}
