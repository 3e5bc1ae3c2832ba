/*
 * Builds RecallPlayable.RecallPlayableFactory objects for Dagger from a ZapiClient provider and a
 * FragmentFactory provider stored at construction.
 */
package com.lanvonex.core.player.types;

import app.details.FragmentFactory;
import com.lanvonex.core.service.retrofit.ZapiClient;

public final class RetrofitCacheStateFactory implements dagger.internal.Factory<RecallPlayable.RecallPlayableFactory> {
  private final javax.inject.Provider<ZapiClient> zapiClient;

  private final javax.inject.Provider<FragmentFactory> cacheProvider;

  public RetrofitCacheStateFactory(javax.inject.Provider<ZapiClient> providedZapiClient,
      javax.inject.Provider<FragmentFactory> providedCacheProvider) {
    zapiClient = providedZapiClient;
    cacheProvider = providedCacheProvider;
  }

  public static dagger.internal.Factory<RecallPlayable.RecallPlayableFactory> create(
      javax.inject.Provider<ZapiClient> providedZapiClient, javax.inject.Provider<FragmentFactory> providedCacheProvider) {
    // The static create does the same as the constructor and gives generated wiring one entry
    // point.
    return new RetrofitCacheStateFactory(providedZapiClient, providedCacheProvider);
  }

  @Override
  public RecallPlayable.RecallPlayableFactory get() {
    // Resolves both providers per call, so every returned factory is a new object.
    return new RecallPlayable.RecallPlayableFactory(zapiClient.get(), cacheProvider.get());
  }
}
