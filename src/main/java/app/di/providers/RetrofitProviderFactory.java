/*
 * Builds the Retrofit instance through NetworkModule.provideRetrofit from an OkHttpClient, a
 * ZapiUrlProvider and a Gson. On every call, get() resolves the three providers in that order and
 * passes the results straight to the module. This class keeps no instance, so repeated calls
 * return whatever the module produces each time.
 */
package app.di.providers;

import com.google.gson.Gson;

import app.util2.ZapiUrlProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitProviderFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * Supplies the OkHttpClient passed first to provideRetrofit.
   */
  private final Provider<OkHttpClient> serviceProvider;

  /**
   * Supplies the ZapiUrlProvider passed second.
   */
  private final Provider<ZapiUrlProvider> clientProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitProviderFactory(NetworkModule module,
      Provider<OkHttpClient> serviceProvider,
      Provider<ZapiUrlProvider> clientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    Retrofit provided = module.provideRetrofit(serviceProvider.get(), clientProvider.get(), gsonProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Retrofit> create(NetworkModule module,
      Provider<OkHttpClient> serviceProvider,
      Provider<ZapiUrlProvider> clientProvider,
      Provider<Gson> gsonProvider) {
    return new RetrofitProviderFactory(module, serviceProvider, clientProvider, gsonProvider);
  }
}
