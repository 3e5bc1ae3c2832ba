package app.di.component;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import app.base.AppSettings;
import app.FeatureFlags;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelDataRepository;
import app.channel.data.ChannelQualityProvider;
import app.util2.ChannelCursorReader;
import app.di.main.AppComponent;
import app.recording.series.RecordingRepository;
import app.domain.recording.RecordingStatusProvider;
import app.domain.recording.ZapiRecordingDataSource;
import app.domain.recording.availability.RecordingAvailabilityChecker;
import app.domain.usecase.recording.RecordingActionsUseCase;
import app.di.factory.RecordingInfoUseCase;
import app.di.factory.RemoveRecordingsUseCase;
import app.di.factory.StopSeriesRecordingUseCase;
import hub.teasercollection.LocalRecordingTeaserMapper;
import app.domain.usecase.teasercollection.data.RecordingTeaserDataSource;
import app.domain.usecase.teasercollection.data.RecordingTeaserFilter;
import hub.teasercollection.RemovedTeaserStateTracker;
import app.domain.usecase.teasercollection.data.TeaserCollectionPresenter;
import app.domain.usecase.teasercollection.data.TeaserCollectionRepository;
import hub.teasercollection.TeaserCollectionTitleMapper;
import hub.teasercollection.TeaserCollectionZapiDataSource;
import app.feature.badge.map.AvodTeaserFactory;
import app.feature.badge.map.DefaultTeaserFactory;
import app.feature.badge.map.HubTeaserConverter;
import app.feature.badge.map.HubTeaserMapper;
import app.feature.badge.map.ProgramTeaserConverter;
import app.feature.badge.map.ProgramTeaserMapper;
import app.feature.badge.map.RecordingTeaserConverter;
import app.feature.badge.map.SeriesTeaserMapper;
import app.feature.badge.map.TeaserFactoryDispatcher;
import app.feature.badge.map.TvMetaChannelTeaserFactory;
import app.feature.badge.map.VodMovieTeaserFactory;
import app.feature.badge.map.VodSeriesTeaserFactory;
import app.feature.youthpin.YouthPinPresenter;
import app.fragment.BaseFragmentMembersInjector;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.player.api.PlaybackSession;
import app.prefs.SessionStore;
import app.ui.hub.lane.LaneController;
import app.util2.ChannelRowMapper;
import app.util2.Clock;
import app.util2.DateFormatter;
import app.util2.LeakCanaryController;
import app.util2.LocalBroadcastHelper;
import app.util2.NetworkMonitor;
import app.util2.OrientationProvider;
import app.util2.PlayServicesChecker;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import app.util2.VersionChecker;
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.component.hub.vod.detail.VodMovieDetailsViewStateFactory;
import com.lanvonex.core.component.hub.vod.repository.VodSubscriptionRepository;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.util.m1.Logger;
import com.lanvonex.core.views.live.LiveProgressTimePresenter;
import com.lanvonex.core.views.live.RecordingPresenter;
import com.lanvonex.mobile.components.hub.options.FilterAndSortDialog;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolderPresenter;
import com.lanvonex.mobile.image.MarqueeSizer;
import com.lanvonex.mobile.hub.RecordingsUpsellFragment;
import com.lanvonex.mobile.hubcontent.HubContentFragment;
import com.lanvonex.mobile.hubcontent.HubMembersInjector;
import dagger.internal.Preconditions;

/**
 * Fragment members injector for the hub screens. Every app-wide dependency is read from
 * appComponent2 each time it is needed, and each value is checked for null before use. Nothing
 * read that way is cached in this class. Objects built here with new belong only to the one
 * injection call that built them.
 */
