/*
 * Supplies an OfflineMetadataDataSourceProvider by handing a MetadataStorage, an
 * OfflineMetadataDbDataSourceFactory and an OfflineMetadataDatabaseNameProvider to
 * OfflineMetadataModule.provideOfflineMetadataDataSourceProvider. The module decides how the
 * result is built; this class only resolves the three dependencies, forwards them and refuses a
 * null result.
 */
package app.inject.metadata;

import com.lanvonex.core.lpvr.offline.metadata.MetadataStorage;
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDataSourceProvider;
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDatabaseNameProvider;
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDbDataSourceFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MetadataCacheFactory implements Factory<OfflineMetadataDataSourceProvider> {
  /**
   * The module whose provide method does the actual construction; it is called again on every
   * get().
   */
  private final OfflineMetadataModule module;

  private final Provider<MetadataStorage> metadataProvider;

  private final Provider<OfflineMetadataDbDataSourceFactory> cacheProvider;

  private final Provider<OfflineMetadataDatabaseNameProvider> recordingProvider;

  public MetadataCacheFactory(OfflineMetadataModule module,
      Provider<MetadataStorage> metadataProvider,
      Provider<OfflineMetadataDbDataSourceFactory> cacheProvider,
      Provider<OfflineMetadataDatabaseNameProvider> recordingProvider) {
    this.module = module;
    this.metadataProvider = metadataProvider;
    this.cacheProvider = cacheProvider;
    this.recordingProvider = recordingProvider;
  }

  /**
   * The three providers are resolved in argument order (storage, database data source factory,
   * database name provider) before the module is called, so a failure in any of them surfaces here
   * before the module runs.
   */
  @Override
  public OfflineMetadataDataSourceProvider get() {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so a null never reaches the injection site.
    return Preconditions.checkNotNull(module.provideOfflineMetadataDataSourceProvider(metadataProvider.get(), cacheProvider.get(), recordingProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfflineMetadataDataSourceProvider> create(OfflineMetadataModule module,
      Provider<MetadataStorage> metadataProvider,
      Provider<OfflineMetadataDbDataSourceFactory> cacheProvider,
      Provider<OfflineMetadataDatabaseNameProvider> recordingProvider) {
    return new MetadataCacheFactory(module, metadataProvider, cacheProvider, recordingProvider);
  }
}
