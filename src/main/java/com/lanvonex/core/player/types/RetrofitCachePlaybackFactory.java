/*
 * Dagger factory for TimeshiftStream.TimeshiftFactory. It keeps a ZapiClient provider and a
 * FragmentFactory provider and defers resolving them until get, which builds a new
 * TimeshiftFactory from the two values on each call.
 */
package com.lanvonex.core.player.types;

import app.details.FragmentFactory;
import com.lanvonex.core.service.retrofit.ZapiClient;

public final class RetrofitCachePlaybackFactory implements dagger.internal.Factory<TimeshiftStream.TimeshiftFactory> {
  private final javax.inject.Provider<ZapiClient> zapiClient;

  private final javax.inject.Provider<FragmentFactory> cacheProvider;

  public RetrofitCachePlaybackFactory(javax.inject.Provider<ZapiClient> providedZapiClient,
      javax.inject.Provider<FragmentFactory> providedCacheProvider) {
    zapiClient = providedZapiClient;
    cacheProvider = providedCacheProvider;
  }

  public static dagger.internal.Factory<TimeshiftStream.TimeshiftFactory> create(
      javax.inject.Provider<ZapiClient> providedZapiClient, javax.inject.Provider<FragmentFactory> providedCacheProvider) {
    return new RetrofitCachePlaybackFactory(providedZapiClient, providedCacheProvider);
  }

  @Override
  public TimeshiftStream.TimeshiftFactory get() {
    // Nothing is cached here, so two get calls give two distinct factory objects.
    return new TimeshiftStream.TimeshiftFactory(zapiClient.get(), cacheProvider.get());
  }
}
