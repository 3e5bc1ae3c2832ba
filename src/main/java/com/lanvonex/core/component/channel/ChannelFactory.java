/*
 * Dagger factory that builds a new ChannelLogoUrlBuilder on every get(), resolving the
 * SessionStore and ChannelQualityProvider at that call. create only wraps the two providers, so
 * nothing is resolved until get() runs.
 */
package com.lanvonex.core.component.channel;

import app.channel.data.ChannelQualityProvider;
import app.prefs.SessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelFactory implements	Factory<ChannelLogoUrlBuilder> {
  private final Provider<SessionStore> storeProvider;
  private final Provider<ChannelQualityProvider> serviceProvider;

  public ChannelFactory(Provider<SessionStore> storeProvider, Provider<ChannelQualityProvider> serviceProvider) {
    this.storeProvider = storeProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ChannelLogoUrlBuilder get() {
    return new ChannelLogoUrlBuilder(storeProvider.get(), serviceProvider.get());
  }

  public static Factory<ChannelLogoUrlBuilder> create(Provider<SessionStore> storeProvider, Provider<ChannelQualityProvider> serviceProvider) {
    return new ChannelFactory(storeProvider, serviceProvider);
  }
}
