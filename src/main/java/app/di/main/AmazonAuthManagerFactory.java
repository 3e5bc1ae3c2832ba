/*
 * Supplies the Amazon authorization manager from SocialLoginModule, passing it the app config that
 * the provider returns on each call.
 */
package app.di.main;

import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;

import app.base.DefaultAppConfig;

public final class AmazonAuthManagerFactory implements dagger.internal.Factory<AmazonAuthorizationManager> {
  private final SocialLoginModule module;

  private final javax.inject.Provider<DefaultAppConfig> appConfigProvider;

  public AmazonAuthManagerFactory(SocialLoginModule module,
      javax.inject.Provider<DefaultAppConfig> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public AmazonAuthorizationManager get() {
    // No null check here. The module returns null when AMAZON is not among the configured SSO
    // providers or when construction throws IllegalArgumentException, and that null reaches the
    // caller.
    return module.provideAmazonAuthManager(appConfigProvider.get());
  }

  public static dagger.internal.Factory<AmazonAuthorizationManager> create(SocialLoginModule module,
      javax.inject.Provider<DefaultAppConfig> appConfigProvider) {
    return new AmazonAuthManagerFactory(module, appConfigProvider);
  }
}
