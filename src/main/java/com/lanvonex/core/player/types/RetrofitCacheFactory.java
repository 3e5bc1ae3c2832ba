/*
 * Supplies AvodPlayable.AvodPlayableFactory instances to Dagger, built from a ZapiClient and a
 * FragmentFactory taken from the stored providers.
 */
package com.lanvonex.core.player.types;

import app.details.FragmentFactory;
import com.lanvonex.core.service.retrofit.ZapiClient;

public final class RetrofitCacheFactory implements dagger.internal.Factory<AvodPlayable.AvodPlayableFactory> {
  private final javax.inject.Provider<ZapiClient> zapiClient;

  private final javax.inject.Provider<FragmentFactory> cacheProvider;

  public RetrofitCacheFactory(javax.inject.Provider<ZapiClient> providedZapiClient,
      javax.inject.Provider<FragmentFactory> providedCacheProvider) {
    zapiClient = providedZapiClient;
    cacheProvider = providedCacheProvider;
  }

  public static dagger.internal.Factory<AvodPlayable.AvodPlayableFactory> create(
      javax.inject.Provider<ZapiClient> providedZapiClient, javax.inject.Provider<FragmentFactory> providedCacheProvider) {
    // Only stores the providers; no dependency is fetched until get is called.
    return new RetrofitCacheFactory(providedZapiClient, providedCacheProvider);
  }

  @Override
  public AvodPlayable.AvodPlayableFactory get() {
    // Each get fetches both dependencies afresh and passes them in constructor order, client first
    // and then the FragmentFactory, so every call yields a new factory.
    return new AvodPlayable.AvodPlayableFactory(zapiClient.get(), cacheProvider.get());
  }
}
