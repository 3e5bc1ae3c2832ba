/*
 * Dagger factory that makes a new StreamSettingsCache on each get(); one shared factory instance
 * is returned by asProvider.
 */
package app.base;

public final class ProviderFactory implements dagger.internal.Factory<StreamSettingsCache> {
  private static final ProviderFactory INSTANCE = new ProviderFactory();

  @Override
  public StreamSettingsCache get() {
    return new StreamSettingsCache();
  }

  public static dagger.internal.Factory<StreamSettingsCache> asProvider() {
    return INSTANCE;
  }
}
