/*
 * Supplies a DrmSessionFactory built from a DataSourceFactoryProvider taken from the stored
 * provider.
 */
package app.player.host;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MetadataCacheHolderFactory implements Factory<DrmSessionFactory> {
  private final Provider<DataSourceFactoryProvider> dataSourceFactoryProvider;

  public MetadataCacheHolderFactory(Provider<DataSourceFactoryProvider> dataSourceFactoryProvider) {
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  /**
   * Each call resolves the DataSourceFactoryProvider again and constructs a new DrmSessionFactory.
   */
  @Override
  public DrmSessionFactory get() {
    return new DrmSessionFactory(dataSourceFactoryProvider.get());
  }

  public static Factory<DrmSessionFactory> create(
      Provider<DataSourceFactoryProvider> dataSourceFactoryProvider) {
    return new MetadataCacheHolderFactory(dataSourceFactoryProvider);
  }
}
