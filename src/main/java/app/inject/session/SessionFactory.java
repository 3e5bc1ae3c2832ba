/*
 * Creates a new Session on each get(); create() hands out the one shared INSTANCE.
 */
package app.inject.session;

import dagger.internal.Factory;

public final class SessionFactory implements Factory<Session> {
  private static final SessionFactory INSTANCE = new SessionFactory();

  @Override
  public Session get() {
    return new Session();
  }

  public static Factory<Session> create() {
    return INSTANCE;
  }
}
