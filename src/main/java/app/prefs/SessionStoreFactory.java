package app.prefs;

import android.content.Context;

import h.c.b;

import j.a.a;

/**
 * Each get() builds a new SessionStore with its own cached session and listeners. Instances share
 * only the prefs file.
 */
public final class SessionStoreFactory implements b<SessionStore> {
  private final a<Context> contextProvider;

  public SessionStoreFactory(final a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionStore get() {
    return new SessionStore(contextProvider.get());
  }

  public static b<SessionStore> create(final a<Context> contextProvider) {
    return new SessionStoreFactory(contextProvider);
  }
}
