package com.lanvonex.core.player.types;

import app.details.FragmentFactory;
import com.lanvonex.core.service.retrofit.ZapiClient;

/**
 * Supplies TimeshiftStream.TimeshiftFactory from a client provider and a FragmentFactory provider,
 * passed on in that order to the target constructor.
 */
public final class RetrofitCachePlaybackFactory implements h.c.b<TimeshiftStream.TimeshiftFactory> {
  private final j.a.a<ZapiClient> zapiClient;

  private final j.a.a<FragmentFactory> cacheProvider;

  public RetrofitCachePlaybackFactory(j.a.a<ZapiClient> providedZapiClient,
      j.a.a<FragmentFactory> providedCacheProvider) {
    zapiClient = providedZapiClient;
    cacheProvider = providedCacheProvider;
  }

  public static h.c.b<TimeshiftStream.TimeshiftFactory> create(
      j.a.a<ZapiClient> providedZapiClient, j.a.a<FragmentFactory> providedCacheProvider) {
    return new RetrofitCachePlaybackFactory(providedZapiClient, providedCacheProvider);
  }

  /**
   * Returns a new factory on each call, asking both providers again, so nothing is reused across
   * calls.
   */
  @Override
  public TimeshiftStream.TimeshiftFactory get() {
    return new TimeshiftStream.TimeshiftFactory(zapiClient.get(), cacheProvider.get());
  }
}
