/*
 * Supplies an OfflineMetadataNameProvider straight from
 * OfflineMetadataModule.provideOfflineMetadataNameProvider, which takes no dependencies.
 */
package app.inject.metadata;

import app.inject.nameprovider.OfflineMetadataNameProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaybackDataFactory implements Factory<OfflineMetadataNameProvider> {
  private final OfflineMetadataModule module;

  public PlaybackDataFactory(OfflineMetadataModule module) {
    this.module = module;
  }

  /**
   * The module is asked on every call, and a null result throws NullPointerException instead of
   * being returned.
   */
  @Override
  public OfflineMetadataNameProvider get() {
    return Preconditions.checkNotNull(module.provideOfflineMetadataNameProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfflineMetadataNameProvider> create(OfflineMetadataModule module) {
    return new PlaybackDataFactory(module);
  }
}
