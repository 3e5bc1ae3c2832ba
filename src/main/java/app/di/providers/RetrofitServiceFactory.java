package app.di.providers;

import com.lanvonex.core.service.retrofit.ZapiApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Derives ZapiApi from Retrofit. retrofitProvider.get() runs on every call, so the service is
 * built on whatever that provider returns at that moment.
 */
public final class RetrofitServiceFactory implements Factory<ZapiApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZapiApi get() {
    ZapiApi provided = module.provideZapiService2(retrofitProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ZapiApi> create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceFactory(module, retrofitProvider);
  }
}
