package com.lanvonex.core.player.types;

import app.details.FragmentFactory;
import com.lanvonex.core.service.retrofit.ZapiClient;

/**
 * Supplies AvodPlayable.AvodPlayableFactory from two providers. Arguments go to the target
 * constructor in this order: client first, FragmentFactory provider second.
 */
public final class RetrofitCacheFactory implements h.c.b<AvodPlayable.AvodPlayableFactory> {
  private final j.a.a<ZapiClient> zapiClient;

  private final j.a.a<FragmentFactory> cacheProvider;

  public RetrofitCacheFactory(j.a.a<ZapiClient> providedZapiClient,
      j.a.a<FragmentFactory> providedCacheProvider) {
    zapiClient = providedZapiClient;
    cacheProvider = providedCacheProvider;
  }

  public static h.c.b<AvodPlayable.AvodPlayableFactory> create(
      j.a.a<ZapiClient> providedZapiClient, j.a.a<FragmentFactory> providedCacheProvider) {
    return new RetrofitCacheFactory(providedZapiClient, providedCacheProvider);
  }

  /**
   * Every call asks both providers again and returns a new factory. Nothing is kept between calls.
   */
  @Override
  public AvodPlayable.AvodPlayableFactory get() {
    return new AvodPlayable.AvodPlayableFactory(zapiClient.get(), cacheProvider.get());
  }
}
