/*
 * Supplies a CatalogUpdateWorker with an UpdateCatalogUseCase built from a context holder and an
 * app component. A Builder collects both, refusing null for either, and will not build until both
 * are set. The injector then copies them and builds a fresh use case on each injectCatalog call.
 */
package app.di;

import com.lanvonex.core.component.shop.data.CatalogUpdateWorker;
import com.lanvonex.core.component.shop.data.CatalogUpdateWorkerInjector;
import com.lanvonex.core.component.shop.data.UpdateCatalogUseCase;

import app.di.providers.AppComponent;
import app.prefs.CatalogStoreFactory;
import dagger.internal.Preconditions;

public final class CatalogWorkerInjector implements CatalogInjector {
  private ShopContextHolder module;

  private AppComponent appComponent;

  private CatalogWorkerInjector(CatalogWorkerInjector.Builder builder) {
    initialize(builder);
  }

  public static CatalogInjector.CatalogInjectorBuilder builder() {
    return new CatalogWorkerInjector.Builder();
  }

  private void initialize(final CatalogWorkerInjector.Builder builder) {
    this.module = builder.module;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void injectCatalog(CatalogUpdateWorker worker) {
    injectCatalogWorkerDeps(worker);
  }

  private CatalogUpdateWorker injectCatalogWorkerDeps(CatalogUpdateWorker instance) {
    // Reads the context and the service factory anew on each call and throws NullPointerException
    // with the given message if either comes back null, so the worker is never handed a use case
    // built from a missing dependency.
    CatalogUpdateWorkerInjector.injectCatalog(instance, new UpdateCatalogUseCase(CatalogStoreFactory.provide(Preconditions.checkNotNull(this.module.getContext(), "Cannot return null from a non-@Nullable @Provides method")), Preconditions.checkNotNull(this.appComponent.getServiceFactory(), "Cannot return null from a non-@Nullable component method")));
    // injectCatalog ignores this returned worker; the injection happens on the instance passed in.
    return instance;
  }

  private static final class Builder implements CatalogInjector.CatalogInjectorBuilder {
    private ShopContextHolder module;

    private AppComponent appComponent;

    private Builder() {
    }

    @Override
    public CatalogInjector.CatalogInjectorBuilder withContextModule(final ShopContextHolder module) {
      this.putModule(module);
      return this;
    }

    @Override
    public CatalogInjector.CatalogInjectorBuilder withCoreComponent(AppComponent app) {
      this.putAppComponent(app);
      return this;
    }

    @Override
    public CatalogInjector build() {
      // Both checks run before construction, so a builder missing either part fails here with
      // IllegalStateException rather than later during injection.
      if (this.module == null) {
        throw new IllegalStateException(ShopContextHolder.class.getCanonicalName() + " must be set");
      }

      if (this.appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      return new CatalogWorkerInjector(this);
    }

    public CatalogWorkerInjector.Builder putModule(final ShopContextHolder module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public CatalogWorkerInjector.Builder putAppComponent(final AppComponent module) {
      this.appComponent = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
