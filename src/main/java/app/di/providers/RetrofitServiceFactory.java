package app.di.providers;

import com.lanvonex.core.service.retrofit.ZapiService2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Derives ZapiService2 from Retrofit. retrofitProvider.get() runs on every call, so the service is
 * built on whatever that provider returns at that moment.
 */
public final class RetrofitServiceFactory implements Factory<ZapiService2> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZapiService2 get() {
    ZapiService2 provided = module.provideZapiService2(retrofitProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ZapiService2> create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceFactory(module, retrofitProvider);
  }
}
