/*
 * Dagger factory that assembles a SeriesRecordingRepository, the same type DetailPresenterFactory
 * takes as its second dependency, from five providers. Construction and create() only keep the
 * providers. Each get() resolves all five and returns a new repository.
 */
package app.feature.detail.factory;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.channel.data.ChannelDataRepository;
import app.di.provider.SeriesDataSource;
import app.di.provider.SeriesPage;
import app.di.provider.SeriesViewStateFactory;
import hub.teasercollection.RecordingPlayingSource;

public final class TeasableFactory implements Factory<SeriesRecordingRepository> {
  private final Provider<SeriesPage> repositoryProvider;

  private final Provider<SeriesDataSource> sessionProvider;

  private final Provider<SeriesViewStateFactory> queueProvider;

  private final Provider<ChannelDataRepository> clientProvider;

  private final Provider<RecordingPlayingSource> cacheProvider;

  public TeasableFactory(Provider<SeriesPage> repositoryProvider,
      Provider<SeriesDataSource> sessionProvider, Provider<SeriesViewStateFactory> queueProvider,
      Provider<ChannelDataRepository> clientProvider,
      Provider<RecordingPlayingSource> cacheProvider) {

    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.queueProvider = queueProvider;
    this.clientProvider = clientProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Each call returns a fresh factory, and nothing is cached at the factory level.
   */
  public static Factory<SeriesRecordingRepository> create(
      Provider<SeriesPage> repositoryProvider, Provider<SeriesDataSource> sessionProvider,
      Provider<SeriesViewStateFactory> queueProvider,
      Provider<ChannelDataRepository> clientProvider,
      Provider<RecordingPlayingSource> cacheProvider) {

    return new TeasableFactory(
        repositoryProvider,
        sessionProvider,
        queueProvider,
        clientProvider,
        cacheProvider);
  }

  @Override
  public SeriesRecordingRepository get() {
    // Providers are called in argument order and their results passed positionally, so this list
    // must stay aligned with the repository constructor's parameters.
    return new SeriesRecordingRepository(
        repositoryProvider.get(),
        sessionProvider.get(),
        queueProvider.get(),
        clientProvider.get(),
        cacheProvider.get());
  }
}
