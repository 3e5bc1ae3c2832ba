package com.lanvonex.core.player.types;

import app.details.FragmentFactory;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.DateFormatter;

/**
 * Supplies RecordingPlayable.RecordingPlayableFactory. Unlike the other playable factories it
 * takes a third provider, DateFormatter, which must stay last to match the target constructor's
 * argument order.
 */
public final class RetrofitCacheUtilFactory implements h.c.b<RecordingPlayable.RecordingPlayableFactory> {
  private final j.a.a<ZapiClient> zapiClient;

  private final j.a.a<FragmentFactory> cacheProvider;

  private final j.a.a<DateFormatter> settingsProvider;

  public RetrofitCacheUtilFactory(j.a.a<ZapiClient> providedZapiClient,
      j.a.a<FragmentFactory> providedCacheProvider, j.a.a<DateFormatter> providedSettingsProvider) {
    zapiClient = providedZapiClient;
    cacheProvider = providedCacheProvider;
    settingsProvider = providedSettingsProvider;
  }

  public static h.c.b<RecordingPlayable.RecordingPlayableFactory> create(
      j.a.a<ZapiClient> providedZapiClient, j.a.a<FragmentFactory> providedCacheProvider,
      j.a.a<DateFormatter> providedSettingsProvider) {
    return new RetrofitCacheUtilFactory(providedZapiClient, providedCacheProvider, providedSettingsProvider);
  }

  /**
   * Every call reads all three providers again and returns a new factory. No instance is held
   * between calls.
   */
  @Override
  public RecordingPlayable.RecordingPlayableFactory get() {
    return new RecordingPlayable.RecordingPlayableFactory(zapiClient.get(), cacheProvider.get(), settingsProvider.get());
  }
}
