package com.lanvonex.core.player.types;

import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.service.retrofit.ZapiClient;

/**
 * Supplies VodMovieStream.Factory from a client provider and a VodStatusRepository provider. They
 * are passed in constructor order.
 */
public final class RetrofitVodSessionFactory implements h.c.b<VodMovieStream.Factory> {
  private final j.a.a<ZapiClient> zapiClient;

  private final j.a.a<VodStatusRepository> vodProvider;

  public RetrofitVodSessionFactory(j.a.a<ZapiClient> providedZapiClient,
      j.a.a<VodStatusRepository> providedVodProvider) {
    zapiClient = providedZapiClient;
    vodProvider = providedVodProvider;
  }

  public static h.c.b<VodMovieStream.Factory> create(
      j.a.a<ZapiClient> providedZapiClient, j.a.a<VodStatusRepository> providedVodProvider) {
    return new RetrofitVodSessionFactory(providedZapiClient, providedVodProvider);
  }

  /**
   * Every call builds a new factory and reads both providers again. Nothing is cached between
   * calls.
   */
  @Override
  public VodMovieStream.Factory get() {
    return new VodMovieStream.Factory(zapiClient.get(), vodProvider.get());
  }
}
