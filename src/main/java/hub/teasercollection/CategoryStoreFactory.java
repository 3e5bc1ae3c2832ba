package hub.teasercollection;

import app.prefs.SessionStore;
import com.lanvonex.core.service.retrofit.ApiService;

/**
 * Each get() constructs a separate TeaserCollectionApiDataSource from the ApiService and
 * SessionStore the two providers currently supply.
 */
public final class CategoryStoreFactory implements h.c.b<TeaserCollectionApiDataSource> {
  private final j.a.a<ApiService> apiProvider;

  private final j.a.a<SessionStore> clientProvider;

  public CategoryStoreFactory(j.a.a<ApiService> apiProvider,
      j.a.a<SessionStore> clientProvider) {

    this.apiProvider = apiProvider;
    this.clientProvider = clientProvider;
  }

  public static h.c.b<TeaserCollectionApiDataSource> create(
      j.a.a<ApiService> apiProvider, j.a.a<SessionStore> clientProvider) {

    return new CategoryStoreFactory(apiProvider, clientProvider);
  }

  @Override
  public TeaserCollectionApiDataSource get() {
    return new TeaserCollectionApiDataSource(apiProvider.get(), clientProvider.get());
  }
}
