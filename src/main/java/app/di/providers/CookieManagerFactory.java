/*
 * Supplies android.webkit.CookieManager from NetworkModule.provideCookieManager, which takes no
 * inputs; get() calls it every time and throws NullPointerException if it returns null.
 */
package app.di.providers;

import android.webkit.CookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CookieManagerFactory implements Factory<CookieManager> {
  private final NetworkModule module;

  public CookieManagerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public CookieManager get() {
    return Preconditions.checkNotNull(module.provideCookieManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CookieManager> create(NetworkModule module) {
    return new CookieManagerFactory(module);
  }
}