public final class FragmentComponentImpl implements MainComponent {
	private javax.inject.Provider<ZapiClient> retrofitServiceProvider;
	private javax.inject.Provider<ZapiService2> zapiServiceProvider;
	private javax.inject.Provider<RecordingRepository> recordingRepositoryProvider;
	private javax.inject.Provider<RemoveRecordingsUseCase> removeRecordingsUseCaseProvider;
	private javax.inject.Provider<StopSeriesRecordingUseCase> stopSeriesRecordingUseCaseProvider;
	private javax.inject.Provider<RecordingInfoUseCase> recordingInfoUseCaseProvider;
	private javax.inject.Provider<ChannelDataRepository> channelDataRepositoryProvider;
	private javax.inject.Provider<LocalRecordingRepository> localRecordingProvider;
	private javax.inject.Provider<ChannelQualityProvider> channelQualityProvider;
	private javax.inject.Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;
	private javax.inject.Provider<RemoveLocalRecordingUseCase> removeLocalRecordingUseCaseProvider;
	private javax.inject.Provider<VersionChecker> versionCheckerProvider;
	/**
	 * Source of every app-wide getter used below. It must be set before any inject method runs,
	 * because each of those methods dereferences it on its first line.
	 */
	private AppComponent appComponent2;
	private javax.inject.Provider<ProgramTimeFormatter> utilProvider;
	private javax.inject.Provider<RecordingViewHolderPresenter> recordingListProvider;
	private javax.inject.Provider<Context> contextProvider;
	private javax.inject.Provider<RecordingViewHolder> recordingViewHolderProvider;
	private javax.inject.Provider<StringResolver> stringResolverProvider;
	private javax.inject.Provider<PlaybackSession> playbackSessionProvider;
	private javax.inject.Provider<LaneController> laneControllerProvider;
	private javax.inject.Provider<TeaserCollectionZapiDataSource> teaserCollectionDataSourceProvider;
	private javax.inject.Provider<LiveProgressTimePresenter> liveProvider;
	private javax.inject.Provider<RecordingPresenter> liveViewProvider;
	private javax.inject.Provider<Resources> resourcesProvider;
	private javax.inject.Provider<ThumbnailUrlBuilder> thumbnailUrlBuilderProvider;
	private javax.inject.Provider<FilterAndSortDialog> hubOptionsAdapterProvider;
	private javax.inject.Provider<LayoutInflater> layoutInflaterProvider;
	private javax.inject.Provider<ToastFactory> toastFactoryProvider;
	private javax.inject.Provider<RecordingTeaserDataSource> recordingTeaserDataSourceProvider;
	private javax.inject.Provider<RecordingAvailabilityChecker> recordingAvailabilityCheckerProvider;
	private javax.inject.Provider<OrientationProvider> orientationProvider;
	private javax.inject.Provider<YouthPinPresenter> youthPinPresenterProvider;
	private javax.inject.Provider<MarqueeSizer> marqueeSizerProvider;
	private javax.inject.Provider<androidx.fragment.app.h_2> fragmentManagerProvider2;

	/**
	 * Adapts a single AppComponent getter to javax.inject.Provider. get() calls the getter again
	 * on every call and keeps no result, so callers see whatever the component returns at that
	 * moment. The other nested providers below follow the same rule for their own getter.
	 */
	private static class DateFormatterProvider implements javax.inject.Provider<DateFormatter> {
		private final AppComponent component;

		DateFormatterProvider(AppComponent component) {
			this.component = component;
		}

		@Override
		public DateFormatter get() {
			// A null from the component becomes a NullPointerException carrying this message.
			// Callers of get() therefore never receive null; they get an exception instead.
			DateFormatter dateFormatter = component.getDateFormatter();
			Preconditions.checkNotNull(
				dateFormatter,
				"Cannot return null from a non-@Nullable component method"
			);
			return dateFormatter;
		}
	}

	/**
	 * Each get() goes back to component.getPlayServicesChecker(). A null result throws rather than
	 * being returned.
	 */
	private static class PlayServicesCheckerProvider implements javax.inject.Provider<PlayServicesChecker> {
		private final AppComponent component;

		PlayServicesCheckerProvider(AppComponent component) {
			this.component = component;
		}

		@Override
		public PlayServicesChecker get() {
			PlayServicesChecker playServicesChecker = component.getPlayServicesChecker();
			Preconditions.checkNotNull(
				playServicesChecker,
				"Cannot return null from a non-@Nullable component method"
			);
			return playServicesChecker;
		}
	}

	/**
	 * Each get() goes back to component.getVersionChecker(). A null result throws rather than
	 * being returned.
	 */
	private static class VersionCheckerProvider implements javax.inject.Provider<VersionChecker> {
		private final AppComponent component;

		VersionCheckerProvider(AppComponent component) {
			this.component = component;
		}

		@Override
		public VersionChecker get() {
			VersionChecker versionChecker = component.getVersionChecker();
			Preconditions.checkNotNull(
				versionChecker,
				"Cannot return null from a non-@Nullable component method"
			);
			return versionChecker;
		}
	}

	/**
	 * Each get() goes back to component.getLocalBroadcastHelper(). A null result throws rather
	 * than being returned.
	 */
	private static class LocalBroadcastHelperProvider implements javax.inject.Provider<LocalBroadcastHelper> {
		private final AppComponent component;

		LocalBroadcastHelperProvider(AppComponent component) {
			this.component = component;
		}

		@Override
		public LocalBroadcastHelper get() {
			LocalBroadcastHelper localBroadcastHelper = component.getLocalBroadcastHelper();
			Preconditions.checkNotNull(
				localBroadcastHelper,
				"Cannot return null from a non-@Nullable component method"
			);
			return localBroadcastHelper;
		}
	}

	/**
	 * Each get() goes back to component.getWatchManager(). A null result throws rather than being
	 * returned.
	 */
	private static class WatchManagerProvider implements javax.inject.Provider<WatchManager> {
		private final AppComponent component;

		WatchManagerProvider(AppComponent component) {
			this.component = component;
		}

		@Override
		public WatchManager get() {
			WatchManager watchManager = component.getWatchManager();
			Preconditions.checkNotNull(
				watchManager,
				"Cannot return null from a non-@Nullable component method"
			);
			return watchManager;
		}
	}

	/**
	 * Each get() goes back to component.getLocalRecordingRepository(). A null result throws rather
	 * than being returned.
	 */
	private static class LocalRecordingRepositoryProvider implements javax.inject.Provider<LocalRecordingRepository> {
		private final AppComponent component;

