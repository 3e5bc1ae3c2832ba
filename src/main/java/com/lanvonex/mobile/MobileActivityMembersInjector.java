/*
 * Static setters that put dependencies into package-visible fields of MobileActivity, one field
 * per method, with no null checks or other logic. Method names do not always match the parameter
 * type or the target field, so read the signature to see what each method writes. Each method
 * touches a different field, so the calls can run in any order, and calling one again overwrites
 * its field.
 */
package com.lanvonex.mobile;

import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.base.StreamSettingsCache;
import app.channel.FavoritesLoader;
import app.deeplink.DeepLinkHandler;
import app.prefs.CatalogStore;
import app.prefs.SessionStore;
import app.recording.series.RecordingRepository;
import app.stream.TeaserTrackingFactory;
import app.util2.AppboyTracker;
import app.util2.DialogHelper;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import app.util2.VersionChecker;
import app.billing.iap.PlayIap;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.component.shop.data.CatalogUpdateScheduler;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.ProductFinder;
import com.lanvonex.core.util.SubscriptionPurchaseHandler;
import com.lanvonex.mobile.ads.AdPresenter;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastStateManager;
import com.lanvonex.mobile.cast.EasyCastManager;
import com.lanvonex.mobile.cast.factory.CastPresenter;
import com.lanvonex.mobile.components.detail.MiniDetailPresenter;
import com.lanvonex.mobile.components.consent.ConsentDialogPresenter;
import com.lanvonex.mobile.drawer.DrawerFragmentFactory;
import com.lanvonex.mobile.iab.crossgrading.presenter.CrossGradingPresenter;
import com.lanvonex.mobile.settopbox.RemotePlaybackController;
import com.lanvonex.mobile.image.ShortcutFactory;
import com.lanvonex.mobile.orientation.OrientationController;
import com.lanvonex.mobile.views.castcontroller.CastController;


public final class MobileActivityMembersInjector {
    /**
     * Takes the ZapiClient and stores it in zapiCalls.
     */
    public static void injectZapiService(
            MobileActivity instance,
            ZapiClient zapiCalls
    ) {
        instance.zapiCalls = zapiCalls;
    }

    /**
     * Takes a SubscriptionPurchaseHandler and stores it in purchaseHelper.
     */
    public static void injectPreferenceStore(
            MobileActivity instance,
            SubscriptionPurchaseHandler purchaseHelper
    ) {
        instance.purchaseHelper = purchaseHelper;
    }

    /**
     * Takes a ShortcutFactory and stores it in shortcutProvider.
     */
    public static void injectCastSession(
            MobileActivity instance,
            ShortcutFactory shortcutProvider
    ) {
        instance.shortcutProvider = shortcutProvider;
    }

    /**
     * Takes a CastHelper and stores it in castHelper.
     */
    public static void injectCastManager(
            MobileActivity instance,
            CastHelper castHelper
    ) {
        instance.castHelper = castHelper;
    }

    /**
     * Takes a CastStateManager and stores it in castStateManager.
     */
    public static void injectCastDeviceProvider(
            MobileActivity instance,
            CastStateManager castStateManager
    ) {
        instance.castStateManager = castStateManager;
    }

    /**
     * Takes an AnalyticsTracker and stores it in playerPrefs.
     */
    public static void injectUserSettings(
            MobileActivity instance,
            AnalyticsTracker playerPrefs
    ) {
        instance.playerPrefs = playerPrefs;
    }

    /**
     * Takes a PlayIap and stores it in billingClient.
     */
    public static void injectAnalyticsTracker(
            MobileActivity instance,
            PlayIap billingClient
    ) {
        instance.billingClient = billingClient;
    }

    /**
     * Takes AppSettings and stores it in sessionPrefs.
     */
    public static void injectAppConfig(MobileActivity instance, AppSettings sessionPrefs) {
        instance.sessionPrefs = sessionPrefs;
    }

    /**
     * Takes a SessionStore and stores it in sessionManager.
     */
    public static void injectChannelHolder(
            MobileActivity instance,
            SessionStore sessionManager
    ) {
        instance.sessionManager = sessionManager;
    }

    public static void injectCatalogStore(
            MobileActivity instance,
            CatalogStore catalogManager
    ) {
        instance.catalogManager = catalogManager;
    }

    /**
     * Takes a DelayedRunner and stores it in periodicSync.
     */
    public static void injectNavigator(
            MobileActivity instance,
            DelayedRunner periodicSync
    ) {
        instance.periodicSync = periodicSync;
    }

    /**
     * Takes a DefaultAppConfig and stores it in appSettings.
     */
    public static void injectEpgRepository(
            MobileActivity instance,
            DefaultAppConfig appSettings
    ) {
        instance.appSettings = appSettings;
    }

    public static void injectVersionChecker(
            MobileActivity instance,
            VersionChecker versionChecker
    ) {
        instance.versionChecker = versionChecker;
    }

    /**
     * Takes a DialogHelper and stores it in dialogFactory.
     */
    public static void injectBillingClient(
            MobileActivity instance,
            DialogHelper dialogFactory
    ) {
        instance.dialogFactory = dialogFactory;
    }

    public static void injectFavoritesLoader(
            MobileActivity instance,
            FavoritesLoader favoritesLoader
    ) {
        instance.favoritesLoader = favoritesLoader;
    }

    public static void injectAppboyTracker(
            MobileActivity instance,
            AppboyTracker appboyTracker
    ) {
        instance.appboyTracker = appboyTracker;
    }

