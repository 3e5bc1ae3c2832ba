package app.util2;

import android.webkit.CookieManager;

import app.base.DefaultAppConfig;

import h.c.b;

import j.a.a;

/**
 * Builds a new TrackingCookieManager per get() and reads every provider at that moment, so no
 * instance is reused.
 */
public final class TrackingCookieManagerFactory implements b<TrackingCookieManager> {
  private final a<l.y> cookieStoreProvider;

  private final a<ZapiUrlProvider> userIdentityProvider;

  private final a<CookieManager> cookieManagerProvider;

  private final a<DefaultAppConfig> appConfigProvider;

  private final a<VersionChecker> deviceInfoProvider;

  public TrackingCookieManagerFactory(
      final a<l.y> cookieStoreProvider,
      final a<ZapiUrlProvider> userIdentityProvider,
      final a<CookieManager> cookieManagerProvider,
      final a<DefaultAppConfig> appConfigProvider,
      final a<VersionChecker> deviceInfoProvider) {
    this.cookieStoreProvider = cookieStoreProvider;
    this.userIdentityProvider = userIdentityProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.appConfigProvider = appConfigProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public TrackingCookieManager get() {
    // The order must match the TrackingCookieManager constructor: cookie store, URL provider,
    // cookie manager, app config, version checker. All five types differ, so a swap fails to
    // compile.
    return new TrackingCookieManager(
        cookieStoreProvider.get(),
        userIdentityProvider.get(),
        cookieManagerProvider.get(),
        appConfigProvider.get(),
        deviceInfoProvider.get());
  }

  public static b<TrackingCookieManager> create(
      final a<l.y> cookieStoreProvider,
      final a<ZapiUrlProvider> userIdentityProvider,
      final a<CookieManager> cookieManagerProvider,
      final a<DefaultAppConfig> appConfigProvider,
      final a<VersionChecker> deviceInfoProvider) {
    return new TrackingCookieManagerFactory(
        cookieStoreProvider,
        userIdentityProvider,
        cookieManagerProvider,
        appConfigProvider,
        deviceInfoProvider);
  }
}
