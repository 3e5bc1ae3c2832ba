/*
 * Links AppModule.provideLocalBroadcastManager into the injection graph. The Context comes from
 * contextProvider, and callers receive the module's return value. This class keeps no manager of
 * its own, so whether repeated calls get the same instance depends entirely on the module.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies androidx.localbroadcastmanager.content.LocalBroadcastManager via provideLocalBroadcastManager, built from the Context resolved at each
 * get(). A null result throws NullPointerException.
 */
public final class FileCacheFactory implements Factory<androidx.localbroadcastmanager.content.LocalBroadcastManager> {
  private final AppModule module;

  /**
   * Queried on every get(); the Context it yields is the only input to the module method.
   */
  private final Provider<Context> contextProvider;

  public FileCacheFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public androidx.localbroadcastmanager.content.LocalBroadcastManager get() {
    androidx.localbroadcastmanager.content.LocalBroadcastManager provided = module.provideLocalBroadcastManager(contextProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<androidx.localbroadcastmanager.content.LocalBroadcastManager> create(AppModule module,
      Provider<Context> contextProvider) {
    return new FileCacheFactory(module, contextProvider);
  }
}
