package app.di.factory;

import app.recording.series.SeriesRecordingRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new RecordingStateUseCase on each get from the SeriesRecordingRepository its provider
 * returns at that call; create is a static shortcut for the constructor, typed as
 * Factory<RecordingStateUseCase>.
 */
public final class ReceiverFactory implements Factory<RecordingStateUseCase> {
  private final Provider<SeriesRecordingRepository> dataProvider;

  public ReceiverFactory(Provider<SeriesRecordingRepository> dataProvider) {
    this.dataProvider = dataProvider;
  }

  public static Factory<RecordingStateUseCase> create(Provider<SeriesRecordingRepository> dataProvider) {
    return new ReceiverFactory(dataProvider);
  }

  @Override
  public RecordingStateUseCase get() {
    return new RecordingStateUseCase(dataProvider.get());
  }
}
