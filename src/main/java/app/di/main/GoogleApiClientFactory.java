package app.di.main;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

import app.base.DefaultAppConfig;
import app.util2.PlayServicesChecker;

/**
 * May return null when Google is not a configured SSO provider or Play Services are unavailable.
 * The result is returned unchecked.
 */
public final class GoogleApiClientFactory implements h.c.b<GoogleApiClient> {
  private final SocialLoginModule module;

  private final j.a.a<GoogleSignInOptions> optionsProvider;

  private final j.a.a<DefaultAppConfig> appConfigProvider;

  private final j.a.a<PlayServicesChecker> playServicesCheckerProvider;

  public GoogleApiClientFactory(SocialLoginModule module,
      j.a.a<GoogleSignInOptions> optionsProvider, j.a.a<DefaultAppConfig> appConfigProvider,
      j.a.a<PlayServicesChecker> playServicesCheckerProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
    this.appConfigProvider = appConfigProvider;
    this.playServicesCheckerProvider = playServicesCheckerProvider;
  }

  @Override
  public GoogleApiClient get() {
    // All three inputs are resolved on every call, even when config rules Google out and the
    // options go unused. Each successful call builds a new auto-managed client.
    return module.provideGoogleApiClient(optionsProvider.get(), appConfigProvider.get(), playServicesCheckerProvider.get());
  }

  public static h.c.b<GoogleApiClient> create(SocialLoginModule module,
      j.a.a<GoogleSignInOptions> optionsProvider,
      j.a.a<DefaultAppConfig> appConfigProvider,
      j.a.a<PlayServicesChecker> playServicesCheckerProvider) {
    return new GoogleApiClientFactory(module, optionsProvider, appConfigProvider, playServicesCheckerProvider);
  }
}
