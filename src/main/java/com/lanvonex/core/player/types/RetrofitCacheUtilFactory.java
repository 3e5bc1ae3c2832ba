/*
 * Dagger factory for RecordingPlayable.RecordingPlayableFactory, which needs a DateFormatter in
 * addition to the client and the FragmentFactory. The three providers are stored by create or the
 * constructor and resolved only inside get.
 */
package com.lanvonex.core.player.types;

import app.details.FragmentFactory;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.DateFormatter;

public final class RetrofitCacheUtilFactory implements dagger.internal.Factory<RecordingPlayable.RecordingPlayableFactory> {
  private final javax.inject.Provider<ZapiClient> zapiClient;

  private final javax.inject.Provider<FragmentFactory> cacheProvider;

  /**
   * Provider of the DateFormatter handed to the recording factory as its third argument.
   */
  private final javax.inject.Provider<DateFormatter> settingsProvider;

  public RetrofitCacheUtilFactory(javax.inject.Provider<ZapiClient> providedZapiClient,
      javax.inject.Provider<FragmentFactory> providedCacheProvider, javax.inject.Provider<DateFormatter> providedSettingsProvider) {
    zapiClient = providedZapiClient;
    cacheProvider = providedCacheProvider;
    settingsProvider = providedSettingsProvider;
  }

  public static dagger.internal.Factory<RecordingPlayable.RecordingPlayableFactory> create(
      javax.inject.Provider<ZapiClient> providedZapiClient, javax.inject.Provider<FragmentFactory> providedCacheProvider,
      javax.inject.Provider<DateFormatter> providedSettingsProvider) {
    return new RetrofitCacheUtilFactory(providedZapiClient, providedCacheProvider, providedSettingsProvider);
  }

  @Override
  public RecordingPlayable.RecordingPlayableFactory get() {
    // Each call fetches all three dependencies and builds a new factory, passing them in the order
    // client, FragmentFactory, DateFormatter.
    return new RecordingPlayable.RecordingPlayableFactory(zapiClient.get(), cacheProvider.get(), settingsProvider.get());
  }
}
