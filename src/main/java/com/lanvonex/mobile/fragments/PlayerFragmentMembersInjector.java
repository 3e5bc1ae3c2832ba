/*
 * Static injection helpers for MobilePlayerFragment, one method per dependency. Each method
 * assigns its argument to exactly one package-visible field of the instance, with no null check
 * and no copy, so a null argument leaves the field null and a second call overwrites the first.
 * Every method writes a different field, so the calls can run in any order. Most dependencies
 * arrive as ready instances. Two presenters arrive as javax.inject.Provider values, so the
 * fragment creates or fetches them only when it calls get(). Several of these types are also
 * injected into the other fragments in this package.
 */
package com.lanvonex.mobile.fragments;

import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.component.player.PlayerControlViewStateProvider;
import com.lanvonex.core.component.player.PlayerInfoStateFactory;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.EasyCastManager;
import com.lanvonex.mobile.cast.CastStateManager;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter;
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastOnboardingPresenter;
import com.lanvonex.mobile.settopbox.RemotePlaybackController;
import com.lanvonex.mobile.settopbox.SetTopBoxPlayer;
import com.lanvonex.mobile.views.channelselect.PlayerStateFactory;
import com.lanvonex.mobile.views.channelselect.StreamSelectorRouter;

import app.base.DefaultAppConfig;
import app.base.StreamSettingsCache;
import app.cast.CastStatus;
import app.channel.data.ChannelDataRepository;
import app.channel.FavoritesLoader;
import app.ads.AdsPresenter;
import app.feature.youthpin.YouthPinPresenter;
import app.prefs.SessionStore;
import app.util2.NetworkMonitor;
import app.util2.PictureInPictureHelper;
import app.util2.RecordingSnackbar;
import app.util2.StringResolver;
import app.util2.VersionChecker;
import app.language.LanguageResolver;


import javax.inject.Provider;

public final class PlayerFragmentMembersInjector {

    /**
     * SessionStore is the same type that the Account, DrillDown, Hub, NavigationDrawer and Tvod
     * injectors supply to their fragments.
     */
    public static void injectEasyCast(MobilePlayerFragment instance, SessionStore sessionPrefs) {
        instance.sessionPrefs = sessionPrefs;
    }

    /**
     * Stores a Provider rather than a YouthPinPresenter, so no presenter exists until the fragment
     * calls get() on it.
     */
    public static void injectLazyAdapter(MobilePlayerFragment instance,
            Provider<YouthPinPresenter> youthPinPresenterProvider) {
        instance.youthPinPresenterProvider = youthPinPresenterProvider;
    }

    public static void injectSession(MobilePlayerFragment instance, StreamSettingsCache streamSettingsCache) {
        instance.streamSettingsCache = streamSettingsCache;
    }

    public static void injectCalendar(MobilePlayerFragment instance, CastHelper castHelper) {
        instance.castHelper = castHelper;
    }

    /**
     * SetTopBoxPlayer and the RemotePlaybackController injected further down both come from the
     * settopbox package but are held in separate fields.
     */
    public static void injectPlayerHelper(MobilePlayerFragment instance, SetTopBoxPlayer setTopBoxPlayer) {
        instance.setTopBoxPlayer = setTopBoxPlayer;
    }

    /**
     * AnalyticsTracker is the same type injected into DrillDownFragment and HubFragment as
     * trackingHelper.
     */
    public static void injectSchedulers(MobilePlayerFragment instance, AnalyticsTracker trackingHelper) {
        instance.trackingHelper = trackingHelper;
    }

    public static void injectClock(MobilePlayerFragment instance, NetworkMonitor connectivityProvider) {
        instance.connectivityProvider = connectivityProvider;
    }

    /**
     * StringResolver is the same type that EasyCastDialogFragment and HubFragment receive.
     */
    public static void injectResources(MobilePlayerFragment instance, StringResolver stringProvider) {
        instance.stringProvider = stringProvider;
    }

    /**
     * Two channel sources are kept apart: a FavoritesLoader here and a ChannelDataRepository in
     * the next method, in different fields.
     */
    public static void injectChannelsProvider(MobilePlayerFragment instance, FavoritesLoader channelsDataProvider) {
        instance.channelsDataProvider = channelsDataProvider;
    }

    public static void injectConfig(MobilePlayerFragment instance, ChannelDataRepository channelsDataSource) {
        instance.channelsDataSource = channelsDataSource;
    }

    /**
     * This method and the next two supply three distinct cast types, EasyCastManager,
     * CastStateManager and CastStatus, each in its own field. EasyCastDialogFragment receives the
     * first two types as well.
     */
    public static void injectCastManager(MobilePlayerFragment instance, EasyCastManager easycastManager) {
        instance.easycastManager = easycastManager;
    }

