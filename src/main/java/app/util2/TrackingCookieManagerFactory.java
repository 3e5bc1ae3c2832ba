/*
 * Dagger factory that builds a new TrackingCookieManager on each get call. On that call it
 * resolves the OkHttp client, URL provider, webkit cookie manager, app config and version checker
 * from its five providers. create is the static entry point that wraps the providers.
 */
package app.util2;

import android.webkit.CookieManager;

import app.base.DefaultAppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingCookieManagerFactory implements Factory<TrackingCookieManager> {
  /**
   * The client whose cookie jar the manager reads and writes.
   */
  private final Provider<okhttp3.OkHttpClient> cookieStoreProvider;

  /**
   * Supplies the base URI under which the pzuid cookie is stored.
   */
  private final Provider<ZapiUrlProvider> userIdentityProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<DefaultAppConfig> appConfigProvider;

  /**
   * Lets the manager choose between flushing and syncing webkit cookies after setting pzuid.
   */
  private final Provider<VersionChecker> deviceInfoProvider;

  public TrackingCookieManagerFactory(
      final Provider<okhttp3.OkHttpClient> cookieStoreProvider,
      final Provider<ZapiUrlProvider> userIdentityProvider,
      final Provider<CookieManager> cookieManagerProvider,
      final Provider<DefaultAppConfig> appConfigProvider,
      final Provider<VersionChecker> deviceInfoProvider) {
    this.cookieStoreProvider = cookieStoreProvider;
    this.userIdentityProvider = userIdentityProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.appConfigProvider = appConfigProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public TrackingCookieManager get() {
    // Arguments follow the manager's constructor order, and each provider is called once per
    // manager.
    return new TrackingCookieManager(
        cookieStoreProvider.get(),
        userIdentityProvider.get(),
        cookieManagerProvider.get(),
        appConfigProvider.get(),
        deviceInfoProvider.get());
  }

  public static Factory<TrackingCookieManager> create(
      final Provider<okhttp3.OkHttpClient> cookieStoreProvider,
      final Provider<ZapiUrlProvider> userIdentityProvider,
      final Provider<CookieManager> cookieManagerProvider,
      final Provider<DefaultAppConfig> appConfigProvider,
      final Provider<VersionChecker> deviceInfoProvider) {
    return new TrackingCookieManagerFactory(
        cookieStoreProvider,
        userIdentityProvider,
        cookieManagerProvider,
        appConfigProvider,
        deviceInfoProvider);
  }
}
