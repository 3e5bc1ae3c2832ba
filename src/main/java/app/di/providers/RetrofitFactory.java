package app.di.providers;

import com.lanvonex.core.service.retrofit.RetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies l.v from the network module, built from the bound RetrofitApi.
 */
public final class RetrofitFactory implements Factory<l.v> {
  private final NetworkModule module;

  private final Provider<RetrofitApi> retrofitProvider;

  public RetrofitFactory(NetworkModule module, Provider<RetrofitApi> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public l.v get() {
    // Reads the RetrofitApi provider on every call; a null result throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideRetrofitService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<l.v> create(NetworkModule module,
      Provider<RetrofitApi> retrofitProvider) {
    return new RetrofitFactory(module, retrofitProvider);
  }
}
