/*
 * Declares the application-level Dagger component. It has getters for the cast, set-top-box,
 * consent, settings, broadcast and formatting bindings, and members-injection methods for objects
 * that were constructed before being handed in. It also inherits every provision method of
 * TvComponent and ComponentDependencies.
 */
package app.di.providers;

import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastStateManager;
import com.lanvonex.mobile.cast.CastOptionsProvider;
import com.lanvonex.mobile.cast.EasyCastManager;
import com.lanvonex.mobile.cast.ZVideoIntentReceiver;
import com.lanvonex.mobile.settopbox.RemotePlaybackController;
import com.lanvonex.mobile.settopbox.SetTopBoxPlayer;
import com.lanvonex.mobile.settopbox.SetTopBoxRouteController;
import com.lanvonex.mobile.views.channelselect.PlayerStateFactory;

import app.channel.FavoritesLoader;
import app.consent.ConsentRepository;
import app.util2.TrackingCookieManager;

/**
 * Provision methods resolve by return type, so each getter hands out the binding of its declared
 * type whatever its name says. BaseActivity hands the app graph to the activity graph
 * (AppComponentImpl) as its ComponentDependencies.
 */
public interface AppComponent extends TvComponent, app.di.application.ComponentDependencies {

    EasyCastManager getCastSession();

    CastHelper getCastHelper();

    CastStateManager getCastStateManager();

    void inject(MobileApp input);

    void inject(CastOptionsProvider castOptionsProvider);

    void inject(ZVideoIntentReceiver zVideoIntentReceiver);

    /**
     * Injects in place in the same way, for a SetTopBoxRouteController that was constructed
     * elsewhere.
     */
    void inject(SetTopBoxRouteController setTopBoxRouteController);

    PlayerStateFactory getPlayerStateFactory();

    ConsentRepository getTrackingManager();

    RemotePlaybackController getAccountStore();

    RecallPolicy getUserSettings();

    SetTopBoxPlayer getSessionRepository();

    FavoritesLoader getDataSource();

    androidx.localbroadcastmanager.content.LocalBroadcastManager getBroadcastManager();

    TrackingCookieManager getFeatureToggles();

    app.util2.DateFormatter getDateFormatter();

    app.stream.PendingTracking getDeviceReporter();
}
