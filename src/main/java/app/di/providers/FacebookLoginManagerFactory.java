/*
 * Resolves a DefaultAppConfig and passes it to AppModule.provideFacebookLoginManager on every
 * get(). Unlike the other factories in this package, get() has no null check, so whatever the
 * module returns goes straight to the caller, null included.
 */
package app.di.providers;

import app.base.DefaultAppConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies com.facebook.login.LoginManager from AppModule using the current DefaultAppConfig.
 */
public final class FacebookLoginManagerFactory implements Factory<com.facebook.login.LoginManager> {
  private final AppModule module;

  /**
   * Source of the DefaultAppConfig handed to the module.
   */
  private final Provider<DefaultAppConfig> userProvider;

  public FacebookLoginManagerFactory(AppModule module, Provider<DefaultAppConfig> userProvider) {
    this.module = module;
    this.userProvider = userProvider;
  }

  @Override
  public com.facebook.login.LoginManager get() {
    return module.provideFacebookLoginManager(userProvider.get());
  }

  public static Factory<com.facebook.login.LoginManager> create(AppModule module,
      Provider<DefaultAppConfig> userProvider) {
    return new FacebookLoginManagerFactory(module, userProvider);
  }
}