		LocalRecordingRepositoryProvider(AppComponent component) {
			this.component = component;
		}

		@Override
		public LocalRecordingRepository get() {
			LocalRecordingRepository localRecordingRepository = component.getLocalRecordingRepository();
			Preconditions.checkNotNull(
				localRecordingRepository,
				"Cannot return null from a non-@Nullable component method"
			);
			return localRecordingRepository;
		}
	}

	/**
	 * Each get() goes back to component.getContentResolver(). A null result throws rather than
	 * being returned.
	 */
	private static class ContentResolverProvider implements javax.inject.Provider<ContentResolver> {
		private final AppComponent component;

		ContentResolverProvider(AppComponent component) {
			this.component = component;
		}

		@Override
		public ContentResolver get() {
			ContentResolver contentResolver = component.getContentResolver();
			Preconditions.checkNotNull(
				contentResolver,
				"Cannot return null from a non-@Nullable component method"
			);
			return contentResolver;
		}
	}

	/**
	 * Each get() goes back to component.getZapiService(). A null result throws rather than being
	 * returned.
	 */
	private static class ZapiService2Provider implements javax.inject.Provider<ZapiService2> {
		private final AppComponent component;

		ZapiService2Provider(AppComponent component) {
			this.component = component;
		}

		@Override
		public ZapiService2 get() {
			ZapiService2 zapiService = component.getZapiService();
			Preconditions.checkNotNull(
				zapiService,
				"Cannot return null from a non-@Nullable component method"
			);
			return zapiService;
		}
	}

