package app.feature.detail.factory;

import app.channel.data.ChannelDataRepository;
import app.di.provider.SeriesDataSource;
import app.di.provider.SeriesPage;
import app.di.provider.SeriesViewStateFactory;
import hub.teasercollection.RecordingPlayingSource;

/**
 * Produces a fresh SeriesRecordingRepository on every get() call. No instance is shared between
 * callers.
 */
public final class TeasableFactory implements h.c.b<SeriesRecordingRepository> {
  private final j.a.a<SeriesPage> repositoryProvider;

  private final j.a.a<SeriesDataSource> sessionProvider;

  private final j.a.a<SeriesViewStateFactory> queueProvider;

  private final j.a.a<ChannelDataRepository> clientProvider;

  private final j.a.a<RecordingPlayingSource> cacheProvider;

  public TeasableFactory(j.a.a<SeriesPage> repositoryProvider,
      j.a.a<SeriesDataSource> sessionProvider, j.a.a<SeriesViewStateFactory> queueProvider,
      j.a.a<ChannelDataRepository> clientProvider,
      j.a.a<RecordingPlayingSource> cacheProvider) {

    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.queueProvider = queueProvider;
    this.clientProvider = clientProvider;
    this.cacheProvider = cacheProvider;
  }

  public static h.c.b<SeriesRecordingRepository> create(
      j.a.a<SeriesPage> repositoryProvider, j.a.a<SeriesDataSource> sessionProvider,
      j.a.a<SeriesViewStateFactory> queueProvider,
      j.a.a<ChannelDataRepository> clientProvider,
      j.a.a<RecordingPlayingSource> cacheProvider) {

    return new TeasableFactory(
        repositoryProvider,
        sessionProvider,
        queueProvider,
        clientProvider,
        cacheProvider);
  }

  @Override
  public SeriesRecordingRepository get() {
    // Dependencies are pulled from their providers here, not when the factory is built. They are
    // passed in the order the repository constructor expects, and the provider names do not
    // describe their contents.
    return new SeriesRecordingRepository(
        repositoryProvider.get(),
        sessionProvider.get(),
        queueProvider.get(),
        clientProvider.get(),
        cacheProvider.get());
  }
}
