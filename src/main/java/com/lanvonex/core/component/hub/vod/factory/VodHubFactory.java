/*
 * Dagger factory that builds a new SubscriptionTerms from the AppSettings and Clock instances
 * supplied by its two providers.
 */
package com.lanvonex.core.component.hub.vod.factory;

import app.base.AppSettings;
import app.util2.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodHubFactory implements Factory<SubscriptionTerms> {
  private final Provider<AppSettings> sourceProvider;
  private final Provider<Clock> cacheProvider;

  public VodHubFactory(Provider<AppSettings> sourceProvider, Provider<Clock> cacheProvider) {
    this.sourceProvider = sourceProvider;
    this.cacheProvider = cacheProvider;
  }

  public static Factory<SubscriptionTerms>
      create(Provider<AppSettings> sourceProvider, Provider<Clock> cacheProvider) {
    return new VodHubFactory(sourceProvider, cacheProvider);
  }

  @Override
  public SubscriptionTerms get() {
    // No instance is cached here; each call resolves both providers and constructs a fresh object.
    return new SubscriptionTerms(sourceProvider.get(), cacheProvider.get());
  }
}
