/*
 * Provides player and in-app purchase collaborators. These are the crossgrading chain (a client
 * from a Context, a notifier from a purchase handler and API client, a presenter from both), an
 * orientation controller chosen by a resource flag, and the mobile video controller presenter. The
 * class has no fields, so each method depends only on its arguments, which the factories in this
 * package draw from their providers.
 */
package app.di.main;

import android.content.Context;

import com.mnet.player.R;
import com.lanvonex.android.iab.crossgrading.CrossGradingClient;
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.component.player.PlayerInfoProvider;
import com.lanvonex.core.component.player.PlayerInfoStateFactory;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.SubscriptionPurchaseHandler;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.util.TimerFactory;
import com.lanvonex.mobile.iab.crossgrading.notifier.ZapiPurchaseNotifier;
import com.lanvonex.mobile.iab.crossgrading.notifier.ZapiPurchaseNotifierImpl;
import com.lanvonex.mobile.cast.CastStateManager;
import com.lanvonex.mobile.components.bottomsheet.MediaTracksReceiver;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControls;
import com.lanvonex.mobile.orientation.NoOpOrientationController;
import com.lanvonex.mobile.orientation.OrientationController;
import com.lanvonex.mobile.orientation.OrientationManager;
import com.lanvonex.mobile.iab.crossgrading.presenter.CrossGradingPresenter;
import com.lanvonex.mobile.iab.crossgrading.presenter.CrossGradingPresenterImpl;

import app.util2.Clock;
import app.util2.ColorFormatter;
import app.util2.DefaultTimeoutProvider;
import app.util2.LocalBroadcastHelper;

public class PlayerModule {
    /**
     * Builds a new CrossGradingPresenterImpl on each call; PurchaseHelperFactory and
     * CrossgradingClientFactory can supply its two inputs.
     */
    CrossGradingPresenter provideIabPurchase(CrossGradingClient crossGradingClient, ZapiPurchaseNotifier notifier) {
        return new CrossGradingPresenterImpl(crossGradingClient, notifier);
    }

    /**
     * Example: on a context whose resources set tablet_ui to false, the check fails and the result
     * is an OrientationManager for that context; with true it is a NoOpOrientationController.
     */
    OrientationController provideDeviceLayout(Context context) {
        if (context.getResources().getBoolean(R.bool.tablet_ui)) {
            return new NoOpOrientationController();
        } else {
            return new OrientationManager(context);
        }
    }

    CrossGradingClient provideCrossgradingClient(Context context) {
        return CrossGradingClient.CrossGradingClientFactory.INSTANCE.create(context);
    }

    ZapiPurchaseNotifier providePurchaseHelper(SubscriptionPurchaseHandler subscriptionPurchaseHandler, ZapiClient zapiClient) {
        return new ZapiPurchaseNotifierImpl(subscriptionPurchaseHandler, zapiClient);
    }

    /**
     * The bottom sheet arrives as a Provider rather than an instance, so the presenter can obtain
     * the MediaTracksReceiver after construction instead of during it. The timeout provider is not
     * injected; it is fixed to DefaultTimeoutProvider.INSTANCE and passed last.
     */
    MobileVideoControllerPresenter providePlayer(MobileVideoControls controllerView, LocalBroadcastHelper localBroadcastHelper, RecallPolicy recallPolicy, Clock clock, TimerFactory timerFactory, javax.inject.Provider<MediaTracksReceiver> bottomSheet, PlayerInfoProvider playerInfoProvider, PlayerInfoStateFactory playerInfoStateFactory, ColorFormatter colorFormatter, CastStateManager castStateManager, EpgCache epgRepository2, ThumbnailUrlBuilder bestPossibleThumbnailUrlBuilder, ChannelLogoUrlBuilder channelLogoUrlBuilder) {
        return new MobileVideoControllerPresenter(controllerView, localBroadcastHelper, recallPolicy, clock, timerFactory, bottomSheet, playerInfoProvider, playerInfoStateFactory, colorFormatter, castStateManager, epgRepository2, bestPossibleThumbnailUrlBuilder, channelLogoUrlBuilder, DefaultTimeoutProvider.INSTANCE);
    }
}
