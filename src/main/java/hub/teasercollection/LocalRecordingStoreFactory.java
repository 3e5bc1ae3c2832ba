/*
 * Dagger factory that yields a RecordingPlayingSource built from a RecordingRepository, a
 * WatchManager and a LocalRecordingRepository. The providers are held unresolved until get(),
 * which resolves all three and constructs a new source each time. TeasableFactory declares a
 * provider of this same RecordingPlayingSource type as its last dependency.
 */
package hub.teasercollection;

import app.recording.series.RecordingRepository;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.retrofit.WatchManager;

public final class LocalRecordingStoreFactory implements dagger.internal.Factory<RecordingPlayingSource> {
  private final javax.inject.Provider<RecordingRepository> contextProvider;

  private final javax.inject.Provider<WatchManager> apiProvider;

  private final javax.inject.Provider<LocalRecordingRepository> dataSourceProvider;

  public LocalRecordingStoreFactory(javax.inject.Provider<RecordingRepository> contextProvider,
      javax.inject.Provider<WatchManager> apiProvider,
      javax.inject.Provider<LocalRecordingRepository> dataSourceProvider) {

    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static dagger.internal.Factory<RecordingPlayingSource> create(
      javax.inject.Provider<RecordingRepository> contextProvider, javax.inject.Provider<WatchManager> apiProvider,
      javax.inject.Provider<LocalRecordingRepository> dataSourceProvider) {

    return new LocalRecordingStoreFactory(
        contextProvider,
        apiProvider,
        dataSourceProvider);
  }

  @Override
  public RecordingPlayingSource get() {
    // Order matters: recording repository, watch manager, then local recording repository, passed
    // positionally to the RecordingPlayingSource constructor.
    return new RecordingPlayingSource(contextProvider.get(), apiProvider.get(),
        dataSourceProvider.get());
  }
}
