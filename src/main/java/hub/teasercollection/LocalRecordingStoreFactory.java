package hub.teasercollection;

import app.recording.series.RecordingRepository;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.retrofit.WatchManager;

/**
 * Creates a new RecordingPlayingSource on every get() and never reuses an earlier one.
 */
public final class LocalRecordingStoreFactory implements h.c.b<RecordingPlayingSource> {
  private final j.a.a<RecordingRepository> contextProvider;

  private final j.a.a<WatchManager> apiProvider;

  private final j.a.a<LocalRecordingRepository> dataSourceProvider;

  public LocalRecordingStoreFactory(j.a.a<RecordingRepository> contextProvider,
      j.a.a<WatchManager> apiProvider,
      j.a.a<LocalRecordingRepository> dataSourceProvider) {

    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static h.c.b<RecordingPlayingSource> create(
      j.a.a<RecordingRepository> contextProvider, j.a.a<WatchManager> apiProvider,
      j.a.a<LocalRecordingRepository> dataSourceProvider) {

    return new LocalRecordingStoreFactory(
        contextProvider,
        apiProvider,
        dataSourceProvider);
  }

  @Override
  public RecordingPlayingSource get() {
    // Providers are resolved only when get() runs, so each source receives whatever those
    // providers yield at that moment.
    return new RecordingPlayingSource(contextProvider.get(), apiProvider.get(),
        dataSourceProvider.get());
  }
}