    public static void injectCastListener(MobilePlayerFragment instance, CastStateManager castCoordinator) {
        instance.castCoordinator = castCoordinator;
    }

    public static void injectCastState(MobilePlayerFragment instance, CastStatus castWrapper) {
        instance.castWrapper = castWrapper;
    }

    public static void injectOnboarding(MobilePlayerFragment instance, EasycastOnboardingPresenter easycastOnboardingPresenter) {
        instance.easycastOnboardingPresenter = easycastOnboardingPresenter;
    }

    /**
     * The player control state comes from two objects, a PlayerControlViewStateProvider here and a
     * PlayerInfoStateFactory in the next method, in separate fields.
     */
    public static void injectPlayerComponent(MobilePlayerFragment instance, PlayerControlViewStateProvider playerControlViewStateProvider) {
        instance.playerControlViewStateProvider = playerControlViewStateProvider;
    }

    public static void injectPlayerState(MobilePlayerFragment instance, PlayerInfoStateFactory playerControlStreamInfoViewStateProvider) {
        instance.playerControlStreamInfoViewStateProvider = playerControlStreamInfoViewStateProvider;
    }

    public static void injectPlaybackOrchestrator(MobilePlayerFragment instance, RemotePlaybackController playbackOrchestrator) {
        instance.playbackOrchestrator = playbackOrchestrator;
    }

    public static void injectViewHolder(MobilePlayerFragment instance, StreamSelectorRouter zappingFacade) {
        instance.zappingFacade = zappingFacade;
    }

    /**
     * A PlayerStateFactory is stored in programBaseInfoMapper; the field type and the parameter
     * type are the same.
     */
    public static void injectAdapter(MobilePlayerFragment instance, PlayerStateFactory programBaseInfoMapper) {
        instance.programBaseInfoMapper = programBaseInfoMapper;
    }

    public static void injectBrandingDayAdPresenter(MobilePlayerFragment instance, AdsPresenter brandingDayAdPresenter) {
        instance.brandingDayAdPresenter = brandingDayAdPresenter;
    }

    public static void injectWatchIntentFactory(MobilePlayerFragment instance, WatchIntentFactory watchIntentFactory) {
        instance.watchIntentFactory = watchIntentFactory;
    }

    /**
     * DefaultAppConfig is also supplied to AccountFragment, EasyCastDialogFragment,
     * NavigationDrawerFragment and OverlayFragment by their injectors.
     */
    public static void injectAppConfig(MobilePlayerFragment instance, DefaultAppConfig variant) {
        instance.variant = variant;
    }

    public static void injectRecorder(MobilePlayerFragment instance, LanguageResolver languageProvider) {
        instance.languageProvider = languageProvider;
    }

    public static void injectAndroidOSProvider(MobilePlayerFragment instance, VersionChecker androidOSProvider) {
        instance.androidOSProvider = androidOSProvider;
    }

    public static void injectChannels(MobilePlayerFragment instance, PictureInPictureHelper pictureInPictureProvider) {
        instance.pictureInPictureProvider = pictureInPictureProvider;
    }

    public static void injectMobileRecordingPresenter(MobilePlayerFragment instance, ProgramRecordingPresenter mobileRecordingPresenter) {
        instance.mobileRecordingPresenter = mobileRecordingPresenter;
    }

    /**
     * Image addresses are built by two separate objects, a ThumbnailUrlBuilder here and a
     * ChannelLogoUrlBuilder in the next method.
     */
    public static void injectFormatter(MobilePlayerFragment instance, ThumbnailUrlBuilder zapiImageUrlFactory) {
        instance.zapiImageUrlFactory = zapiImageUrlFactory;
    }

    public static void injectChannelLogoUriFactory(MobilePlayerFragment instance,
            ChannelLogoUrlBuilder channelLogoUriFactory) {
        instance.channelLogoUriFactory = channelLogoUriFactory;
    }

    /**
     * The Provider is stored under mobileVideoControllerPresenterProvider, so the fragment obtains
     * a MobileVideoControllerPresenter only when it calls get().
     */
    public static void injectVideoControllerPresenter(MobilePlayerFragment instance,
            Provider<MobileVideoControllerPresenter> videoControllerPresenterProvider) {
        instance.mobileVideoControllerPresenterProvider = videoControllerPresenterProvider;
    }

    /**
     * Last of the injection methods; like the others, it only assigns the RecordingSnackbar to one
     * field.
     */
    public static void injectProgramHelper(MobilePlayerFragment instance, RecordingSnackbar snackBarProvider) {
        instance.snackBarProvider = snackBarProvider;
    }
}
