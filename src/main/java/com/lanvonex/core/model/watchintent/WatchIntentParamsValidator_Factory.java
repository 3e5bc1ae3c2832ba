/*
 * Dagger factory for WatchIntentParamsValidator that holds four providers, for channel data,
 * RecallPolicy, network state and channel availability. Each get call pulls one value from each
 * provider and passes them by position to the validator constructor.
 */
package com.lanvonex.core.model.watchintent;

import com.lanvonex.core.util.RecallPolicy;

import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelDataRepository;
import app.util2.NetworkMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchIntentParamsValidator_Factory implements Factory<WatchIntentParamsValidator> {
  private final Provider<ChannelDataRepository> channelsDataSourceProvider;

  private final Provider<RecallPolicy> programInfoHelperProvider;

  private final Provider<NetworkMonitor> connectivityProvider;

  private final Provider<ChannelAvailabilityChecker> channelFieldProvider;

  /**
   * Only stores the providers; none is called until get, so building this factory does not require
   * its dependencies to exist yet.
   */
  public WatchIntentParamsValidator_Factory(
      Provider<ChannelDataRepository> channelsDataSourceProvider,
      Provider<RecallPolicy> programInfoHelperProvider,
      Provider<NetworkMonitor> connectivityProvider,
      Provider<ChannelAvailabilityChecker> channelFieldProvider) {
    this.channelsDataSourceProvider = channelsDataSourceProvider;
    this.programInfoHelperProvider = programInfoHelperProvider;
    this.connectivityProvider = connectivityProvider;
    this.channelFieldProvider = channelFieldProvider;
  }

  @Override
  public WatchIntentParamsValidator get() {
    // Arguments follow the constructor's parameter order. A fresh validator is built per call, and
    // it shares dependencies with other objects only if the providers themselves return shared
    // instances.
    return new WatchIntentParamsValidator(
        channelsDataSourceProvider.get(),
        programInfoHelperProvider.get(),
        connectivityProvider.get(),
        channelFieldProvider.get());
  }

  /**
   * Static entry point that returns a new factory around the given providers on each call.
   */
  public static Factory<WatchIntentParamsValidator> create(
      Provider<ChannelDataRepository> channelsDataSourceProvider,
      Provider<RecallPolicy> programInfoHelperProvider,
      Provider<NetworkMonitor> connectivityProvider,
      Provider<ChannelAvailabilityChecker> channelFieldProvider) {
    return new WatchIntentParamsValidator_Factory(
        channelsDataSourceProvider,
        programInfoHelperProvider,
        connectivityProvider,
        channelFieldProvider);
  }
}
