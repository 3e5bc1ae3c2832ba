/*
 * Supplies an OfflineMetadataRepository by passing an OfflineMetadataDataSourceProvider and an
 * OfflineMetadataMapper to OfflineMetadataModule.provideOfflineMetadataRepository. The data source
 * provider is the same type that MetadataCacheFactory produces.
 */
package app.inject.metadata;

import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDataSourceProvider;
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataRepository;
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadata.OfflineMetadataMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MetadataRepositoryFactory implements Factory<OfflineMetadataRepository> {
  private final OfflineMetadataModule module;

  /**
   * Supplies the data source provider that the repository is built on.
   */
  private final Provider<OfflineMetadataDataSourceProvider> metadataCacheProvider;

  private final Provider<OfflineMetadataMapper> settingsProvider;

  public MetadataRepositoryFactory(OfflineMetadataModule module,
      Provider<OfflineMetadataDataSourceProvider> metadataCacheProvider,
      Provider<OfflineMetadataMapper> settingsProvider) {
    this.module = module;
    this.metadataCacheProvider = metadataCacheProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Both providers are resolved first, data source provider then mapper, and the module is called
   * on every request.
   */
  @Override
  public OfflineMetadataRepository get() {
    // A null from the module is turned into a NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(module.provideOfflineMetadataRepository(metadataCacheProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfflineMetadataRepository> create(OfflineMetadataModule module,
      Provider<OfflineMetadataDataSourceProvider> metadataCacheProvider,
      Provider<OfflineMetadataMapper> settingsProvider) {
    return new MetadataRepositoryFactory(module, metadataCacheProvider, settingsProvider);
  }
}
