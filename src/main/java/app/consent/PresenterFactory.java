/*
 * Dagger-style factory that builds a new ConsentRepository on each get, from a ZapiApi and a
 * SessionStore taken from their providers at that moment.
 */
package app.consent;

import com.lanvonex.core.service.retrofit.ZapiApi;

import app.prefs.SessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<ConsentRepository> {
  private final Provider<ZapiApi> apiProvider;
  private final Provider<SessionStore> helperProvider;

  public PresenterFactory(Provider<ZapiApi> apiProvider, Provider<SessionStore> helperProvider) {
    this.apiProvider = apiProvider;
    this.helperProvider = helperProvider;
  }

  public static Factory<ConsentRepository> create(Provider<ZapiApi> apiProvider, Provider<SessionStore> helperProvider) {
    return new PresenterFactory(apiProvider, helperProvider);
  }

  @Override
  public ConsentRepository get() {
    // The arguments follow the ConsentRepository constructor order: the API first, then the
    // session store.
    return new ConsentRepository(apiProvider.get(), helperProvider.get());
  }
}
