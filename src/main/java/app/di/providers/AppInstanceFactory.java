/*
 * Supplies the Application binding through AppModule.provideApplication, which returns the
 * BaseApplication given to the module's constructor, so every get() yields that same object.
 */
package app.di.providers;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppInstanceFactory implements Factory<Application> {
  private final AppModule module;

  public AppInstanceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AppModule module) {
    return new AppInstanceFactory(module);
  }
}
