package app.di.factory;

import app.recording.series.SeriesRecordingRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new RecordingInfoUseCase on each get from the SeriesRecordingRepository its provider
 * returns at that call; create is a static shortcut for the constructor, typed as
 * Factory<RecordingInfoUseCase>.
 */
public final class ServiceFactory implements Factory<RecordingInfoUseCase> {
  private final Provider<SeriesRecordingRepository> dataProvider;

  public ServiceFactory(Provider<SeriesRecordingRepository> dataProvider) {
    this.dataProvider = dataProvider;
  }

  public static Factory<RecordingInfoUseCase> create(Provider<SeriesRecordingRepository> dataProvider) {
    return new ServiceFactory(dataProvider);
  }

  @Override
  public RecordingInfoUseCase get() {
    return new RecordingInfoUseCase(dataProvider.get());
  }
}
