package app.di.providers;

import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingZapiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies LocalRecordingZapiInterface from the network module, built from the bound retrofit2.Retrofit.
 */
public final class LocalRecordingStoreFactory implements Factory<LocalRecordingZapiInterface> {
  private final NetworkModule module;

  private final Provider<retrofit2.Retrofit> retrofitProvider;

  public LocalRecordingStoreFactory(NetworkModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocalRecordingZapiInterface get() {
    // Reads the retrofit2.Retrofit provider on each call and passes it through; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideLocalRecordingApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalRecordingZapiInterface> create(NetworkModule module,
      Provider<retrofit2.Retrofit> retrofitProvider) {
    return new LocalRecordingStoreFactory(module, retrofitProvider);
  }
}
