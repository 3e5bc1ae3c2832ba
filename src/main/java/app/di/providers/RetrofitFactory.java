/*
 * Passes the bound ZapiRetrofitApi to NetworkModule.provideRetrofitService and returns the result
 * as the JavaNetCookieJar binding. The binding is keyed by that return type, not by the module
 * method's name.
 */
package app.di.providers;

import com.lanvonex.core.service.retrofit.ZapiRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies okhttp3.JavaNetCookieJar from the network module, built from the bound RetrofitApi.
 */
public final class RetrofitFactory implements Factory<okhttp3.JavaNetCookieJar> {
  private final NetworkModule module;

  private final Provider<ZapiRetrofitApi> retrofitProvider;

  public RetrofitFactory(NetworkModule module, Provider<ZapiRetrofitApi> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public okhttp3.JavaNetCookieJar get() {
    // The ZapiRetrofitApi is requested on every get() before the module runs, and a null cookie
    // jar throws NullPointerException.
    return Preconditions.checkNotNull(module.provideRetrofitService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<okhttp3.JavaNetCookieJar> create(NetworkModule module,
      Provider<ZapiRetrofitApi> retrofitProvider) {
    return new RetrofitFactory(module, retrofitProvider);
  }
}
