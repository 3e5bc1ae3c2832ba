package com.lanvonex.core.player.types;

import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.service.retrofit.ZapiClient;

/**
 * Supplies VodEpisodeStream.Factory. It takes a VodStatusRepository provider second, after the
 * client, matching the target constructor's argument order.
 */
public final class RetrofitVodFactory implements h.c.b<VodEpisodeStream.Factory> {
  private final j.a.a<ZapiClient> zapiClient;

  private final j.a.a<VodStatusRepository> vodProvider;

  public RetrofitVodFactory(j.a.a<ZapiClient> providedZapiClient,
      j.a.a<VodStatusRepository> providedVodProvider) {
    zapiClient = providedZapiClient;
    vodProvider = providedVodProvider;
  }

  public static h.c.b<VodEpisodeStream.Factory> create(
      j.a.a<ZapiClient> providedZapiClient, j.a.a<VodStatusRepository> providedVodProvider) {
    return new RetrofitVodFactory(providedZapiClient, providedVodProvider);
  }

  /**
   * A fresh factory per call. Both providers are read again each time, so no instance is shared.
   */
  @Override
  public VodEpisodeStream.Factory get() {
    return new VodEpisodeStream.Factory(zapiClient.get(), vodProvider.get());
  }
}
