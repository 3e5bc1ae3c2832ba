/*
 * Calls NetworkModule.provideApiHost on every get() and returns its okhttp3.EventListener, the
 * same type OkHttpClientFactory asks for. A null result throws NullPointerException.
 */
package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies okhttp3.EventListener from the network module.
 */
public final class ConfigFactory implements Factory<okhttp3.EventListener> {
  private final NetworkModule module;

  public ConfigFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public okhttp3.EventListener get() {
    return Preconditions.checkNotNull(module.provideApiHost(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<okhttp3.EventListener> create(NetworkModule module) {
    return new ConfigFactory(module);
  }
}
