/*
 * Supplies ZapiRequests through NetworkModule.provideServiceApi, built from an OkHttpClient and a
 * ZapiUrlProvider. On every get() the client is resolved before the URL provider, and the module's
 * result is checked for null before it is returned.
 */
package app.di.providers;

import app.util2.ZapiUrlProvider;
import com.lanvonex.core.service.ZapiRequests;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ServiceFactory implements Factory<ZapiRequests> {
  private final NetworkModule module;

  /**
   * Supplies the OkHttpClient, the first argument to provideServiceApi.
   */
  private final Provider<OkHttpClient> serviceProvider;

  /**
   * Supplies the ZapiUrlProvider, the second argument.
   */
  private final Provider<ZapiUrlProvider> repositoryProvider;

  public ServiceFactory(NetworkModule module, Provider<OkHttpClient> serviceProvider,
      Provider<ZapiUrlProvider> repositoryProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ZapiRequests get() {
    ZapiRequests provided = module.provideServiceApi(serviceProvider.get(), repositoryProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ZapiRequests> create(NetworkModule module,
      Provider<OkHttpClient> serviceProvider,
      Provider<ZapiUrlProvider> repositoryProvider) {
    return new ServiceFactory(module, serviceProvider, repositoryProvider);
  }
}