    /**
     * Takes a StringResolver and stores it in stringChecker.
     */
    public static void injectRecordingHelper(
            MobileActivity instance,
            StringResolver stringChecker
    ) {
        instance.stringChecker = stringChecker;
    }

    /**
     * Takes an EasyCastManager and stores it in castManager, which is a different field from
     * castHelper.
     */
    public static void injectCastConnector(
            MobileActivity instance,
            EasyCastManager castManager
    ) {
        instance.castManager = castManager;
    }

    /**
     * Takes a ToastFactory and stores it in fragmentNavigator.
     */
    public static void injectAdsManager(
            MobileActivity instance,
            ToastFactory fragmentNavigator
    ) {
        instance.fragmentNavigator = fragmentNavigator;
    }

    /**
     * Takes a DeepLinkHandler and stores it in intentRouter.
     */
    public static void injectDeepLinkHandler(
            MobileActivity instance,
            DeepLinkHandler intentRouter
    ) {
        instance.intentRouter = intentRouter;
    }

    /**
     * Takes an OrientationController and stores it in playerHost.
     */
    public static void injectOrientationController(
            MobileActivity instance,
            OrientationController playerHost
    ) {
        instance.playerHost = playerHost;
    }

    /**
     * Takes a RemotePlaybackController and stores it in drawerPresenter.
     */
    public static void injectChannelLoader(
            MobileActivity instance,
            RemotePlaybackController drawerPresenter
    ) {
        instance.drawerPresenter = drawerPresenter;
    }

    public static void injectCastController(
            MobileActivity instance,
            CastController castController
    ) {
        instance.castController = castController;
    }

    /**
     * Takes a ProductFinder and stores it in uiLockManager.
     */
    public static void injectClock(
            MobileActivity instance,
            ProductFinder uiLockManager
    ) {
        instance.uiLockManager = uiLockManager;
    }

    /**
     * Takes a CastPresenter and stores it in analyticsTracker.
     */
    public static void injectCastSessionListener(
            MobileActivity instance,
            CastPresenter analyticsTracker
    ) {
        instance.analyticsTracker = analyticsTracker;
    }

    /**
     * Takes a MiniDetailPresenter and stores it in detailsPresenter.
     */
    public static void injectMiniDetailPresenter(
            MobileActivity instance,
            MiniDetailPresenter detailsPresenter
    ) {
        instance.detailsPresenter = detailsPresenter;
    }

    /**
     * Takes a ConsentDialogPresenter and stores it in miniPlayerController.
     */
    public static void injectConsentDialogPresenter(
            MobileActivity instance,
            ConsentDialogPresenter miniPlayerController
    ) {
        instance.miniPlayerController = miniPlayerController;
    }

    /**
     * Takes an EpgCache and stores it in epgRepository.
     */
    public static void injectEpgProvider(
            MobileActivity instance,
            EpgCache epgRepository
    ) {
        instance.epgRepository = epgRepository;
    }

    /**
     * Takes a RecordingRepository and stores it in recordingRepository.
     */
    public static void injectWatchlistStore(
            MobileActivity instance,
            RecordingRepository recordingRepository
    ) {
        instance.recordingRepository = recordingRepository;
    }

    public static void injectLocalRecordingRepository(
            MobileActivity instance,
            LocalRecordingRepository localRecordingRepository
    ) {
        instance.localRecordingRepository = localRecordingRepository;
    }

    /**
     * Takes an AdPresenter and stores it in sessionSyncHelper.
     */
    public static void injectAdPresenter(
            MobileActivity instance,
            AdPresenter sessionSyncHelper
    ) {
        instance.sessionSyncHelper = sessionSyncHelper;
    }

    /**
     * Takes a DrawerFragmentFactory and stores it in fragmentFactory.
     */
    public static void injectDrawerFragmentFactory(
            MobileActivity instance,
            DrawerFragmentFactory fragmentFactory
    ) {
        instance.fragmentFactory = fragmentFactory;
    }

    /**
     * Takes a TeaserTrackingFactory and stores it in settingsStore.
     */
    public static void injectPlayerEventBus(
            MobileActivity instance,
            TeaserTrackingFactory settingsStore
    ) {
        instance.settingsStore = settingsStore;
    }

    /**
     * Takes a StreamSettingsCache and stores it in adsController.
     */
    public static void injectLoginManager(
            MobileActivity instance,
            StreamSettingsCache adsController
    ) {
        instance.adsController = adsController;
    }

    /**
     * Takes a ChannelsUpdateScheduler and stores it in channelSelector.
     */
    public static void injectChannelsUpdateScheduler(
            MobileActivity instance,
            ChannelsUpdateScheduler channelSelector
    ) {
        instance.channelSelector = channelSelector;
    }

    /**
     * Takes an EpgUpdateScheduler and stores it in programRepository.
     */
    public static void injectCountryProvider(
            MobileActivity instance,
            EpgUpdateScheduler programRepository
    ) {
        instance.programRepository = programRepository;
    }

    /**
     * Takes a CatalogUpdateScheduler and stores it in shopRepository.
     */
    public static void injectCatalogUpdateScheduler(
            MobileActivity instance,
            CatalogUpdateScheduler shopRepository
    ) {
        instance.shopRepository = shopRepository;
    }

    /**
     * Takes a CrossGradingPresenter and stores it in the activity's appInitializer. This field is
     * unrelated to the AppboyInitializer that MobileApp keeps under the same name.
     */
    public static void injectCrossGradingPresenter(
            MobileActivity instance,
            CrossGradingPresenter appInitializer
    ) {
        instance.appInitializer = appInitializer;
    }
}