	/**
	 * Sets only the four members that every fragment from BaseFragmentMembersInjector takes. The
	 * same instance is returned, so callers can chain the call.
	 */
	private RecordingsUpsellFragment injectRecordingsUpsellFragment(RecordingsUpsellFragment instance) {
		// The steps run strictly one after another. If the logger getter returns null, analytics,
		// broadcast manager and settings are already set on the instance when the exception leaves
		// this method.
		AnalyticsTracker analyticsTracker = appComponent2.getAnalyticsTracker();
		Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
		BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTracker);
		LocalBroadcastHelper broadcastHelper = appComponent2.getLocalBroadcastHelper();
		Preconditions.checkNotNull(broadcastHelper, "Cannot return null from a non-@Nullable component method");
		BaseFragmentMembersInjector.injectBroadcastManager(instance, broadcastHelper);
		LeakCanaryController leakCanaryController = appComponent2.getLeakCanaryController();
		Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
		BaseFragmentMembersInjector.injectSettings(instance, leakCanaryController);
		Logger logger = appComponent2.getLogger();
		Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
		BaseFragmentMembersInjector.injectLogger(instance, logger);
		return instance;
	}

	// Builds the teaser mappers, the teaser collection repository and its presenter for the hub content screen.
	private HubContentFragment injectHubContentFragment(HubContentFragment instance) {
		// The base fragment members are set first. If a later getter returns null, the fragment is
		// left partly injected. For example, a null from getFeatureFlags throws after the four
		// base members are set but before any HubMembersInjector call runs, so the fragment gets
		// no teaser collection presenter.
		AnalyticsTracker analyticsTracker = appComponent2.getAnalyticsTracker();
		Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
		BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTracker);
		LocalBroadcastHelper broadcastHelper = appComponent2.getLocalBroadcastHelper();
		Preconditions.checkNotNull(broadcastHelper, "Cannot return null from a non-@Nullable component method");
		BaseFragmentMembersInjector.injectBroadcastManager(instance, broadcastHelper);
		LeakCanaryController leakCanaryController = appComponent2.getLeakCanaryController();
		Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
		BaseFragmentMembersInjector.injectSettings(instance, leakCanaryController);
		Logger logger = appComponent2.getLogger();
		Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
		BaseFragmentMembersInjector.injectLogger(instance, logger);
		// The repository receives the provider itself, not an instance. When and how often get()
		// is called is left to TeaserCollectionRepository.
		javax.inject.Provider<TeaserCollectionZapiDataSource> dataSourceProvider = this.teaserCollectionDataSourceProvider;

		SessionStore sessionStore1 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(sessionStore1, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy1 = appComponent2.getRecallPolicy();
		Preconditions.checkNotNull(recallPolicy1, "Cannot return null from a non-@Nullable component method");
		DateFormatter dateFormatter1 = appComponent2.getDateFormatter();
		Preconditions.checkNotNull(dateFormatter1, "Cannot return null from a non-@Nullable component method");
		// A separate get() is made for each factory below. Factories share a builder only if
		// thumbnailUrlBuilderProvider returns the same object on each call.
		ThumbnailUrlBuilder thumbnailUrlBuilder1 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore1 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(logoSessionStore1, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor1 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(logoNetworkMonitor1, "Cannot return null from a non-@Nullable component method");
		// Every teaser factory below gets its own ChannelQualityProvider, ChannelLogoUrlBuilder
		// and ChannelAvailabilityChecker, built with new. None of these three objects is shared
		// between factories, or between the logo and availability paths of the same factory.
		// Whether the SessionStore and NetworkMonitor inside them are shared depends on what
		// appComponent2 returns.
		ChannelQualityProvider logoQualityProvider1 = new ChannelQualityProvider(logoNetworkMonitor1);
		ChannelLogoUrlBuilder channelLogoUrlBuilder1 = new ChannelLogoUrlBuilder(logoSessionStore1, logoQualityProvider1);
		RecordingStatusProvider recordingStatusProvider = appComponent2.getRecordingStatusProvider();
		Preconditions.checkNotNull(recordingStatusProvider, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor availabilityNetworkMonitor1 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(availabilityNetworkMonitor1, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider1 = new ChannelQualityProvider(availabilityNetworkMonitor1);
		ChannelAvailabilityChecker availabilityChecker1 = new ChannelAvailabilityChecker(availabilityQualityProvider1);
		// RecordingTeaserConverter and HubTeaserConverter are the only factories that also take a
		// NetworkMonitor directly, in addition to the ones wrapped inside their quality providers.
		NetworkMonitor networkMonitor1 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(networkMonitor1, "Cannot return null from a non-@Nullable component method");
		// Each converter constructor is positional. The arguments must follow the constructor's
		// parameter order, and the
		// SessionStore/RecallPolicy/DateFormatter/thumbnail/logo/availability prefix is the same
		// for every factory here.
		RecordingTeaserConverter recordingTeaserConverter = new RecordingTeaserConverter(sessionStore1, recallPolicy1, dateFormatter1, thumbnailUrlBuilder1, channelLogoUrlBuilder1, recordingStatusProvider, availabilityChecker1, networkMonitor1);

		SessionStore sessionStore2 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(sessionStore2, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy2 = appComponent2.getRecallPolicy();
		Preconditions.checkNotNull(recallPolicy2, "Cannot return null from a non-@Nullable component method");
		DateFormatter dateFormatter2 = appComponent2.getDateFormatter();
		Preconditions.checkNotNull(dateFormatter2, "Cannot return null from a non-@Nullable component method");
		ThumbnailUrlBuilder thumbnailUrlBuilder2 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore2 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(logoSessionStore2, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor2 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(logoNetworkMonitor2, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider logoQualityProvider2 = new ChannelQualityProvider(logoNetworkMonitor2);
		ChannelLogoUrlBuilder channelLogoUrlBuilder2 = new ChannelLogoUrlBuilder(logoSessionStore2, logoQualityProvider2);
		NetworkMonitor availabilityNetworkMonitor2 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(availabilityNetworkMonitor2, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider2 = new ChannelQualityProvider(availabilityNetworkMonitor2);
		ChannelAvailabilityChecker availabilityChecker2 = new ChannelAvailabilityChecker(availabilityQualityProvider2);
		ProgramTeaserConverter programTeaserConverter = new ProgramTeaserConverter(sessionStore2, recallPolicy2, dateFormatter2, thumbnailUrlBuilder2, channelLogoUrlBuilder2, availabilityChecker2);

		SessionStore sessionStore3 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(sessionStore3, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy3 = appComponent2.getRecallPolicy();
		Preconditions.checkNotNull(recallPolicy3, "Cannot return null from a non-@Nullable component method");
		DateFormatter dateFormatter3 = appComponent2.getDateFormatter();
		Preconditions.checkNotNull(dateFormatter3, "Cannot return null from a non-@Nullable component method");
		ThumbnailUrlBuilder thumbnailUrlBuilder3 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore3 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(logoSessionStore3, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor3 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(logoNetworkMonitor3, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider logoQualityProvider3 = new ChannelQualityProvider(logoNetworkMonitor3);
		ChannelLogoUrlBuilder channelLogoUrlBuilder3 = new ChannelLogoUrlBuilder(logoSessionStore3, logoQualityProvider3);
		NetworkMonitor availabilityNetworkMonitor3 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(availabilityNetworkMonitor3, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider3 = new ChannelQualityProvider(availabilityNetworkMonitor3);
		ChannelAvailabilityChecker availabilityChecker3 = new ChannelAvailabilityChecker(availabilityQualityProvider3);
		AvodTeaserFactory avodTeaserFactory = new AvodTeaserFactory(sessionStore3, recallPolicy3, dateFormatter3, thumbnailUrlBuilder3, channelLogoUrlBuilder3, availabilityChecker3);

		SessionStore sessionStore4 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(sessionStore4, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy4 = appComponent2.getRecallPolicy();
		Preconditions.checkNotNull(recallPolicy4, "Cannot return null from a non-@Nullable component method");
		DateFormatter dateFormatter4 = appComponent2.getDateFormatter();
		Preconditions.checkNotNull(dateFormatter4, "Cannot return null from a non-@Nullable component method");
		ThumbnailUrlBuilder thumbnailUrlBuilder4 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore4 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(logoSessionStore4, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor4 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(logoNetworkMonitor4, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider logoQualityProvider4 = new ChannelQualityProvider(logoNetworkMonitor4);
		ChannelLogoUrlBuilder channelLogoUrlBuilder4 = new ChannelLogoUrlBuilder(logoSessionStore4, logoQualityProvider4);
		NetworkMonitor availabilityNetworkMonitor4 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(availabilityNetworkMonitor4, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider4 = new ChannelQualityProvider(availabilityNetworkMonitor4);
		ChannelAvailabilityChecker availabilityChecker4 = new ChannelAvailabilityChecker(availabilityQualityProvider4);
		DefaultTeaserFactory defaultTeaserFactory = new DefaultTeaserFactory(sessionStore4, recallPolicy4, dateFormatter4, thumbnailUrlBuilder4, channelLogoUrlBuilder4, availabilityChecker4);

		SessionStore sessionStore5 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(sessionStore5, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy5 = appComponent2.getRecallPolicy();
		Preconditions.checkNotNull(recallPolicy5, "Cannot return null from a non-@Nullable component method");
		DateFormatter dateFormatter5 = appComponent2.getDateFormatter();
		Preconditions.checkNotNull(dateFormatter5, "Cannot return null from a non-@Nullable component method");
		ThumbnailUrlBuilder thumbnailUrlBuilder5 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore5 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(logoSessionStore5, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor5 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(logoNetworkMonitor5, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider logoQualityProvider5 = new ChannelQualityProvider(logoNetworkMonitor5);
		ChannelLogoUrlBuilder channelLogoUrlBuilder5 = new ChannelLogoUrlBuilder(logoSessionStore5, logoQualityProvider5);
		NetworkMonitor availabilityNetworkMonitor5 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(availabilityNetworkMonitor5, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider5 = new ChannelQualityProvider(availabilityNetworkMonitor5);
		ChannelAvailabilityChecker availabilityChecker5 = new ChannelAvailabilityChecker(availabilityQualityProvider5);
		TvMetaChannelTeaserFactory tvMetaChannelTeaserFactory = new TvMetaChannelTeaserFactory(sessionStore5, recallPolicy5, dateFormatter5, thumbnailUrlBuilder5, channelLogoUrlBuilder5, availabilityChecker5);

		SessionStore sessionStore6 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(sessionStore6, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy6 = appComponent2.getRecallPolicy();
		Preconditions.checkNotNull(recallPolicy6, "Cannot return null from a non-@Nullable component method");
		DateFormatter dateFormatter6 = appComponent2.getDateFormatter();
		Preconditions.checkNotNull(dateFormatter6, "Cannot return null from a non-@Nullable component method");
		ThumbnailUrlBuilder thumbnailUrlBuilder6 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore6 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(logoSessionStore6, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor6 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(logoNetworkMonitor6, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider logoQualityProvider6 = new ChannelQualityProvider(logoNetworkMonitor6);
		ChannelLogoUrlBuilder channelLogoUrlBuilder6 = new ChannelLogoUrlBuilder(logoSessionStore6, logoQualityProvider6);
		NetworkMonitor availabilityNetworkMonitor6 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(availabilityNetworkMonitor6, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider6 = new ChannelQualityProvider(availabilityNetworkMonitor6);
		ChannelAvailabilityChecker availabilityChecker6 = new ChannelAvailabilityChecker(availabilityQualityProvider6);
		// The VOD movie factory is the only one that needs a details view-state factory. This
		// needs its own thumbnail builder, string resolver, time formatter and status repository.
		ThumbnailUrlBuilder detailsThumbnailUrlBuilder = thumbnailUrlBuilderProvider.get();
		StringResolver stringResolver = appComponent2.getStringResolver();
		Preconditions.checkNotNull(stringResolver, "Cannot return null from a non-@Nullable component method");
		ProgramTimeFormatter programTimeFormatter = appComponent2.getProgramTimeFormatter();
		Preconditions.checkNotNull(programTimeFormatter, "Cannot return null from a non-@Nullable component method");
		AppSettings detailsAppSettings = appComponent2.getAppSettings();
		Preconditions.checkNotNull(detailsAppSettings, "Cannot return null from a non-@Nullable component method");
		// A fresh Clock for each VodStatusRepository. The details view-state factory and the movie
		// teaser factory each read status through their own repository and clock, not a shared
		// one.
		Clock detailsClock = new Clock();
		VodStatusRepository detailsVodStatusRepository = new VodStatusRepository(detailsAppSettings, detailsClock);
		VodMovieDetailsViewStateFactory detailsViewStateFactory = new VodMovieDetailsViewStateFactory(detailsThumbnailUrlBuilder, stringResolver, programTimeFormatter, detailsVodStatusRepository);
		AppSettings vodAppSettings = appComponent2.getAppSettings();
		Preconditions.checkNotNull(vodAppSettings, "Cannot return null from a non-@Nullable component method");
		Clock vodClock = new Clock();
		// This is the second, independent VodStatusRepository. Any state it keeps is not visible
		// to the one inside detailsViewStateFactory.
		VodStatusRepository vodStatusRepository = new VodStatusRepository(vodAppSettings, vodClock);
		// This call takes the six common arguments, then the details factory, then the status
		// repository, in that order.
		VodMovieTeaserFactory vodMovieTeaserFactory = new VodMovieTeaserFactory(sessionStore6, recallPolicy6, dateFormatter6, thumbnailUrlBuilder6, channelLogoUrlBuilder6, availabilityChecker6, detailsViewStateFactory, vodStatusRepository);

		SessionStore sessionStore7 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(sessionStore7, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy7 = appComponent2.getRecallPolicy();
		Preconditions.checkNotNull(recallPolicy7, "Cannot return null from a non-@Nullable component method");
		DateFormatter dateFormatter7 = appComponent2.getDateFormatter();
		Preconditions.checkNotNull(dateFormatter7, "Cannot return null from a non-@Nullable component method");
		ThumbnailUrlBuilder thumbnailUrlBuilder7 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore7 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(logoSessionStore7, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor7 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(logoNetworkMonitor7, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider logoQualityProvider7 = new ChannelQualityProvider(logoNetworkMonitor7);
		ChannelLogoUrlBuilder channelLogoUrlBuilder7 = new ChannelLogoUrlBuilder(logoSessionStore7, logoQualityProvider7);
		NetworkMonitor availabilityNetworkMonitor7 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(availabilityNetworkMonitor7, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider7 = new ChannelQualityProvider(availabilityNetworkMonitor7);
		ChannelAvailabilityChecker availabilityChecker7 = new ChannelAvailabilityChecker(availabilityQualityProvider7);
		SeriesTeaserMapper seriesTeaserMapper = new SeriesTeaserMapper(sessionStore7, recallPolicy7, dateFormatter7, thumbnailUrlBuilder7, channelLogoUrlBuilder7, availabilityChecker7);

		SessionStore sessionStore8 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(sessionStore8, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy8 = appComponent2.getRecallPolicy();
		Preconditions.checkNotNull(recallPolicy8, "Cannot return null from a non-@Nullable component method");
		DateFormatter dateFormatter8 = appComponent2.getDateFormatter();
		Preconditions.checkNotNull(dateFormatter8, "Cannot return null from a non-@Nullable component method");
		ThumbnailUrlBuilder thumbnailUrlBuilder8 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore8 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(logoSessionStore8, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor8 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(logoNetworkMonitor8, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider logoQualityProvider8 = new ChannelQualityProvider(logoNetworkMonitor8);
		ChannelLogoUrlBuilder channelLogoUrlBuilder8 = new ChannelLogoUrlBuilder(logoSessionStore8, logoQualityProvider8);
		NetworkMonitor availabilityNetworkMonitor8 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(availabilityNetworkMonitor8, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider8 = new ChannelQualityProvider(availabilityNetworkMonitor8);
		ChannelAvailabilityChecker availabilityChecker8 = new ChannelAvailabilityChecker(availabilityQualityProvider8);
		NetworkMonitor networkMonitor8 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(networkMonitor8, "Cannot return null from a non-@Nullable component method");
		HubTeaserConverter hubTeaserConverter = new HubTeaserConverter(sessionStore8, recallPolicy8, dateFormatter8, thumbnailUrlBuilder8, channelLogoUrlBuilder8, availabilityChecker8, networkMonitor8);

		SessionStore sessionStore9 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(sessionStore9, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy9 = appComponent2.getRecallPolicy();
		Preconditions.checkNotNull(recallPolicy9, "Cannot return null from a non-@Nullable component method");
		DateFormatter dateFormatter9 = appComponent2.getDateFormatter();
		Preconditions.checkNotNull(dateFormatter9, "Cannot return null from a non-@Nullable component method");
		ThumbnailUrlBuilder thumbnailUrlBuilder9 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore9 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(logoSessionStore9, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor9 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(logoNetworkMonitor9, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider logoQualityProvider9 = new ChannelQualityProvider(logoNetworkMonitor9);
		ChannelLogoUrlBuilder channelLogoUrlBuilder9 = new ChannelLogoUrlBuilder(logoSessionStore9, logoQualityProvider9);
		NetworkMonitor availabilityNetworkMonitor9 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(availabilityNetworkMonitor9, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider9 = new ChannelQualityProvider(availabilityNetworkMonitor9);
		ChannelAvailabilityChecker availabilityChecker9 = new ChannelAvailabilityChecker(availabilityQualityProvider9);
		VodSeriesTeaserFactory vodSeriesTeaserFactory = new VodSeriesTeaserFactory(sessionStore9, recallPolicy9, dateFormatter9, thumbnailUrlBuilder9, channelLogoUrlBuilder9, availabilityChecker9);

		SessionStore sessionStore10 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(sessionStore10, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy10 = appComponent2.getRecallPolicy();
		Preconditions.checkNotNull(recallPolicy10, "Cannot return null from a non-@Nullable component method");
		DateFormatter dateFormatter10 = appComponent2.getDateFormatter();
		Preconditions.checkNotNull(dateFormatter10, "Cannot return null from a non-@Nullable component method");
		ThumbnailUrlBuilder thumbnailUrlBuilder10 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore10 = appComponent2.getSessionStore();
		Preconditions.checkNotNull(logoSessionStore10, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor10 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(logoNetworkMonitor10, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider logoQualityProvider10 = new ChannelQualityProvider(logoNetworkMonitor10);
		ChannelLogoUrlBuilder channelLogoUrlBuilder10 = new ChannelLogoUrlBuilder(logoSessionStore10, logoQualityProvider10);
		NetworkMonitor availabilityNetworkMonitor10 = appComponent2.getNetworkMonitor();
		Preconditions.checkNotNull(availabilityNetworkMonitor10, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider10 = new ChannelQualityProvider(availabilityNetworkMonitor10);
		ChannelAvailabilityChecker availabilityChecker10 = new ChannelAvailabilityChecker(availabilityQualityProvider10);
		ProgramTeaserMapper programTeaserMapper = new ProgramTeaserMapper(sessionStore10, recallPolicy10, dateFormatter10, thumbnailUrlBuilder10, channelLogoUrlBuilder10, availabilityChecker10);

		// The ten factories are passed by position. Reordering them here, or in the constructor,
		// changes which factory the dispatcher holds in each slot.
		TeaserFactoryDispatcher teaserFactoryDispatcher = new TeaserFactoryDispatcher(recordingTeaserConverter, programTeaserConverter, avodTeaserFactory, defaultTeaserFactory, tvMetaChannelTeaserFactory, vodMovieTeaserFactory, seriesTeaserMapper, hubTeaserConverter, vodSeriesTeaserFactory, programTeaserMapper);
		// Read of the companion object; the value itself is not used.
		Object companion = ChannelDataRepository.Companion;
		// The channel repository is built for this fragment from the app's ContentResolver. Its
		// GsonProvider, cursor reader and row mapper are all new, so none of them are shared with
		// other fragments.
		ContentResolver contentResolver = appComponent2.getContentResolver();
		Preconditions.checkNotNull(contentResolver, "Cannot return null from a non-@Nullable component method");
		GsonProvider gsonProvider = new GsonProvider();
		ChannelCursorReader channelCursorReader = new ChannelCursorReader();
		ChannelRowMapper channelRowMapper = new ChannelRowMapper(gsonProvider, channelCursorReader);
		ChannelDataRepository channelDataRepository = new ChannelDataRepository(contentResolver, channelRowMapper);
		ZapiRecordingDataSource zapiRecordingDataSource = appComponent2.getZapiRecordingDataSource();
		Preconditions.checkNotNull(zapiRecordingDataSource, "Cannot return null from a non-@Nullable component method");
		WatchManager watchManager = appComponent2.getWatchManager();
		Preconditions.checkNotNull(watchManager, "Cannot return null from a non-@Nullable component method");
		LocalRecordingRepository localRecordingRepository = appComponent2.getLocalRecordingRepository();
		Preconditions.checkNotNull(localRecordingRepository, "Cannot return null from a non-@Nullable component method");
		// Recording teasers combine three sources: server recordings, the watch manager and local
		// recordings.
		RecordingTeaserDataSource recordingTeaserDataSource = new RecordingTeaserDataSource(zapiRecordingDataSource, watchManager, localRecordingRepository);
		SessionStore availabilitySessionStore = appComponent2.getSessionStore();
		Preconditions.checkNotNull(availabilitySessionStore, "Cannot return null from a non-@Nullable component method");
		// The availability filter reads its state only from the SessionStore passed here.
		RecordingAvailabilityChecker recordingAvailabilityChecker = new RecordingAvailabilityChecker(availabilitySessionStore);
		RecordingTeaserFilter recordingTeaserFilter = new RecordingTeaserFilter(recordingAvailabilityChecker);
		// A new tracker on every injection. Removed-teaser state is never carried over from
		// another fragment or from an earlier injection of this one.
		RemovedTeaserStateTracker removedTeaserStateTracker = new RemovedTeaserStateTracker();
		VodSubscriptionRepository vodSubscriptionRepository = appComponent2.getVodSubscriptionRepository();
		Preconditions.checkNotNull(vodSubscriptionRepository, "Cannot return null from a non-@Nullable component method");
		// This LocalRecordingRepository is fetched separately from the one given to
		// recordingTeaserDataSource. The two are the same object only if the component returns the
		// same instance on each call.
		LocalRecordingRepository teaserLocalRecordingRepository = appComponent2.getLocalRecordingRepository();
		Preconditions.checkNotNull(teaserLocalRecordingRepository, "Cannot return null from a non-@Nullable component method");
		LocalRecordingTeaserMapper localRecordingTeaserMapper = new LocalRecordingTeaserMapper();
		ThumbnailUrlBuilder hubThumbnailUrlBuilder = thumbnailUrlBuilderProvider.get();
		HubTeaserMapper hubTeaserMapper = new HubTeaserMapper(hubThumbnailUrlBuilder);
		FeatureFlags featureFlags = appComponent2.getFeatureFlags();
		Preconditions.checkNotNull(featureFlags, "Cannot return null from a non-@Nullable component method");
		// The constructor is positional, with eleven arguments whose order must match
		// TeaserCollectionRepository. The first argument is the provider, not a data source
		// instance.
		TeaserCollectionRepository teaserCollectionRepository = new TeaserCollectionRepository(dataSourceProvider, teaserFactoryDispatcher, channelDataRepository, recordingTeaserDataSource, recordingTeaserFilter, removedTeaserStateTracker, vodSubscriptionRepository, teaserLocalRecordingRepository, localRecordingTeaserMapper, hubTeaserMapper, featureFlags);
		// A new DelayedRunner for each presenter, so work scheduled by one hub fragment's
		// presenter is held in a runner no other fragment uses.
		DelayedRunner delayedRunner = new DelayedRunner();
		AnalyticsTracker presenterAnalyticsTracker = appComponent2.getAnalyticsTracker();
		Preconditions.checkNotNull(presenterAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
		ZapiClient zapiClient = appComponent2.getZapiClient();
		Preconditions.checkNotNull(zapiClient, "Cannot return null from a non-@Nullable component method");
		ZapiService2 zapiService = appComponent2.getZapiService();
		Preconditions.checkNotNull(zapiService, "Cannot return null from a non-@Nullable component method");
		AppSettings repositoryAppSettings = appComponent2.getAppSettings();
		Preconditions.checkNotNull(repositoryAppSettings, "Cannot return null from a non-@Nullable component method");
		ZapiRecordingDataSource repositoryDataSource = appComponent2.getZapiRecordingDataSource();
		Preconditions.checkNotNull(repositoryDataSource, "Cannot return null from a non-@Nullable component method");
		// This RecordingRepository is built here with new and its own exception mapper. It is a
		// separate object from anything held in recordingRepositoryProvider, and it exists only to
		// back recordingActionsUseCase.
		ZapiExceptionMapper zapiExceptionMapper = new ZapiExceptionMapper();
		SessionStore repositorySessionStore = appComponent2.getSessionStore();
		Preconditions.checkNotNull(repositorySessionStore, "Cannot return null from a non-@Nullable component method");
		AnalyticsTracker repositoryAnalyticsTracker = appComponent2.getAnalyticsTracker();
		Preconditions.checkNotNull(repositoryAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
		RecordingRepository recordingRepository = new RecordingRepository(zapiClient, zapiService, repositoryAppSettings, repositoryDataSource, zapiExceptionMapper, repositorySessionStore, repositoryAnalyticsTracker);
		// The presenter, the recording repository and the actions use case each fetch the
		// analytics tracker separately. They share one tracker only if the component returns the
		// same instance each time.
		AnalyticsTracker actionsAnalyticsTracker = appComponent2.getAnalyticsTracker();
		Preconditions.checkNotNull(actionsAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
		RecordingActionsUseCase recordingActionsUseCase = new RecordingActionsUseCase(recordingRepository, actionsAnalyticsTracker);
		StringResolver titleStringResolver = appComponent2.getStringResolver();
		Preconditions.checkNotNull(titleStringResolver, "Cannot return null from a non-@Nullable component method");
		TeaserCollectionTitleMapper teaserCollectionTitleMapper = new TeaserCollectionTitleMapper(titleStringResolver);
		// The presenter is injected as one finished instance, so the fragment holds exactly one
		// presenter from this call. It is created only after every dependency above has passed its
		// null check.
		HubMembersInjector.injectTeaserCollectionPresenter(instance, new TeaserCollectionPresenter(teaserCollectionRepository, delayedRunner, presenterAnalyticsTracker, recordingActionsUseCase, teaserCollectionTitleMapper));
		// These members are given as providers, so the fragment calls get() itself whenever it
		// needs a presenter or dialog. How many instances that yields depends on the provider's
		// scope, not on this method.
		HubMembersInjector.injectLiveProgressTimePresenterProvider(instance, liveProvider);
		HubMembersInjector.injectRecordingPresenterProvider(instance, liveViewProvider);
		// Unlike the provider-typed members, the thumbnail builder is resolved once here. The
		// fragment keeps that single instance.
		HubMembersInjector.injectThumbnailUrlBuilder(instance, thumbnailUrlBuilderProvider.get());
		HubMembersInjector.injectFilterAndSortDialogProvider(instance, hubOptionsAdapterProvider);
		// The version checker, time formatter and toast factory are checked for null and injected
		// one by one, in that order. A null from any of them leaves the members after it unset.
		VersionChecker versionChecker = appComponent2.getVersionChecker();
		Preconditions.checkNotNull(versionChecker, "Cannot return null from a non-@Nullable component method");
		HubMembersInjector.injectVersionChecker(instance, versionChecker);
		ProgramTimeFormatter fragmentTimeFormatter = appComponent2.getProgramTimeFormatter();
		Preconditions.checkNotNull(fragmentTimeFormatter, "Cannot return null from a non-@Nullable component method");
		HubMembersInjector.injectProgramTimeFormatter(instance, fragmentTimeFormatter);
		ToastFactory toastFactory = appComponent2.getToastFactory();
		Preconditions.checkNotNull(toastFactory, "Cannot return null from a non-@Nullable component method");
		HubMembersInjector.injectToastFactory(instance, toastFactory);
		// The same fragment object is returned with its members set. No copy is made.
		return instance;
	}

}
