package app.di.main;

import com.facebook.CallbackManager;

import app.base.DefaultAppConfig;

/**
 * The result goes out unchecked. It is null whenever FACEBOOK is absent from the configured SSO
 * providers, so callers must handle null.
 */
public final class FacebookCallbackManagerFactory implements h.c.b<CallbackManager> {
  private final SocialLoginModule module;

  private final j.a.a<DefaultAppConfig> appConfigProvider;

  public FacebookCallbackManagerFactory(SocialLoginModule module,
      j.a.a<DefaultAppConfig> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public CallbackManager get() {
    return module.provideFacebookCallbackManager(appConfigProvider.get());
  }

  public static h.c.b<CallbackManager> create(SocialLoginModule module,
      j.a.a<DefaultAppConfig> appConfigProvider) {
    return new FacebookCallbackManagerFactory(module, appConfigProvider);
  }
}
