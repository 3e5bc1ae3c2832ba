/*
 * Builds the GoogleApiClient for Google sign-in via SocialLoginModule, taking sign-in options, app
 * config and the Play Services checker from three providers at each get(). The module returns a
 * client only when GOOGLE is a configured SSO provider and Play Services are available; otherwise
 * it returns null.
 */
package app.di.main;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

import app.base.DefaultAppConfig;
import app.util2.PlayServicesChecker;

public final class GoogleApiClientFactory implements dagger.internal.Factory<GoogleApiClient> {
  private final SocialLoginModule module;

  private final javax.inject.Provider<GoogleSignInOptions> optionsProvider;

  private final javax.inject.Provider<DefaultAppConfig> appConfigProvider;

  private final javax.inject.Provider<PlayServicesChecker> playServicesCheckerProvider;

  public GoogleApiClientFactory(SocialLoginModule module,
      javax.inject.Provider<GoogleSignInOptions> optionsProvider, javax.inject.Provider<DefaultAppConfig> appConfigProvider,
      javax.inject.Provider<PlayServicesChecker> playServicesCheckerProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
    this.appConfigProvider = appConfigProvider;
    this.playServicesCheckerProvider = playServicesCheckerProvider;
  }

  @Override
  public GoogleApiClient get() {
    // No null check, so a null result passes straight to callers. All three providers are
    // resolved, left to right, before the module runs, even when the module then returns null.
    // With sign-in enabled, each call builds a new auto-managed client bound to the activity.
    return module.provideGoogleApiClient(optionsProvider.get(), appConfigProvider.get(), playServicesCheckerProvider.get());
  }

  public static dagger.internal.Factory<GoogleApiClient> create(SocialLoginModule module,
      javax.inject.Provider<GoogleSignInOptions> optionsProvider,
      javax.inject.Provider<DefaultAppConfig> appConfigProvider,
      javax.inject.Provider<PlayServicesChecker> playServicesCheckerProvider) {
    return new GoogleApiClientFactory(module, optionsProvider, appConfigProvider, playServicesCheckerProvider);
  }
}
