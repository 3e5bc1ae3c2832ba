/*
 * Dagger factory for WatchIntentFactory. It stores twenty-four providers at construction and, on
 * each get call, pulls one value from every provider and passes them by position to the
 * WatchIntentFactory constructor. Nothing is resolved while the factory is built, so dependencies
 * are requested only when get runs. The static create method is the usual entry point and wraps
 * the same providers in a new instance. The StreamTypeResolver and WatchIntentParamsValidator
 * providers can be the factories for those types in this package, since a Dagger Factory is itself
 * a Provider.
 */
package com.lanvonex.core.model.watchintent;

import com.lanvonex.core.player.types.AvodPlayable.AvodPlayableFactory;
import com.lanvonex.core.player.types.LiveStreamPlayable.LiveStreamPlayableFactory;
import com.lanvonex.core.player.types.OfflineRecordingPlayable.OfflineRecordingPlayableFactory;
import com.lanvonex.core.player.types.RecallPlayable.RecallPlayableFactory;
import com.lanvonex.core.player.types.RecordingPlayable.RecordingPlayableFactory;
import com.lanvonex.core.player.types.TimeshiftStream.TimeshiftFactory;
import com.lanvonex.core.player.types.TvodRentalStream.TvodRentalFactory;
import com.lanvonex.core.player.types.TvodTrailerStream.TvodTrailerFactory;
import com.lanvonex.core.player.types.VodEpisodeStream;
import com.lanvonex.core.player.types.VodMovieStream;
import com.lanvonex.core.player.types.VodTrailerStream;
import com.lanvonex.core.service.retrofit.ZapiApi;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.ThumbnailUrlBuilder;

