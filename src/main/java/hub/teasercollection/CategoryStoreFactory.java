/*
 * Dagger factory that yields the teaser collection data source backed by a ZapiApi and a
 * SessionStore.
 */
package hub.teasercollection;

import app.prefs.SessionStore;
import com.lanvonex.core.service.retrofit.ZapiApi;

/**
 * Each get() constructs a separate TeaserCollectionZapiDataSource from the ZapiApi and
 * SessionStore the two providers currently supply.
 */
public final class CategoryStoreFactory implements dagger.internal.Factory<TeaserCollectionZapiDataSource> {
  private final javax.inject.Provider<ZapiApi> apiProvider;

  private final javax.inject.Provider<SessionStore> clientProvider;

  public CategoryStoreFactory(javax.inject.Provider<ZapiApi> apiProvider,
      javax.inject.Provider<SessionStore> clientProvider) {

    this.apiProvider = apiProvider;
    this.clientProvider = clientProvider;
  }

  public static dagger.internal.Factory<TeaserCollectionZapiDataSource> create(
      javax.inject.Provider<ZapiApi> apiProvider, javax.inject.Provider<SessionStore> clientProvider) {

    // Interchangeable with the public constructor; both only hold the two providers without
    // resolving them.
    return new CategoryStoreFactory(apiProvider, clientProvider);
  }

  @Override
  public TeaserCollectionZapiDataSource get() {
    // Both providers are resolved on every call, the API provider first and the session store
    // provider second.
    return new TeaserCollectionZapiDataSource(apiProvider.get(), clientProvider.get());
  }
}
