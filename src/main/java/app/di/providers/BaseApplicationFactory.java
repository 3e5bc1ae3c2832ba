/*
 * Supplies the BaseApplication binding from AppModule.provideApp, which returns the application
 * held by the module, so each get() gives back that one instance; a null result would throw
 * NullPointerException.
 */
package app.di.providers;

import app.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseApplicationFactory implements Factory<BaseApplication> {
  private final AppModule module;

  public BaseApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BaseApplication get() {
    return Preconditions.checkNotNull(module.provideApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseApplication> create(AppModule module) {
    return new BaseApplicationFactory(module);
  }
}
