/*
 * Supplies the Facebook CallbackManager from SocialLoginModule, reading the app config from its
 * provider on every call.
 */
package app.di.main;

import com.facebook.CallbackManager;

import app.base.DefaultAppConfig;

public final class FacebookCallbackManagerFactory implements dagger.internal.Factory<CallbackManager> {
  private final SocialLoginModule module;

  private final javax.inject.Provider<DefaultAppConfig> appConfigProvider;

  public FacebookCallbackManagerFactory(SocialLoginModule module,
      javax.inject.Provider<DefaultAppConfig> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public CallbackManager get() {
    // Not null-checked: the module returns null when FACEBOOK is not among the config's SSO
    // providers, so injection sites must accept null. When it is listed, each call creates a new
    // manager.
    return module.provideFacebookCallbackManager(appConfigProvider.get());
  }

  public static dagger.internal.Factory<CallbackManager> create(SocialLoginModule module,
      javax.inject.Provider<DefaultAppConfig> appConfigProvider) {
    return new FacebookCallbackManagerFactory(module, appConfigProvider);
  }
}
