/*
 * Supplies the PackageManager of the provided Context through SocialLoginModule, which calls
 * getPackageManager, and rejects null with a NullPointerException.
 */
package app.di.main;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageManagerFactory implements dagger.internal.Factory<PackageManager> {
  private final SocialLoginModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public PackageManagerFactory(SocialLoginModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManager get() {
    // The context is resolved on each call, so the manager comes from whatever Context the
    // provider returns at that moment.
    PackageManager providePackageManager = module.providePackageManager(contextProvider.get());
    dagger.internal.Preconditions.checkNotNull(providePackageManager, "Cannot return null from a non-@Nullable @Provides method");
    return providePackageManager;
  }

  public static dagger.internal.Factory<PackageManager> create(SocialLoginModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new PackageManagerFactory(module, contextProvider);
  }
}
