/*
 * Dagger factory that builds a new SessionStore from the provided context on each get call; create
 * only wraps the context provider.
 */
package app.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionStoreFactory implements Factory<SessionStore> {
  private final Provider<Context> contextProvider;

  public SessionStoreFactory(final Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionStore get() {
    return new SessionStore(contextProvider.get());
  }

  public static Factory<SessionStore> create(final Provider<Context> contextProvider) {
    return new SessionStoreFactory(contextProvider);
  }
}
