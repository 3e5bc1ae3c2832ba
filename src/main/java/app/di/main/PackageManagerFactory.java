package app.di.main;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageManagerFactory implements h.c.b<PackageManager> {
  private final SocialLoginModule module;

  private final j.a.a<Context> contextProvider;

  public PackageManagerFactory(SocialLoginModule module, j.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManager get() {
    // The PackageManager is read from whatever Context the provider returns at each get(). Nothing
    // is cached here.
    PackageManager providePackageManager = module.providePackageManager(contextProvider.get());
    h.c.d.a(providePackageManager, "Cannot return null from a non-@Nullable @Provides method");
    return providePackageManager;
  }

  public static h.c.b<PackageManager> create(SocialLoginModule module,
      j.a.a<Context> contextProvider) {
    return new PackageManagerFactory(module, contextProvider);
  }
}
