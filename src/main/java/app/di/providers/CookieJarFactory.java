/*
 * Supplies the PersistentCookieJar binding by reading the bound Context and calling
 * NetworkModule.provideCookieJar with it.
 */
package app.di.providers;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CookieJarFactory implements Factory<PersistentCookieJar> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public CookieJarFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersistentCookieJar get() {
    // Each get() builds through the module again. OkHttpClientFactory also takes a
    // PersistentCookieJar, so whether both use one jar depends on the graph's scoping. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideCookieJar(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersistentCookieJar> create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new CookieJarFactory(module, contextProvider);
  }
}
