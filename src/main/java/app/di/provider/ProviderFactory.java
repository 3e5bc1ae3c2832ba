package app.di.provider;

import app.channel.data.ChannelDataRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces a SeriesPresenter on each get by asking a SeriesComponentFactory to create one from a
 * SeriesDataSource, a SeriesViewStateFactory and a ChannelDataRepository, each taken from its
 * provider at call time.
 */
public final class ProviderFactory implements Factory<SeriesPresenter> {
  /**
   * Held directly rather than as a provider, so the same SeriesComponentFactory instance serves
   * every get.
   */
  private final SeriesComponentFactory moduleProvider;

  private final Provider<SeriesDataSource> sourceProvider;

  private final Provider<SeriesViewStateFactory> repositoryProvider;

  private final Provider<ChannelDataRepository> configProvider;

  public ProviderFactory(SeriesComponentFactory moduleProvider,
      Provider<SeriesDataSource> sourceProvider,
      Provider<SeriesViewStateFactory> repositoryProvider, Provider<ChannelDataRepository> configProvider) {
    this.moduleProvider = moduleProvider;
    this.sourceProvider = sourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  public static Factory<SeriesPresenter> create(SeriesComponentFactory moduleProvider,
      Provider<SeriesDataSource> sourceProvider,
      Provider<SeriesViewStateFactory> repositoryProvider, Provider<ChannelDataRepository> configProvider) {
    return new ProviderFactory(moduleProvider, sourceProvider, repositoryProvider, configProvider);
  }

  @Override
  public SeriesPresenter get() {
    // A null presenter from createPresenter throws NullPointerException with this message instead
    // of being returned; the three providers are called before createPresenter runs.
    return Preconditions.checkNotNull(moduleProvider.createPresenter(sourceProvider.get(), repositoryProvider.get(), configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
