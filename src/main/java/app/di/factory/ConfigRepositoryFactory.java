package app.di.factory;

import com.lanvonex.core.util.AnalyticsTracker;

import app.recording.series.SeriesRecordingRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new CancelRecordingUseCase on every get from a SeriesRecordingRepository and an
 * AnalyticsTracker, each read from its own provider at that moment.
 */
public final class ConfigRepositoryFactory implements Factory<CancelRecordingUseCase> {
  private final Provider<SeriesRecordingRepository> dataProvider;

  private final Provider<AnalyticsTracker> utilProvider;

  public ConfigRepositoryFactory(Provider<SeriesRecordingRepository> dataProvider,
      Provider<AnalyticsTracker> utilProvider) {
    this.dataProvider = dataProvider;
    this.utilProvider = utilProvider;
  }

  public static Factory<CancelRecordingUseCase> create(Provider<SeriesRecordingRepository> dataProvider,
      Provider<AnalyticsTracker> utilProvider) {
    return new ConfigRepositoryFactory(dataProvider, utilProvider);
  }

  @Override
  public CancelRecordingUseCase get() {
    // The providers are queried in argument order, repository first; whether they return shared or
    // new instances is up to each provider.
    return new CancelRecordingUseCase(dataProvider.get(), utilProvider.get());
  }
}
