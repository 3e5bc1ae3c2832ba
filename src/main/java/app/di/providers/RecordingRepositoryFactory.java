/*
 * Supplies a RecordingRepository built by AppModule.provideDeviceContentStore from a
 * ContentResolver. A null repository from the module throws with the message below.
 */
package app.di.providers;

import android.content.ContentResolver;
import app.recording.series.RecordingRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecordingRepositoryFactory implements Factory<RecordingRepository> {
  private final AppModule module;

  /**
   * Kept as a Provider, so the ContentResolver is fetched on each get(), right before the module
   * call, and not when this factory is built.
   */
  private final Provider<ContentResolver> resolverProvider;

  public RecordingRepositoryFactory(AppModule module, Provider<ContentResolver> resolverProvider) {
    this.module = module;
    this.resolverProvider = resolverProvider;
  }

  public static Factory<RecordingRepository> create(AppModule module,
      Provider<ContentResolver> resolverProvider) {
    return new RecordingRepositoryFactory(module, resolverProvider);
  }

  @Override
  public RecordingRepository get() {
    RecordingRepository result = module.provideDeviceContentStore(resolverProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
