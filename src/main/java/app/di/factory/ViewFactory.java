package app.di.factory;

import app.recording.series.SeriesRecordingRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new StopSeriesRecordingUseCase on each get from the SeriesRecordingRepository its
 * provider returns at that call; create is a static shortcut for the constructor, typed as
 * Factory<StopSeriesRecordingUseCase>.
 */
public final class ViewFactory implements Factory<StopSeriesRecordingUseCase> {
  private final Provider<SeriesRecordingRepository> dataProvider;

  public ViewFactory(Provider<SeriesRecordingRepository> dataProvider) {
    this.dataProvider = dataProvider;
  }

  public static Factory<StopSeriesRecordingUseCase> create(
      Provider<SeriesRecordingRepository> dataProvider) {
    return new ViewFactory(dataProvider);
  }

  @Override
  public StopSeriesRecordingUseCase get() {
    return new StopSeriesRecordingUseCase(dataProvider.get());
  }
}
