/*
 * Supplies VodEpisodeStream.Factory to Dagger from a ZapiClient provider and a VodStatusRepository
 * provider; create and the constructor store them, and get resolves both on each call.
 */
package com.lanvonex.core.player.types;

import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.service.retrofit.ZapiClient;

public final class RetrofitVodFactory implements dagger.internal.Factory<VodEpisodeStream.Factory> {
  private final javax.inject.Provider<ZapiClient> zapiClient;

  private final javax.inject.Provider<VodStatusRepository> vodProvider;

  public RetrofitVodFactory(javax.inject.Provider<ZapiClient> providedZapiClient,
      javax.inject.Provider<VodStatusRepository> providedVodProvider) {
    zapiClient = providedZapiClient;
    vodProvider = providedVodProvider;
  }

  public static dagger.internal.Factory<VodEpisodeStream.Factory> create(
      javax.inject.Provider<ZapiClient> providedZapiClient, javax.inject.Provider<VodStatusRepository> providedVodProvider) {
    return new RetrofitVodFactory(providedZapiClient, providedVodProvider);
  }

  @Override
  public VodEpisodeStream.Factory get() {
    // No instance is cached here, so two get calls yield two factories; whether they share a
    // repository depends on how that provider is scoped.
    return new VodEpisodeStream.Factory(zapiClient.get(), vodProvider.get());
  }
}
