/*
 * Supplies TimeoutProvider from the argument-free AppModule.provideSessionStore. get() reaches the
 * module through this.module, calls it once per request and throws NullPointerException if the
 * module returns null.
 */
package app.di.providers;

import app.util2.TimeoutProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionStateFactory implements Factory<TimeoutProvider> {
  private final AppModule module;

  public SessionStateFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TimeoutProvider get() {
    TimeoutProvider provided = this.module.provideSessionStore();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<TimeoutProvider> create(AppModule module) {
    return new SessionStateFactory(module);
  }
}
