/*
 * Supplies a MediaSourceFactory built from a DataSourceFactoryProvider and a ProviderConfig taken
 * from the two stored providers.
 */
package app.player.host;

import app.offline.cache.provider.ProviderConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new MediaSourceFactory from a data source provider and a cache provider
 * config.
 */
public final class SessionManagerFactory implements Factory<MediaSourceFactory> {
  private final Provider<DataSourceFactoryProvider> dataSourceFactoryProvider;

  /**
   * Holds the ProviderConfig provider despite its name; its value is passed as the second
   * constructor argument.
   */
  private final Provider<ProviderConfig> localCollectionFactory;

  public SessionManagerFactory(Provider<DataSourceFactoryProvider> dataSourceFactoryProvider,
      Provider<ProviderConfig> localCollectionFactory) {
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.localCollectionFactory = localCollectionFactory;
  }

  /**
   * Both providers are resolved on every call, so any change in what they return is seen by the
   * next MediaSourceFactory built.
   */
  @Override
  public MediaSourceFactory get() {
    return new MediaSourceFactory(dataSourceFactoryProvider.get(), localCollectionFactory.get());
  }

  /**
   * Static alternative to the constructor; it returns a new factory each time it is called.
   */
  public static Factory<MediaSourceFactory> create(
      Provider<DataSourceFactoryProvider> dataSourceFactoryProvider,
      Provider<ProviderConfig> localCollectionFactory) {
    return new SessionManagerFactory(dataSourceFactoryProvider, localCollectionFactory);
  }
}
