/*
 * Dagger factory that creates a LiveStreamPlayable.LiveStreamPlayableFactory from a ZapiClient
 * provider and a FragmentFactory provider. create and the constructor only store the two
 * providers, so the graph can be wired before either dependency exists.
 */
package com.lanvonex.core.player.types;

import app.details.FragmentFactory;
import com.lanvonex.core.service.retrofit.ZapiClient;

public final class RetrofitCacheConfigFactory implements dagger.internal.Factory<LiveStreamPlayable.LiveStreamPlayableFactory> {
  private final javax.inject.Provider<ZapiClient> zapiClient;

  private final javax.inject.Provider<FragmentFactory> cacheProvider;

  public RetrofitCacheConfigFactory(javax.inject.Provider<ZapiClient> providedZapiClient,
      javax.inject.Provider<FragmentFactory> providedCacheProvider) {
    zapiClient = providedZapiClient;
    cacheProvider = providedCacheProvider;
  }

  public static dagger.internal.Factory<LiveStreamPlayable.LiveStreamPlayableFactory> create(
      javax.inject.Provider<ZapiClient> providedZapiClient, javax.inject.Provider<FragmentFactory> providedCacheProvider) {
    return new RetrofitCacheConfigFactory(providedZapiClient, providedCacheProvider);
  }

  @Override
  public LiveStreamPlayable.LiveStreamPlayableFactory get() {
    // Both providers are resolved on every call and a new factory is returned each time; any
    // sharing of the arguments comes from how the providers are scoped.
    return new LiveStreamPlayable.LiveStreamPlayableFactory(zapiClient.get(), cacheProvider.get());
  }
}
