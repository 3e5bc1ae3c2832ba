/*
 * Supplies a FetchLocalRecordingUseCase for injection, built from a LocalRecordingRepository and
 * an AnalyticsTracker taken from the two stored providers.
 */
package app.inject.localrecording;

import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.util.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalRecordingManagerFactory implements Factory<FetchLocalRecordingUseCase> {
  private final Provider<LocalRecordingRepository> localRecordingRepositoryProvider;

  private final Provider<AnalyticsTracker> utilProvider;

  public LocalRecordingManagerFactory(
      Provider<LocalRecordingRepository> localRecordingRepositoryProvider,
      Provider<AnalyticsTracker> utilProvider) {
    this.localRecordingRepositoryProvider = localRecordingRepositoryProvider;
    this.utilProvider = utilProvider;
  }

  /**
   * Both providers are asked again on each call and a new use case is constructed, so this factory
   * holds no instance of its own; whether the repository and tracker are shared depends only on
   * the providers passed in.
   */
  @Override
  public FetchLocalRecordingUseCase get() {
    return new FetchLocalRecordingUseCase(localRecordingRepositoryProvider.get(), utilProvider.get());
  }

  /**
   * Static alternative to the constructor; it returns a new factory each time it is called.
   */
  public static Factory<FetchLocalRecordingUseCase> create(
      Provider<LocalRecordingRepository> localRecordingRepositoryProvider,
      Provider<AnalyticsTracker> utilProvider) {
    return new LocalRecordingManagerFactory(localRecordingRepositoryProvider, utilProvider);
  }
}
