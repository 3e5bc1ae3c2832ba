/*
 * Supplies an AccessPolicy by calling AppModule2.provideAccessPolicy on each get(). This factory
 * keeps no copy, and a null result throws with the message below instead of being returned.
 */
package app.di.providers;

import app.player.access.AccessPolicy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleProviderFactory implements Factory<AccessPolicy> {
  private final AppModule2 module;

  public ModuleProviderFactory(AppModule2 module) {
    this.module = module;
  }

  public static Factory<AccessPolicy> create(AppModule2 module) {
    return new ModuleProviderFactory(module);
  }

  @Override
  public AccessPolicy get() {
    AccessPolicy result = module.provideAccessPolicy();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
