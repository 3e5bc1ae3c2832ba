/*
 * Builds ProgramRecordingPresenter instances for the dependency graph: it keeps one Provider for
 * each of the 21 constructor parameters and, on each get(), asks every provider for a value and
 * passes the values on in constructor order. Each get() returns a new presenter; whether two
 * presenters share a dependency depends on what the providers hand out.
 */
package com.lanvonex.mobile.components.recording;

import androidx.fragment.app.FragmentManager;

import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelDataRepository;
import app.inject.localrecording.FetchLocalRecordingUseCase;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.di.factory.CancelRecordingUseCase;
import app.di.factory.RecordingInfoUseCase;
import app.di.factory.RecordingStateUseCase;
import app.di.factory.StopSeriesRecordingUseCase;
import app.recording.series.RecordingActionsProvider;
import app.recording.series.RecordingRepository;
import app.recording.series.SeriesRecordingRepository;
import app.util2.LocalBroadcastHelper;
import app.util2.StringResolver;

import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramRecordingPresenter_Factory implements Factory<ProgramRecordingPresenter> {
  /**
   * Field names do not follow the types they hold, so a provider reaches its constructor parameter
   * only through its position in get(); any reordering here must keep the argument order matching
   * the presenter constructor.
   */
  private final Provider<RecordingRepository> stateProvider;

  private final Provider<RecordingStateUseCase> recordingsListProvider;

  private final Provider<StopSeriesRecordingUseCase> channelProvider;

  private final Provider<RecordingInfoUseCase> programProvider;

  private final Provider<CancelRecordingUseCase> navigatorProvider;

  /**
   * Supplies the FragmentManager the presenter shows its bottom sheet with.
   */
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<RecallPolicy> toastProvider;

  /**
   * Supplies the ChannelDataRepository that goes both to the base class and to the presenter's own
   * channel-list subscription.
   */
  private final Provider<ChannelDataRepository> bottomSheetProvider;

  /**
   * Supplies the factory the presenter creates its action sheet from.
   */
  private final Provider<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> bottomSheetFactoryProvider;

  /**
   * Supplies the service starter that receives the rebuilt favorites order.
   */
  private final Provider<ZapiService.Starter> zapiProvider;

  private final Provider<LocalRecordingRepository> localRecordingProvider;

  private final Provider<RecordingActionsProvider> settingsProvider;

  private final Provider<WatchManager> retrofitProvider;

  private final Provider<ZapiExceptionMapper> callbackProvider;

  /**
   * Supplies the ChannelAvailabilityChecker given to the base class and also used for the channel
   * title in the undo message.
   */
  private final Provider<ChannelAvailabilityChecker> favoritesProvider;

  private final Provider<LocalBroadcastHelper> userProvider;

  private final Provider<SeriesRecordingRepository> formatterProvider;

  /**
   * Supplies the logo URL builder for the sheet header.
   */
  private final Provider<ChannelLogoUrlBuilder> channelLookupProvider;

  private final Provider<FetchLocalRecordingUseCase> bufferProvider;

  private final Provider<RemoveLocalRecordingUseCase> trackingProvider;

  /**
   * Only stores the providers; none of them is asked for a value until get() runs.
   */
  public ProgramRecordingPresenter_Factory(Provider<RecordingRepository> stateProvider,
      Provider<RecordingStateUseCase> recordingsListProvider,
      Provider<StopSeriesRecordingUseCase> channelProvider,
      Provider<RecordingInfoUseCase> programProvider,
      Provider<CancelRecordingUseCase> navigatorProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<StringResolver> stringResolverProvider, Provider<RecallPolicy> toastProvider,
      Provider<ChannelDataRepository> bottomSheetProvider,
      Provider<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> bottomSheetFactoryProvider,
      Provider<ZapiService.Starter> zapiProvider,
      Provider<LocalRecordingRepository> localRecordingProvider,
      Provider<RecordingActionsProvider> settingsProvider,
      Provider<WatchManager> retrofitProvider,
      Provider<ZapiExceptionMapper> callbackProvider,
      Provider<ChannelAvailabilityChecker> favoritesProvider,
      Provider<LocalBroadcastHelper> userProvider,
      Provider<SeriesRecordingRepository> formatterProvider,
      Provider<ChannelLogoUrlBuilder> channelLookupProvider,
      Provider<FetchLocalRecordingUseCase> bufferProvider,
      Provider<RemoveLocalRecordingUseCase> trackingProvider) {
    this.stateProvider = stateProvider;
    this.recordingsListProvider = recordingsListProvider;
    this.channelProvider = channelProvider;
    this.programProvider = programProvider;
    this.navigatorProvider = navigatorProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.toastProvider = toastProvider;
    this.bottomSheetProvider = bottomSheetProvider;
    this.bottomSheetFactoryProvider = bottomSheetFactoryProvider;
    this.zapiProvider = zapiProvider;
    this.localRecordingProvider = localRecordingProvider;
    this.settingsProvider = settingsProvider;
    this.retrofitProvider = retrofitProvider;
    this.callbackProvider = callbackProvider;
    this.favoritesProvider = favoritesProvider;
    this.userProvider = userProvider;
    this.formatterProvider = formatterProvider;
    this.channelLookupProvider = channelLookupProvider;
    this.bufferProvider = bufferProvider;
    this.trackingProvider = trackingProvider;
  }

  /**
   * Asks all providers again on each call and passes their values in the presenter constructor's
   * order: repository, four use cases, fragment manager, string resolver, recall policy, channel
   * repository, sheet factory, service starter, local recording repository, actions provider,
   * watch manager, exception mapper, availability checker, broadcast helper, series repository,
   * logo builder and the two local recording use cases.
   */
  @Override
  public ProgramRecordingPresenter get() {
    return new ProgramRecordingPresenter(stateProvider.get(), recordingsListProvider.get(), channelProvider.get(), programProvider.get(), navigatorProvider.get(), fragmentManagerProvider.get(), stringResolverProvider.get(), toastProvider.get(), bottomSheetProvider.get(), bottomSheetFactoryProvider.get(), zapiProvider.get(), localRecordingProvider.get(), settingsProvider.get(), retrofitProvider.get(), callbackProvider.get(), favoritesProvider.get(), userProvider.get(), formatterProvider.get(), channelLookupProvider.get(), bufferProvider.get(), trackingProvider.get());
  }

  /**
   * Static entry point with the same parameters and order as the constructor, returned as the
   * Factory interface.
   */
  public static Factory<ProgramRecordingPresenter> create(Provider<RecordingRepository> stateProvider,
      Provider<RecordingStateUseCase> recordingsListProvider,
      Provider<StopSeriesRecordingUseCase> channelProvider,
      Provider<RecordingInfoUseCase> programProvider,
      Provider<CancelRecordingUseCase> navigatorProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<StringResolver> stringResolverProvider, Provider<RecallPolicy> toastProvider,
      Provider<ChannelDataRepository> bottomSheetProvider,
      Provider<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> bottomSheetFactoryProvider,
      Provider<ZapiService.Starter> zapiProvider,
      Provider<LocalRecordingRepository> localRecordingProvider,
      Provider<RecordingActionsProvider> settingsProvider,
      Provider<WatchManager> retrofitProvider,
      Provider<ZapiExceptionMapper> callbackProvider,
      Provider<ChannelAvailabilityChecker> favoritesProvider,
      Provider<LocalBroadcastHelper> userProvider,
      Provider<SeriesRecordingRepository> formatterProvider,
      Provider<ChannelLogoUrlBuilder> channelLookupProvider,
      Provider<FetchLocalRecordingUseCase> bufferProvider,
      Provider<RemoveLocalRecordingUseCase> trackingProvider) {
    return new ProgramRecordingPresenter_Factory(stateProvider, recordingsListProvider, channelProvider, programProvider, navigatorProvider, fragmentManagerProvider, stringResolverProvider, toastProvider, bottomSheetProvider, bottomSheetFactoryProvider, zapiProvider, localRecordingProvider, settingsProvider, retrofitProvider, callbackProvider, favoritesProvider, userProvider, formatterProvider, channelLookupProvider, bufferProvider, trackingProvider);
  }
}
