/*
 * Supplies UuidGenerator from the argument-free AppModule.provideTimer. Each get() calls the
 * module directly and throws NullPointerException, with the message below, when the result is
 * null.
 */
package app.di.providers;

import app.pageinfo.UuidGenerator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionFactory implements Factory<UuidGenerator> {
  private final AppModule module;

  public SessionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UuidGenerator get() {
    UuidGenerator provided = module.provideTimer();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<UuidGenerator> create(AppModule module) {
    return new SessionFactory(module);
  }
}
