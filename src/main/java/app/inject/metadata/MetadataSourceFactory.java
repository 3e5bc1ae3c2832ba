package app.inject.metadata;

import app.inject.localcollection.LocalCollectionFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a LocalCollectionFactory straight from
 * OfflineMetadataModule.provideLocalCollectionFactory, which takes no dependencies.
 */
public final class MetadataSourceFactory implements Factory<LocalCollectionFactory> {
  private final OfflineMetadataModule module;

  public MetadataSourceFactory(OfflineMetadataModule module) {
    this.module = module;
  }

  /**
   * The module is asked on every call, and a null result throws NullPointerException instead of
   * being returned.
   */
  @Override
  public LocalCollectionFactory get() {
    return Preconditions.checkNotNull(module.provideLocalCollectionFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalCollectionFactory> create(OfflineMetadataModule module) {
    return new MetadataSourceFactory(module);
  }
}
