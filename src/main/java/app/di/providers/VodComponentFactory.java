/*
 * Supplies VodApi by passing the resolved Retrofit to NetworkModule.provideVodApi. The Retrofit is
 * looked up on every get(), so the API is built against whatever instance retrofitProvider returns
 * at that moment.
 */
package app.di.providers;

import com.lanvonex.core.component.hub.vod.api.VodApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class VodComponentFactory implements Factory<VodApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public VodComponentFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VodApi get() {
    VodApi provided = module.provideVodApi(retrofitProvider.get());
    // A null VodApi from the module throws NullPointerException here.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<VodApi> create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new VodComponentFactory(module, retrofitProvider);
  }
}
