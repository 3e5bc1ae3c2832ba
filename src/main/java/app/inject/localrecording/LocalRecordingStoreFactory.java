/*
 * Supplies a RemoveLocalRecordingUseCase for injection, built from a LocalRecordingRepository and
 * an AnalyticsTracker taken from the two stored providers.
 */
package app.inject.localrecording;

import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.util.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalRecordingStoreFactory implements Factory<RemoveLocalRecordingUseCase> {
  private final Provider<LocalRecordingRepository> localRecordingRepositoryProvider;

  private final Provider<AnalyticsTracker> utilProvider;

  public LocalRecordingStoreFactory(
      Provider<LocalRecordingRepository> localRecordingRepositoryProvider,
      Provider<AnalyticsTracker> utilProvider) {
    this.localRecordingRepositoryProvider = localRecordingRepositoryProvider;
    this.utilProvider = utilProvider;
  }

  /**
   * Both providers are asked again on each call and a new use case is constructed, so this factory
   * keeps nothing between calls; sharing of the repository or tracker depends only on the
   * providers passed in.
   */
  @Override
  public RemoveLocalRecordingUseCase get() {
    return new RemoveLocalRecordingUseCase(localRecordingRepositoryProvider.get(), utilProvider.get());
  }

  /**
   * Static alternative to the constructor; it returns a new factory each time it is called.
   */
  public static Factory<RemoveLocalRecordingUseCase> create(
      Provider<LocalRecordingRepository> localRecordingRepositoryProvider,
      Provider<AnalyticsTracker> utilProvider) {
    return new LocalRecordingStoreFactory(localRecordingRepositoryProvider, utilProvider);
  }
}
