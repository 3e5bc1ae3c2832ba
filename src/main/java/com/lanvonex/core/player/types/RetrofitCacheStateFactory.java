package com.lanvonex.core.player.types;

import app.details.FragmentFactory;
import com.lanvonex.core.service.retrofit.ZapiClient;

/**
 * Supplies RecallPlayable.RecallPlayableFactory from a client provider and a FragmentFactory
 * provider. Their order must match the target constructor.
 */
public final class RetrofitCacheStateFactory implements h.c.b<RecallPlayable.RecallPlayableFactory> {
  private final j.a.a<ZapiClient> zapiClient;

  private final j.a.a<FragmentFactory> cacheProvider;

  public RetrofitCacheStateFactory(j.a.a<ZapiClient> providedZapiClient,
      j.a.a<FragmentFactory> providedCacheProvider) {
    zapiClient = providedZapiClient;
    cacheProvider = providedCacheProvider;
  }

  public static h.c.b<RecallPlayable.RecallPlayableFactory> create(
      j.a.a<ZapiClient> providedZapiClient, j.a.a<FragmentFactory> providedCacheProvider) {
    return new RetrofitCacheStateFactory(providedZapiClient, providedCacheProvider);
  }

  /**
   * A new factory per call. Both providers are queried again each time, so nothing is cached here.
   */
  @Override
  public RecallPlayable.RecallPlayableFactory get() {
    return new RecallPlayable.RecallPlayableFactory(zapiClient.get(), cacheProvider.get());
  }
}
