package app.di.providers;

import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies LocalRecordingApiInterface from the network module, built from the bound retrofit2.r.
 */
public final class LocalRecordingStoreFactory implements Factory<LocalRecordingApiInterface> {
  private final NetworkModule module;

  private final Provider<retrofit2.r> retrofitProvider;

  public LocalRecordingStoreFactory(NetworkModule module, Provider<retrofit2.r> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocalRecordingApiInterface get() {
    // Reads the retrofit2.r provider on each call and passes it through; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideLocalRecordingApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalRecordingApiInterface> create(NetworkModule module,
      Provider<retrofit2.r> retrofitProvider) {
    return new LocalRecordingStoreFactory(module, retrofitProvider);
  }
}
