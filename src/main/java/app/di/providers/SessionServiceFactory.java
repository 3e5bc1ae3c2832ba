/*
 * Supplies FavoritesLoader through AppModule2.provideSessionService, which constructs a new
 * FavoritesLoader from four inputs on every call. get() resolves them in constructor order:
 * Context, ChannelCursorReader, SessionStore, NetworkMonitor. The result is checked for null and
 * passed to the caller, so each get() yields a distinct loader.
 */
package app.di.providers;

import android.content.Context;

import app.channel.FavoritesLoader;
import app.prefs.SessionStore;
import app.util2.ChannelCursorReader;
import app.util2.NetworkMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionServiceFactory implements Factory<FavoritesLoader> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the ChannelCursorReader, the second argument to provideSessionService.
   */
  private final Provider<ChannelCursorReader> walletProvider;

  /**
   * Supplies the SessionStore, the third argument.
   */
  private final Provider<SessionStore> keyProvider;

  /**
   * Supplies the NetworkMonitor, the last argument.
   */
  private final Provider<NetworkMonitor> deviceProvider;

  public SessionServiceFactory(AppModule2 module, Provider<Context> contextProvider,
      Provider<ChannelCursorReader> walletProvider, Provider<SessionStore> keyProvider,
      Provider<NetworkMonitor> deviceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.walletProvider = walletProvider;
    this.keyProvider = keyProvider;
    this.deviceProvider = deviceProvider;
  }

  @Override
  public FavoritesLoader get() {
    FavoritesLoader provided = module.provideSessionService(contextProvider.get(), walletProvider.get(), keyProvider.get(), deviceProvider.get());
    // With the shown module this check never throws, because provideSessionService always returns
    // a newly constructed loader.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<FavoritesLoader> create(AppModule2 module,
      Provider<Context> contextProvider, Provider<ChannelCursorReader> walletProvider,
      Provider<SessionStore> keyProvider, Provider<NetworkMonitor> deviceProvider) {
    return new SessionServiceFactory(module, contextProvider, walletProvider, keyProvider, deviceProvider);
  }
}
