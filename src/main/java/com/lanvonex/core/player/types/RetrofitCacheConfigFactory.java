package com.lanvonex.core.player.types;

import app.details.FragmentFactory;
import com.lanvonex.core.service.retrofit.ZapiClient;

/**
 * Supplies LiveStreamPlayable.LiveStreamPlayableFactory. The providers are passed on in
 * constructor order: client, then FragmentFactory, matching the target constructor.
 */
public final class RetrofitCacheConfigFactory implements h.c.b<LiveStreamPlayable.LiveStreamPlayableFactory> {
  private final j.a.a<ZapiClient> zapiClient;

  private final j.a.a<FragmentFactory> cacheProvider;

  public RetrofitCacheConfigFactory(j.a.a<ZapiClient> providedZapiClient,
      j.a.a<FragmentFactory> providedCacheProvider) {
    zapiClient = providedZapiClient;
    cacheProvider = providedCacheProvider;
  }

  public static h.c.b<LiveStreamPlayable.LiveStreamPlayableFactory> create(
      j.a.a<ZapiClient> providedZapiClient, j.a.a<FragmentFactory> providedCacheProvider) {
    return new RetrofitCacheConfigFactory(providedZapiClient, providedCacheProvider);
  }

  /**
   * Builds a fresh factory on every call, reading both providers each time, so no instance is
   * shared between callers.
   */
  @Override
  public LiveStreamPlayable.LiveStreamPlayableFactory get() {
    return new LiveStreamPlayable.LiveStreamPlayableFactory(zapiClient.get(), cacheProvider.get());
  }
}
