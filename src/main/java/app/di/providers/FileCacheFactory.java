package app.di.providers;

import android.content.Context;

import app.billing.iap.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies f.n.a.a via provideLocalBroadcastManager, built from the Context resolved at each
 * get(). A null result throws NullPointerException.
 */
public final class FileCacheFactory implements Factory<f.n.a.a> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public FileCacheFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public f.n.a.a get() {
    f.n.a.a provided = module.provideLocalBroadcastManager(contextProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<f.n.a.a> create(AppModule module,
      Provider<Context> contextProvider) {
    return new FileCacheFactory(module, contextProvider);
  }
}
