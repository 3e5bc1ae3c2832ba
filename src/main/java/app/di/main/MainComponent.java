/*
 * Declares a Dagger component with two kinds of members. The first are members-injection methods
 * for activities, fragments and dialogs. The second are provision accessors that hand out objects
 * from the graph's bindings. An inject call fills the injectable fields of an object that already
 * exists, so it has to run before those fields are read.
 */
package app.di.main;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastStateManager;
import com.lanvonex.mobile.cast.EasyCastManager;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheetFragment;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingDialog;
import com.lanvonex.mobile.components.login.OnboardingActivity;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter;
import com.lanvonex.mobile.fragments.EasyCastDialogFragment;
import com.lanvonex.mobile.fragments.EasycastHowtoDialogFragment;
import com.lanvonex.mobile.fragments.NavigationDrawerFragment;
import com.lanvonex.mobile.settopbox.RemotePlaybackController;
import com.lanvonex.mobile.settopbox.SetTopBoxPlayer;
import com.lanvonex.mobile.views.cast.CastControllerDialog;
import com.lanvonex.mobile.views.channelselect.PlayerStateFactory;
import com.lanvonex.mobile.views.channelselect.StreamSelectorRouter;
import com.lanvonex.core.epg.ZapiEpgDataSource;

import app.channel.FavoritesLoader;
import app.consent.ConsentRepository;
import app.util2.PictureInPictureHelper;
import app.util2.RecordingSnackbar;
import app.util2.StringResolver;
import app.util2.TrackingCookieManager;
import app.util2.VersionChecker;

/**
 * Extends AppComponent, so everything exposed there is reachable here too. Some accessor names do
 * not describe what they return, so go by the return type: getSession yields a
 * PictureInPictureHelper and getUserSettings a RecordingSnackbar.
 */
public interface MainComponent extends AppComponent {
    /**
     * Dagger chooses the inject overload by the argument's static type, so passing a subclass
     * typed as one of these classes injects only the members of the declared class.
     */
    void inject(MobileActivity activity);

    void inject(ProgramBottomSheetDialogFragment programBottomSheetDialogFragment);

    void inject(RecordingBottomSheetFragment recordingBottomSheetFragment);

    void inject(DetailsActivity detailsActivity);

    void inject(EasycastFullOnboardingDialog easycastFullOnboardingDialog);

    void inject(OnboardingActivity onboardingActivity);

    void inject(EasyCastDialogFragment easyCastDialogFragment);

    void inject(NavigationDrawerFragment navigationDrawerFragment);

    void inject(EasycastHowtoDialogFragment easycastHowtoDialogFragment);

    void inject(CastControllerDialog castControllerDialog);

    TrackingCookieManager getTrackingCookieManager();

    EasyCastManager getCastManager();

    ConsentRepository getConsentRepository();

    MobileVideoControllerPresenter getMobileVideoControllerPresenter();

    RemotePlaybackController getRemotePlaybackController();

    /**
     * Within this package, AdsClientFactory builds this type through SocialLoginModule, which
     * creates a new view on each call.
     */
    com.google.android.gms.ads.doubleclick.PublisherAdView getAdsClient();

    PictureInPictureHelper getSession();

    /**
     * Returns a VersionChecker, not a configuration object.
     */
    VersionChecker getConfig();

    PlayerStateFactory getPlayerStateFactory();

    StreamSelectorRouter getStreamSelectorRouter();

    RecordingSnackbar getUserSettings();

    /**
     * AppModule.provideProgramBottomSheetBuilder makes a new instance of this type on each call.
     */
    ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory getProgramBottomSheetBuilder();

    CastHelper getCastHelper();

    CastStateManager getCastStateManager();

    StringResolver getStringResolver();

    ZapiEpgDataSource getEpgRepository();

    SetTopBoxPlayer getSetTopBoxPlayer();

    FavoritesLoader getFavoritesLoader();

    // Further accessors the fragment graph (FragmentComponentImpl) reads; again the return type,
    // not the name, says what each yields.
    app.recording.series.SeriesRecordingRepository seriesRecordingRepository();

    app.channel.data.ChannelAvailabilityChecker getChannelAvailabilityChecker();

