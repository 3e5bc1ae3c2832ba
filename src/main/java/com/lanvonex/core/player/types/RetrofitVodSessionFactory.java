/*
 * Dagger factory for VodMovieStream.Factory, built from the same ZapiClient and
 * VodStatusRepository pair that RetrofitVodFactory uses for episode streams.
 */
package com.lanvonex.core.player.types;

import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.service.retrofit.ZapiClient;

public final class RetrofitVodSessionFactory implements dagger.internal.Factory<VodMovieStream.Factory> {
  private final javax.inject.Provider<ZapiClient> zapiClient;

  private final javax.inject.Provider<VodStatusRepository> vodProvider;

  public RetrofitVodSessionFactory(javax.inject.Provider<ZapiClient> providedZapiClient,
      javax.inject.Provider<VodStatusRepository> providedVodProvider) {
    zapiClient = providedZapiClient;
    vodProvider = providedVodProvider;
  }

  public static dagger.internal.Factory<VodMovieStream.Factory> create(
      javax.inject.Provider<ZapiClient> providedZapiClient, javax.inject.Provider<VodStatusRepository> providedVodProvider) {
    // Stores the providers only; nothing is fetched until get.
    return new RetrofitVodSessionFactory(providedZapiClient, providedVodProvider);
  }

  @Override
  public VodMovieStream.Factory get() {
    // Resolves client and repository on each call and returns a new factory, passing them in
    // constructor order.
    return new VodMovieStream.Factory(zapiClient.get(), vodProvider.get());
  }
}