import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelDataRepository;
import app.util2.NetworkMonitor;
import app.language.LanguageResolver;
import app.util2.VersionChecker;
import app.player.access.AccessPolicy;
import app.di.presenter.WatchRequestDrmCapabilitiesFactory;
import app.inject.download.DownloadDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchIntentFactory_Factory implements Factory<WatchIntentFactory> {
  /**
   * Like every field here, this is a Provider rather than a value, so the repository is obtained
   * on each get and never cached by this factory.
   */
  private final Provider<ChannelDataRepository> channelsDataSourceProvider;

  private final Provider<NetworkMonitor> connectivityProvider;

  /**
   * Can be filled by StreamTypeResolver_Factory.create, which builds a new resolver on every get.
   */
  private final Provider<StreamTypeResolver> streamTypeResolverProvider;

  /**
   * Can be filled by WatchIntentParamsValidator_Factory. That validator takes
   * ChannelDataRepository, RecallPolicy, NetworkMonitor and ChannelAvailabilityChecker, the same
   * types held here, so whether both receive one shared instance depends on how those providers
   * are scoped.
   */
  private final Provider<WatchIntentParamsValidator> watchIntentParamsValidatorProvider;

  /**
   * Supplies the ZapiApi retrofit interface from com.lanvonex.core.service.retrofit; like the
   * others, it is requested only inside get.
   */
  private final Provider<ZapiApi> zapiInterfaceProvider;

  private final Provider<RecallPolicy> programInfoHelperProvider;

  private final Provider<LanguageResolver> languageProvider;

  /**
   * This provider and the next ten each supply one factory type from
   * com.lanvonex.core.player.types, from the live stream factory through the offline recording
   * factory.
   */
  private final Provider<LiveStreamPlayableFactory> livePlayableFactoryProvider;

  private final Provider<RecordingPlayableFactory> recordingPlayableFactoryProvider;

  private final Provider<RecallPlayableFactory> recallPlayableFactoryProvider;

  private final Provider<TimeshiftFactory> timeshiftPlayableFactoryProvider;

  private final Provider<AvodPlayableFactory> avodPlayableFactoryProvider;

  private final Provider<TvodRentalFactory> tvodRentalPlayableFactoryProvider;

  private final Provider<TvodTrailerFactory> tvodTrailerPlayableFactoryProvider;

  /**
   * The three VOD stream factories are nested Factory types of VodTrailerStream, VodMovieStream
   * and VodEpisodeStream rather than top-level classes.
   */
  private final Provider<VodTrailerStream.Factory> vodTrailerPlayableFactoryProvider;

  private final Provider<VodMovieStream.Factory> vodMoviePlayableFactoryProvider;

  private final Provider<VodEpisodeStream.Factory> vodEpisodePlayableFactoryProvider;

  private final Provider<OfflineRecordingPlayableFactory> localRecordingPlayableFactoryProvider;

  private final Provider<WatchRequestDrmCapabilitiesFactory> watchRequestDrmCapabilitiesProvider;

  private final Provider<AccessPolicy> streamParamsFactoryProvider;

  private final Provider<ThumbnailUrlBuilder> zapiImageUrlFactoryProvider;

  /**
   * Supplies a ChannelAvailabilityChecker, the fourth type this factory shares with the validator
   * factory's inputs.
   */
  private final Provider<ChannelAvailabilityChecker> channelFieldProvider;

  /**
   * Supplies the DownloadDataSource from app.inject.download, obtained only on get like every
   * other dependency.
   */
  private final Provider<DownloadDataSource> downloadDataSourceProvider;

  /**
   * This is the last provider in every list here; it must stay last in the constructor, in get and
   * in create so that positions line up.
   */
  private final Provider<VersionChecker> androidOSProvider;

  /**
   * Only stores the providers and calls none of them, so a null or failing provider is not noticed
   * until get runs.
   */
  public WatchIntentFactory_Factory(
      Provider<ChannelDataRepository> channelsDataSourceProvider,
      Provider<NetworkMonitor> connectivityProvider,
      Provider<StreamTypeResolver> streamTypeResolverProvider,
      Provider<WatchIntentParamsValidator> watchIntentParamsValidatorProvider,
      Provider<ZapiApi> zapiInterfaceProvider,
      Provider<RecallPolicy> programInfoHelperProvider,
      Provider<LanguageResolver> languageProvider,
      Provider<LiveStreamPlayableFactory> livePlayableFactoryProvider,
      Provider<RecordingPlayableFactory> recordingPlayableFactoryProvider,
      Provider<RecallPlayableFactory> recallPlayableFactoryProvider,
      Provider<TimeshiftFactory> timeshiftPlayableFactoryProvider,
      Provider<AvodPlayableFactory> avodPlayableFactoryProvider,
      Provider<TvodRentalFactory> tvodRentalPlayableFactoryProvider,
      Provider<TvodTrailerFactory> tvodTrailerPlayableFactoryProvider,
      Provider<VodTrailerStream.Factory> vodTrailerPlayableFactoryProvider,
      Provider<VodMovieStream.Factory> vodMoviePlayableFactoryProvider,
      Provider<VodEpisodeStream.Factory> vodEpisodePlayableFactoryProvider,
      Provider<OfflineRecordingPlayableFactory> localRecordingPlayableFactoryProvider,
      Provider<WatchRequestDrmCapabilitiesFactory> watchRequestDrmCapabilitiesProvider,
      Provider<AccessPolicy> streamParamsFactoryProvider,
      Provider<ThumbnailUrlBuilder> zapiImageUrlFactoryProvider,
      Provider<ChannelAvailabilityChecker> channelFieldProvider,
      Provider<DownloadDataSource> downloadDataSourceProvider,
      Provider<VersionChecker> androidOSProvider) {
    // Each field is final and set once, so the factory holds no other state and can be shared
    // between callers.
    this.channelsDataSourceProvider = channelsDataSourceProvider;
    this.connectivityProvider = connectivityProvider;
    this.streamTypeResolverProvider = streamTypeResolverProvider;
    this.watchIntentParamsValidatorProvider = watchIntentParamsValidatorProvider;
    this.zapiInterfaceProvider = zapiInterfaceProvider;
    this.programInfoHelperProvider = programInfoHelperProvider;
    this.languageProvider = languageProvider;
    this.livePlayableFactoryProvider = livePlayableFactoryProvider;
    this.recordingPlayableFactoryProvider = recordingPlayableFactoryProvider;
    this.recallPlayableFactoryProvider = recallPlayableFactoryProvider;
    this.timeshiftPlayableFactoryProvider = timeshiftPlayableFactoryProvider;
    this.avodPlayableFactoryProvider = avodPlayableFactoryProvider;
    this.tvodRentalPlayableFactoryProvider = tvodRentalPlayableFactoryProvider;
    this.tvodTrailerPlayableFactoryProvider = tvodTrailerPlayableFactoryProvider;
    this.vodTrailerPlayableFactoryProvider = vodTrailerPlayableFactoryProvider;
    this.vodMoviePlayableFactoryProvider = vodMoviePlayableFactoryProvider;
    this.vodEpisodePlayableFactoryProvider = vodEpisodePlayableFactoryProvider;
    this.localRecordingPlayableFactoryProvider = localRecordingPlayableFactoryProvider;
    this.watchRequestDrmCapabilitiesProvider = watchRequestDrmCapabilitiesProvider;
    this.streamParamsFactoryProvider = streamParamsFactoryProvider;
    this.zapiImageUrlFactoryProvider = zapiImageUrlFactoryProvider;
    this.channelFieldProvider = channelFieldProvider;
    this.downloadDataSourceProvider = downloadDataSourceProvider;
    this.androidOSProvider = androidOSProvider;
  }

  /**
   * Calls every provider's get in constructor order. Each call may return a new or a shared
   * instance, depending on that provider, and an exception from any provider aborts the whole
   * construction.
   */
  @Override
  public WatchIntentFactory get() {
    // Arguments are positional, so they must follow the WatchIntentFactory constructor's parameter
    // order exactly.
    return new WatchIntentFactory(
        channelsDataSourceProvider.get(),
        connectivityProvider.get(),
        streamTypeResolverProvider.get(),
        watchIntentParamsValidatorProvider.get(),
        zapiInterfaceProvider.get(),
        programInfoHelperProvider.get(),
        languageProvider.get(),
        livePlayableFactoryProvider.get(),
        recordingPlayableFactoryProvider.get(),
        recallPlayableFactoryProvider.get(),
        timeshiftPlayableFactoryProvider.get(),
        avodPlayableFactoryProvider.get(),
        tvodRentalPlayableFactoryProvider.get(),
        tvodTrailerPlayableFactoryProvider.get(),
        vodTrailerPlayableFactoryProvider.get(),
        vodMoviePlayableFactoryProvider.get(),
        vodEpisodePlayableFactoryProvider.get(),
        localRecordingPlayableFactoryProvider.get(),
        watchRequestDrmCapabilitiesProvider.get(),
        streamParamsFactoryProvider.get(),
        zapiImageUrlFactoryProvider.get(),
        channelFieldProvider.get(),
        downloadDataSourceProvider.get(),
            androidOSProvider.get());
  }

  /**
   * Static entry point taking the same twenty-four providers in the same order as the constructor.
   * Unlike WatchIntentParamsFactory_Factory, it returns a new instance on every call instead of a
   * cached one, because each caller passes its own providers.
   */
  public static Factory<WatchIntentFactory> create(
      Provider<ChannelDataRepository> channelsDataSourceProvider,
      Provider<NetworkMonitor> connectivityProvider,
      Provider<StreamTypeResolver> streamTypeResolverProvider,
      Provider<WatchIntentParamsValidator> watchIntentParamsValidatorProvider,
      Provider<ZapiApi> zapiInterfaceProvider,
      Provider<RecallPolicy> programInfoHelperProvider,
      Provider<LanguageResolver> languageProvider,
      Provider<LiveStreamPlayableFactory> livePlayableFactoryProvider,
      Provider<RecordingPlayableFactory> recordingPlayableFactoryProvider,
      Provider<RecallPlayableFactory> recallPlayableFactoryProvider,
      Provider<TimeshiftFactory> timeshiftPlayableFactoryProvider,
      Provider<AvodPlayableFactory> avodPlayableFactoryProvider,
      Provider<TvodRentalFactory> tvodRentalPlayableFactoryProvider,
      Provider<TvodTrailerFactory> tvodTrailerPlayableFactoryProvider,
      Provider<VodTrailerStream.Factory> vodTrailerPlayableFactoryProvider,
      Provider<VodMovieStream.Factory> vodMoviePlayableFactoryProvider,
      Provider<VodEpisodeStream.Factory> vodEpisodePlayableFactoryProvider,
      Provider<OfflineRecordingPlayableFactory> localRecordingPlayableFactoryProvider,
      Provider<WatchRequestDrmCapabilitiesFactory> watchRequestDrmCapabilitiesProvider,
      Provider<AccessPolicy> streamParamsFactoryProvider,
      Provider<ThumbnailUrlBuilder> zapiImageUrlFactoryProvider,
      Provider<ChannelAvailabilityChecker> channelFieldProvider,
      Provider<DownloadDataSource> downloadDataSourceProvider,
      Provider<VersionChecker> androidOSProvider) {
    // Forwards the providers unchanged, so create and the public constructor produce equivalent
    // factories.
    return new WatchIntentFactory_Factory(
        channelsDataSourceProvider,
        connectivityProvider,
        streamTypeResolverProvider,
        watchIntentParamsValidatorProvider,
        zapiInterfaceProvider,
        programInfoHelperProvider,
        languageProvider,
        livePlayableFactoryProvider,
        recordingPlayableFactoryProvider,
        recallPlayableFactoryProvider,
        timeshiftPlayableFactoryProvider,
        avodPlayableFactoryProvider,
        tvodRentalPlayableFactoryProvider,
        tvodTrailerPlayableFactoryProvider,
        vodTrailerPlayableFactoryProvider,
        vodMoviePlayableFactoryProvider,
        vodEpisodePlayableFactoryProvider,
        localRecordingPlayableFactoryProvider,
        watchRequestDrmCapabilitiesProvider,
        streamParamsFactoryProvider,
        zapiImageUrlFactoryProvider,
        channelFieldProvider,
        downloadDataSourceProvider, androidOSProvider);
  }
}