    app.util2.UriBuilderFactory getUriBuilderFactory();

    app.util2.PlayServicesChecker getPlayServicesChecker();

    com.lanvonex.core.component.login.GraphRequestFactory getGraphRequestFactory();

    /**
     * Five accessors here return ZapiApi: this one, retrofitZapiService, zapiRetrofitService,
     * getZapiRetrofitService and zapiEndpoints. None carries a qualifier, so all five resolve the
     * one ZapiApi binding; whether they share an instance depends on that binding's scope.
     */
    com.lanvonex.core.service.retrofit.ZapiApi getZapiService();

    app.base.DefaultAppConfig appConfig();

    /**
     * Same ConsentRepository binding as getConsentRepository.
     */
    ConsentRepository channelCacheFactory();

    /**
     * recordingStorage and dataStore both return SessionStore and resolve the same binding.
     */
    app.prefs.SessionStore recordingStorage();

    /**
     * epgRepository returns EpgCache while getEpgRepository returns ZapiEpgDataSource, so the two
     * are separate bindings despite the similar names.
     */
    com.lanvonex.core.epg.EpgCache epgRepository();

    app.util2.LeakCanaryController appPreferences();

    app.prefs.SessionStore dataStore();

    app.util2.ToastFactory sessionManager();

    com.lanvonex.core.component.hub.vod.status.VodStatusRepository vodRepository();

    com.lanvonex.core.component.hub.vod.api.VodApi paymentRepository();

    app.cast.CastStatus castStatus();

    com.lanvonex.core.service.retrofit.ZapiApi retrofitZapiService();

    app.details.FragmentFactory streamParamsProvider();

    app.util2.LocalBroadcastHelper broadcastHelper();

    app.player.access.AccessPolicy offlineDownloadSelector();

    app.inject.download.DownloadDataSource downloadConfig();

    app.di.presenter.DrmCapabilitiesProvider drmCapabilities();

    com.lanvonex.core.service.retrofit.ZapiExceptionMapper zapiExceptionMapper();

    app.util2.DateFormatter localeProvider();

    /**
     * Same FavoritesLoader binding as getFavoritesLoader.
     */
    app.channel.FavoritesLoader favoritesListLoader();

    /**
     * snackbarDisplayer, notifier and getUserSettings all return RecordingSnackbar and so reach
     * one binding.
     */
    app.util2.RecordingSnackbar snackbarDisplayer();

    app.util2.DialogHelper dialogManager();

    app.stream.PendingTracking streamTracker();

    app.player.host.ApiConfig programHandler();

    /**
     * recordingCache and recordingStateStore both return RecordingRepository, and
     * seriesRecordingService repeats the SeriesRecordingRepository type of
     * seriesRecordingRepository.
     */
    app.recording.series.RecordingRepository recordingCache();

    /**
     * The five accessors from here through overlayPresenter repeat types already exposed above:
     * CastHelper, SetTopBoxPlayer, RemotePlaybackController, StreamSelectorRouter and
     * PlayerStateFactory. Each pair therefore reaches the same binding.
     */
    CastHelper castController();

    SetTopBoxPlayer navigationController();

    RemotePlaybackController screenNavigator();

    StreamSelectorRouter overlayController();

    PlayerStateFactory overlayPresenter();

    com.lanvonex.core.util.DelayedRunner delayedRunner();

    com.lanvonex.core.util.ProgramTimeFormatter deviceInfo();

    app.util2.RecordingSnackbar notifier();

    com.lanvonex.core.service.retrofit.ZapiApi zapiRetrofitService();

    com.lanvonex.core.service.retrofit.ZapiApi getZapiRetrofitService();

    com.lanvonex.core.service.retrofit.ZapiClient zapiSessionClient();

    com.lanvonex.core.service.retrofit.ZapiApi zapiEndpoints();

    com.lanvonex.core.service.ZapiRequests getZapiRequestBuilder();

    /**
     * Same TrackingCookieManager binding as getTrackingCookieManager.
     */
    TrackingCookieManager preferences();

    app.recording.series.SeriesRecordingRepository seriesRecordingService();

    app.recording.series.RecordingRepository recordingStateStore();
}
