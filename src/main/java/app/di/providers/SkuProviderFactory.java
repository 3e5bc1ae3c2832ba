/*
 * Supplies a SkuProvider from AppModule2.provideSkuProvider, passing the CatalogStore it pulls
 * from the provider on each get(). Whether two SkuProviders share one CatalogStore depends on how
 * that provider is bound, not on this class. A null result throws with the message below.
 */
package app.di.providers;

import app.billing.provider.SkuProvider;
import app.prefs.CatalogStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SkuProviderFactory implements Factory<SkuProvider> {
  private final AppModule2 module;

  private final Provider<CatalogStore> provider;

  public SkuProviderFactory(AppModule2 module, Provider<CatalogStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static Factory<SkuProvider> create(AppModule2 module, Provider<CatalogStore> provider) {
    return new SkuProviderFactory(module, provider);
  }

  @Override
  public SkuProvider get() {
    SkuProvider result = module.provideSkuProvider(provider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
