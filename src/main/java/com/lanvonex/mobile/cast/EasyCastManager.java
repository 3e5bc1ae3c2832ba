/*
 * Tracks cast routes through the androidx MediaRouter and keeps a set of set-top-box route
 * providers in step with the receiver list fetched from ZapiClient. The router is created lazily
 * by getMediaRouter and initMediaRouter, which also register a RouteCallback and start a receiver
 * fetch. Each event overridden in RouteCallback funnels into onRouteProviderChanged, which
 * refreshes the cached routes and the selected route and notifies EasyCastListeners. Adding a
 * listener turns on scanning, which re-registers the router callback and may start a repeating
 * receiver poll, and a timeout task later turns scanning off. Each receiver response is applied in
 * a fixed order: mark orphaned boxes, stop stale ones, add new ones, re-register the saved one,
 * then refresh every route. The chosen device and set-top-box details persist in AppSettings, and
 * a CastVolumeSession ties remote volume to the selected set-top box.
 */
package com.lanvonex.mobile.cast;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.mnet.player.R;
import com.lanvonex.core.model.ReceiverInfo;
import com.lanvonex.core.service.response.ListReceiversResponse;
import com.lanvonex.core.service.retrofit.ZapiCallback;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.fragments.EasyCastDialogFragment;
import com.lanvonex.mobile.models.settopbox.MediaEvent;
import com.lanvonex.mobile.models.settopbox.ReceiverStatusEvent;
import com.lanvonex.mobile.settopbox.CastVolumeSession;
import com.lanvonex.mobile.settopbox.SetTopBoxPlayer;
import com.lanvonex.mobile.settopbox.SetTopBoxRouteController;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.prefs.SessionStore;
import app.util2.StringResolver;
import app.util2.VersionChecker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Registered as the listener on every SetTopBoxRouteController it creates, so device removal,
 * set-top-box route selection and volume changes from those controllers arrive here.
 */
public class EasyCastManager implements SetTopBoxRouteController.Listener {
    /**
     * Route ids are tested against this class name with contains(), so any route whose id embeds
     * the SetTopBoxRouteController class name counts as a set-top-box player route, in
     * isPlayerRoute, isPlayerRouteSelected, isCurrentDevicePlayer and isCastingTo.
     */
    public final static String playerClassName = SetTopBoxRouteController.class.getName();

    private static final String TAG = EasyCastManager.class.getSimpleName();

    private final AppSettings preferences;
    private final Context context;
    private final StringResolver textUtils;
    private final ZapiClient zapiService;
    private final MediaRouterProvider routeHelper;
    /**
     * Ends a scan: addListener posts ScanTimeoutTask here, which calls setScanning(false) when it
     * fires.
     */
    private final DelayedRunner timeoutTimer;
    /**
     * Runs the repeating receiver poll while scanning is on; setScanning(false) and
     * onRouteUnselected cancel it.
     */
    private final DelayedRunner scanTimer;
    private final SetTopBoxPlayer castStateReporter;
    private final SessionStore castSessionProvider;
    private final VersionChecker sdkChecker;
    private final RouteSelector routeFilter;
    private final DefaultAppConfig featureFlags;
    /**
     * Copy-on-write so a listener can add or remove itself during a notify loop, because iteration
     * walks a snapshot and never throws ConcurrentModificationException.
     */
    private Set<EasyCastListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Null until the router is initialised and again after releaseRouterCallback; at most one is
     * registered, since initMediaRouter adds one only when none exists and setScanning removes the
     * old one before adding its own.
     */
    private RouteCallback routerCallback;
    private MediaRouter mediaRouter;
    private MediaRouteSelector routeSelector;
    /**
     * The local notion of the current route, set by user selection or by onRouteProviderChanged;
     * null until one of those runs.
     */
    private MediaRouter.RouteInfo selectedRoute;
    /**
     * Cached router routes, starting as an empty list; replaced wholesale by every router event
     * and by fetchRoutes, and read by the filters and lookups below without touching the router.
     */
    private List<MediaRouter.RouteInfo> routes;
    /**
     * Non-null only between startMediaSession and stopMediaSession, and only when remote volume
     * applies; onVolumeChanged forwards set-top-box volume into it.
     */
    private CastVolumeSession castSessionCallback;
    /**
     * One shared callback for every receiver fetch: router initialisation, showCastDialog and the
     * poll task all use it.
     */
    private ListReceiversCallback receiversCallback = new ListReceiversCallback();
    /**
     * Controllers created by this manager and added to the router as providers; findSetTopBox
     * looks them up by exact device id and removeSetTopBox drops them.
     */
    private Set<SetTopBoxRouteController> setTopBoxes = new HashSet<>();

    public EasyCastManager(AppSettings preferences, Context context, StringResolver textUtils,
                           ZapiClient zapiService,
                           DelayedRunner scanTimer,
                           DelayedRunner timeoutTimer,
                           SetTopBoxPlayer castStateReporter,
                           SessionStore castSessionProvider,
                           VersionChecker sdkChecker,
                           DefaultAppConfig featureFlags,
                           RouteSelector routeFilter,
                           MediaRouterProvider routeHelper) {
        // The router is not touched here; it is created lazily on first use, so constructing the
        // manager starts no discovery or network fetch.
        selectedRoute = null;
        routes = new ArrayList<>();
        this.preferences = preferences;
        this.context = context;
        this.textUtils = textUtils;
        this.zapiService = zapiService;
        this.scanTimer = scanTimer;
        this.timeoutTimer = timeoutTimer;
        this.castStateReporter = castStateReporter;
        this.castSessionProvider = castSessionProvider;
        this.sdkChecker = sdkChecker;
        this.featureFlags = featureFlags;
        this.routeFilter = routeFilter;
        this.routeHelper = routeHelper;
    }

    /**
     * Recreates the controller for the set-top box saved in preferences, but only when the URL,
     * user id and device id are all present and the saved user id equals the current session's
     * public id; a box already tracked under that device id is left alone. Unlike
     * addNewSetTopBoxes, it marks the new controller keep-connected, a flag
     * markOrphanedSetTopBoxes clears once the receiver list reports that box.
     */
    private void registerSavedSetTopBox() {
        String apiUrl = preferences.getEasycastSetTopBoxUrl();
        String publicSessionId = preferences.getEasycastSetTopBoxUserId();
        String deviceId = preferences.getEasycastSetTopBoxDeviceId();
        String deviceName = preferences.getEasycastSetTopBoxDeviceId();
        if (textUtils.isEmpty(apiUrl) || textUtils.isEmpty(publicSessionId) || textUtils.isEmpty(deviceId) || !isCurrentSessionId(publicSessionId)) {
            return;
        }
        if (!hasSetTopBox(deviceId)) {
            SetTopBoxRouteController setTopBoxRouteController = new SetTopBoxRouteController(context, apiUrl, deviceId, deviceName);
            setTopBoxRouteController.addListener(this);
            setTopBoxRouteController.setKeepConnected(true);
            setTopBoxes.add(setTopBoxRouteController);
            getMediaRouter().addProvider(setTopBoxRouteController);
        }
    }

    /**
     * Lazy accessor; the first call runs initMediaRouter, so it also registers the route callback
     * and starts a receiver fetch.
     */
    private MediaRouter getMediaRouter() {
        if (mediaRouter == null) {
            initMediaRouter();
        }
        return mediaRouter;
    }

    /**
     * When the current route is the default or a bluetooth route, this falls back to the default route instead.
     */
    private MediaRouter.RouteInfo getActiveRoute() {
        MediaRouter router = getMediaRouter();
        MediaRouter.RouteInfo activeRoute = router.getSelectedRoute();
        if (activeRoute.isDefaultOrBluetooth()) {
            return router.getDefaultRoute();
        } else {
            return activeRoute;
        }
    }

    /**
     * Each piece is built only while still null, so repeated calls reuse the router, selector and
     * callback, yet the receiver fetch at the end runs on every call.
     */
    private void initMediaRouter() {
        if (mediaRouter == null) {
            mediaRouter = routeHelper.getMediaRouter();
        }

        if (routeSelector == null) {
            MediaRouteSelector.Builder builder = new MediaRouteSelector.Builder();
            // The selector matches only routes that support this remote-playback control category,
            // which is what the callback registrations ask the router to discover.
            builder.addControlCategory("android.media.intent.category.REMOTE_PLAYBACK");
            routeSelector = builder.build();
        }

        if (routerCallback == null) {
            routerCallback = new RouteCallback();
            mediaRouter.addCallback(routeSelector, routerCallback, 4);
        }

        zapiService.fetchReceivers(receiversCallback);
    }

    /**
     * Sends the whole cached list, not a diff, to each listener's onRoutesAdded.
     */
    private void notifyRoutesAdded() {
        for (EasyCastListener listener : listeners) {
            listener.onRoutesAdded(routes);
        }
    }

    /**
     * Delivers through onRoutesRemoved with the full cached list; this is the notification used
     * for selection changes, unselection and set-top-box route selection.
     */
    private void notifyRoutesChanged() {
        for (EasyCastListener listener : listeners) {
            listener.onRoutesRemoved(routes);
        }
    }

    /**
     * Removes the callback only when a router exists; calling it again is a no-op because
     * routerCallback is then null.
     */
    private void releaseRouterCallback() {
        MediaRouter router = this.mediaRouter;
        if (router != null && routerCallback != null) {
            router.removeCallback(routerCallback);
            routerCallback = null;
        }
    }

    /**
     * Returns the cached list without touching the router; it stays empty until a router event or
     * fetchRoutes fills it.
     */
    public List<MediaRouter.RouteInfo> getRoutes() {
        return routes;
    }

    public List<MediaRouter.RouteInfo> getFilteredRoutes() {
        return routeFilter.getOtherRoutes(routes);
    }

    /**
     * Reads the live routes from the router, creating it on first use, and replaces the cache with
     * them.
     */
    public List<MediaRouter.RouteInfo> fetchRoutes() {
        routes = getMediaRouter().getRoutes();
        return routes;
    }

    /**
     * Connectable means enabled and selected but not mid-connection; false when nothing has been
     * selected yet.
     */
    boolean isSelectedRouteConnectable() {
        if (selectedRoute == null) {
            return false;
        }
        // A connecting route is reported as connecting and never as connectable.
        if (selectedRoute.isConnecting()) {
            return false;
        }
        return selectedRoute.isEnabled() && selectedRoute.isSelected();
    }

    public boolean isSelectedRouteConnecting() {
        return selectedRoute != null && selectedRoute.isConnecting();
    }

    /**
     * True when the router's selection is the default or a Bluetooth route, because getActiveRoute
     * maps both to the default route whose id is compared here.
     */
    public boolean isActiveRouteSelected() {
        return getActiveRoute().getId().equals(getMediaRouter().getDefaultRoute().getId());
    }

    /**
     * Set-top-box player routes need SDK 23 or higher, other routes 21 or higher;
     * isPlayerRouteSelected may create the router as a side effect.
     */
    public boolean supportsRemoteVolume() {
        if (isPlayerRouteSelected()) {
            return sdkChecker.isSdkAtLeast(23);
        } else {
            return sdkChecker.isSdkAtLeast(21);
        }
    }

    public boolean hasRoutes() {
        return routeFilter.containsSelectedRoute(routes);
    }

    /**
     * Reads the saved device id, not the live selection, so the answer reflects the last route
     * saved by saveSelectedRoute even before any routes are discovered.
     */
    public boolean isCurrentDevicePlayer() {
        String activeRouteId = preferences.getEasycastDeviceId();
        if (textUtils.isEmpty(activeRouteId)) {
            return false;
        }
        return activeRouteId.contains(playerClassName);
    }

    /**
     * Searches the cached routes, so it is false until a router event or fetchRoutes has filled
     * them.
     */
    public boolean isSavedDeviceInRoutes() {
        String savedRouteId = preferences.getEasycastDeviceId();
        return containsRouteWithId(savedRouteId);
    }

    /**
     * Falls back to the localized unknown-device string when no name has been saved.
     */
    public String getSavedDeviceName() {
        String deviceName = preferences.getEasycastDeviceName();
        return textUtils.isEmpty(deviceName)
                ? context.getResources().getString(R.string.easycast_device_name_unknown)
                : deviceName;
    }

    /**
     * Called by a controller when its device disconnects. The order matters: listeners are
     * notified and the router falls back to its default route while the controller is still
     * registered, and only then is it removed from the router, stopped and dropped from
     * setTopBoxes.
     */
    @Override
    public void onDeviceRemoved(String remoteApiUrl) {
        // isCastingTo only decorates the log text here.
        Logger.debug(TAG,
                "set top box disconnected " +
                        (isCastingTo(remoteApiUrl) ? "WHILE CASTING TO IT!" : "")
                        + " - id: " + remoteApiUrl
        );

        remoteApiUrl.equals("FAKE_SET_TOP_BOX");
        onRouteUnselected(remoteApiUrl);
        resetIfCastingTo(remoteApiUrl);
        removeSetTopBox(remoteApiUrl);
    }

    /**
     * Persists the set-top box that became selected so registerSavedSetTopBox can recreate it on a
     * later receiver fetch, provided the session's public id still matches.
     */
    @Override
    public void onRouteSelected(String apiUrl, String publicSessionId, String deviceId,
                                SetTopBoxRouteController setTopBoxRouteController) {
        preferences.setEasycastSetTopBoxUrl(apiUrl);
        preferences.setEasycastSetTopBoxUserId(publicSessionId);
        preferences.setEasycastSetTopBoxDeviceId(deviceId);
        notifyRoutesChanged();
    }

    /**
     * This event and the three that follow are accepted but ignored.
     */
    @Override
    public void onMediaEvent(MediaEvent mediaEvent) {

    }

    @Override
    public void onStatusEvent(ReceiverStatusEvent statusEvent) {

    }

    @Override
    public void onStatusUpdate(ReceiverStatusEvent statusEvent) {

    }

    @Override
    public void onPlaybackStarted() {

    }

    /**
     * Without an active media session the volume update is dropped.
     */
    @Override
    public void onVolumeChanged(int volume) {
        if (castSessionCallback != null) {
            castSessionCallback.setVolume(volume);
        }
    }

    /**
     * Creates the router if needed, but the result depends only on selectedRoute, whose id must
     * contain the player class name.
     */
    boolean isPlayerRouteSelected() {
        if (mediaRouter == null) {
            initMediaRouter();
        }
        return selectedRoute != null && selectedRoute.getId().contains(playerClassName);
    }

    /**
     * Lets other classes in the package push the current routes to listeners without a router
     * event.
     */
    void forceNotifyRoutesChanged() {
        notifyRoutesChanged();
    }

    /**
     * Looks up the saved id in the cached routes, not the router, so it does nothing until routes
     * are cached; on a match the route becomes both the local and the router selection. Unlike
     * onRouteSelected(RouteInfo), nothing is saved.
     */
    void selectSavedRoute() {
        String savedRouteId = preferences.getEasycastDeviceId();
        MediaRouter.RouteInfo newSelectedRoute = findRouteById(routes, savedRouteId);
        if (newSelectedRoute == null) {
            return;
        }

        selectedRoute = newSelectedRoute;
        getMediaRouter().selectRoute(newSelectedRoute);
    }

    /**
     * Returns the router to its default route unless getActiveRoute already resolves to it;
     * onDeviceRemoved reaches this through resetIfCastingTo.
     */
    void reselectActiveRoute() {
        if (context == null) {
            return;
        }

        // Falls back to the default route only when it is not already the active route.
        if (!isActiveRouteSelected()) {
            MediaRouter router = getMediaRouter();
            router.selectRoute(router.getDefaultRoute());
        }
    }

    /**
     * Substring lookup used to find the controller behind a player route id; null or empty ids
     * give null.
     */
    private SetTopBoxRouteController findSetTopBoxContaining(String currentRouteId) {
        if (currentRouteId == null || currentRouteId.isEmpty()) {
            return null;
        }

        if (setTopBoxes == null) {
            return null;
        }

        for (SetTopBoxRouteController setTopBoxRouteController : setTopBoxes) {
            if (setTopBoxRouteController == null) {
                continue;
            }

            // A controller matches when its device id appears anywhere in the route id, and the
            // first match in HashSet order wins: with device ids "ab" and "abc", route id "x-abc"
            // matches both, so either may be returned.
            if (currentRouteId.contains(setTopBoxRouteController.getDeviceId())) {
                return setTopBoxRouteController;
            }
        }

        return null;
    }

    /**
     * Both conditions are substring checks on the active route's id, so a route counts only if it
     * is a player route and also embeds the given string.
     */
    private boolean isCastingTo(String remoteApiUrl) {
        MediaRouter.RouteInfo currentRoute = getActiveRoute();
        String currentRouteId = currentRoute.getId();
        return currentRouteId.contains(playerClassName) && currentRouteId.contains(remoteApiUrl);
    }

    /**
     * Requires an exact id match and returns false before the router exists instead of creating
     * it; onRouteProviderChanged passes selectedRoute's id to learn whether the local selection
     * still equals the router's active route.
     */
    private boolean isSelectedDevice(String remoteApiUrl) {
        if (mediaRouter == null) {
            return false;
        }
        if (textUtils.isEmpty(remoteApiUrl)) {
            return false;
        }
        return getActiveRoute().getId().equals(remoteApiUrl);
    }

    private boolean hasSetTopBox(String remoteApiUrl) {
        return findSetTopBox(remoteApiUrl) != null;
    }

    private void resetIfCastingTo(String remoteApiUrl) {
        if (isCastingTo(remoteApiUrl)) {
            reselectActiveRoute();
        }
    }

    /**
     * Stops the repeating receiver poll; it resumes only through setScanning(true), as addListener
     * does.
     */
    @Override
    public void onRouteUnselected(String route) {
        scanTimer.cancelTask();
        notifyRoutesChanged();
    }

    /**
     * Saves only routes the filter reports as not eligible; when such a route is not a set-top-box
     * player, all stored set-top-box details are cleared as well, so registerSavedSetTopBox stops
     * recreating that box.
     */
    public void saveSelectedRoute(MediaRouter.RouteInfo route) {
        if (!routeFilter.isEligibleRoute(route)) {
            preferences.setEasycastDeviceName(route.getName());
            preferences.setEasycastDeviceId(route.getId());
            if (!isPlayerRoute(route)) {
                preferences.setEasycastSetTopBoxUrl(null);
                preferences.setEasycastSetTopBoxUserId(null);
                preferences.setEasycastSetTopBoxDeviceId(null);
                preferences.setEasycastSetTopBoxDeviceName(null);
            }
        }
    }

    /**
     * A route picked by the user: it is saved as the selected device (unless ignored) and selected
     * on the router, whose callback then updates the set-top-box player and the route list.
     */
    public void onRouteSelected(MediaRouter.RouteInfo route) {
        saveSelectedRoute(route);
        // Setting selectedRoute before selectRoute means any router event handled afterwards
        // compares the new route in onRouteProviderChanged.
        selectedRoute = route;
        getMediaRouter().selectRoute(route);
    }

    /**
     * False when there is no session or it has no public id.
     */
    private boolean isCurrentSessionId(String publicSessionId) {
        return castSessionProvider.getSession() != null
                && castSessionProvider.getSession().getPublicId() != null
                && castSessionProvider.getSession().getPublicId().equals(publicSessionId);
    }

    /**
     * The receiver fetch runs whether or not the dialog could be shown.
     */
    public void showCastDialog(Context activity) {
        EasyCastDialogFragment.newInstance().showDialogIfHostAvailable(activity);
        zapiService.fetchReceivers(receiversCallback);
    }

    /**
     * Null only when no cached list exists; otherwise the choice is left to RouteSelector.
     */
    public MediaRouter.RouteInfo getFirstRoute() {
        if (routes == null) {
            return null;
        }
        return routeFilter.findDefaultRoute(routes);
    }

    public String getFirstRouteName() {
        return routeFilter.getSelectedRouteName(routes);
    }

    /**
     * Exact id match against the cached routes; null or empty ids give false.
     */
    private boolean containsRouteWithId(String selectedRouteId) {
        if (selectedRouteId == null || selectedRouteId.isEmpty()) {
            return false;
        }

        if (routes == null) {
            return false;
        }

        for (MediaRouter.RouteInfo route : routes) {
            if (route.getId().equals(selectedRouteId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Looks only at keep-connected controllers, such as those created by registerSavedSetTopBox.
     * Each is logged, and once the fetched receivers include its device id its keep-connected flag
     * is cleared, so it is then handled like any box the receiver list reports.
     */
    public void markOrphanedSetTopBoxes(List<ReceiverInfo> newReceivers, Collection<SetTopBoxRouteController> tracked) {
        // first, look for orphaned set tops
        for (SetTopBoxRouteController setTopBoxRouteController : tracked) {
            if (setTopBoxRouteController == null) {
                continue;
            }
            if (!setTopBoxRouteController.isKeepConnected()) {
                continue;
            }

            Logger.warn(TAG, "set top box id " + setTopBoxRouteController.getDeviceId() + " not found in ZAPI");

            if (containsReceiver(setTopBoxRouteController.getDeviceId(), newReceivers)) {
                Logger.debug(TAG, "orphaned set top box id "
                        + setTopBoxRouteController.getDeviceId() + " at " + setTopBoxRouteController.getRouteName()
                        + " from now on tracked in ZAPI");
                setTopBoxRouteController.setKeepConnected(false);
            }
        }
    }

    /**
     * Stops each tracked controller whose device id is missing from the list or whose first
     * matching entry is not in state "active"; the controller stays in the set and registered with
     * the router as far as this method goes.
     */
    public void removeStaleSetTopBoxes(List<ReceiverInfo> newReceivers, Collection<SetTopBoxRouteController> tracked) {
        // next, remove old ones
        for (SetTopBoxRouteController setTopBoxRouteController : tracked) {
            if (isReceiverActive(setTopBoxRouteController.getDeviceId(), newReceivers)) {
                continue;
            }

            Logger.debug(TAG, "will signal to stop set top box provider id " + setTopBoxRouteController.getDeviceId() + " at " + setTopBoxRouteController.getRouteName());
            setTopBoxRouteController.stop(true);
        }
    }

    /**
     * Adds a controller for each receiver with a device id and an API URL that is active and not
     * yet tracked. The duplicate check uses hasSetTopBox, which reads the setTopBoxes field rather
     * than the tracked argument, so it covers boxes added in this loop only when the two are the
     * same collection, as in ListReceiversCallback.
     */
    public void addNewSetTopBoxes(List<ReceiverInfo> newReceivers, Collection<SetTopBoxRouteController> tracked) {
        if (newReceivers == null) {
            return;
        }

        // last, add new ones
        for (ReceiverInfo receiverInfo : newReceivers) {

            if (textUtils.isEmpty(receiverInfo.getDeviceId()) || textUtils.isEmpty(receiverInfo.getApiUrl())) {
                continue;
            }
            // isReceiverActive re-finds the entry by device id, so when two entries share an id,
            // the first entry's state decides for both.
            if (!isReceiverActive(receiverInfo.getDeviceId(), newReceivers)) {
                continue;
            }
            if (hasSetTopBox(receiverInfo.getDeviceId())) {
                continue;
            }

            Logger.debug(TAG, "adding new set top box id "
                    + receiverInfo.getDeviceId() + " at " + receiverInfo.getApiUrl());

            SetTopBoxRouteController setTopBoxRouteController = new SetTopBoxRouteController(context,
                    receiverInfo.getApiUrl(), receiverInfo.getDeviceId(), receiverInfo.getDeviceName());
            setTopBoxRouteController.addListener(this);
            tracked.add(setTopBoxRouteController);
            getMediaRouter().addProvider(setTopBoxRouteController);
        }
    }

    /**
     * Every non-null add restarts scanning and posts another timeout task, even for a listener
     * already registered; a null listener changes nothing.
     */
    public void addListener(EasyCastListener listenerToAdd) {
        if (listenerToAdd == null) {
            return;
        }

        setScanning(true);
        // When it fires, ScanTimeoutTask calls setScanning(false), which swaps in the non-scanning
        // callback registration and cancels polling.
        timeoutTimer.postTask(25000L, new ScanTimeoutTask());
        listeners.add(listenerToAdd);
    }

    /**
     * Always swaps in a fresh RouteCallback, registered with flag value 1 when on and 4 when off,
     * so exactly one callback stays registered. Polling depends on the offline-support flag: when
     * that flag is off, the method returns before touching scanTimer, so neither the poll nor its
     * cancellation happens.
     */
    public void setScanning(boolean on) {
        Logger.debug(TAG, (on ? "started" : "stopped") + " active scan for cast devices");

        releaseRouterCallback();

        routerCallback = new RouteCallback();
        // getMediaRouter() is evaluated before the routeSelector argument, so on first use
        // initMediaRouter builds the selector before it is read; it registers no second callback
        // because routerCallback is already set.
        getMediaRouter().addCallback(routeSelector, routerCallback, on ? 1 : 4);

        if (!featureFlags.isOfflineSupported()) {
            return;
        }
        if (on) {
            // Posted with 0 and 15000 as its timing arguments; each run fetches receivers through
            // the shared callback.
            scanTimer.postRepeatingTask(0L, 15000L, new ReceiverPollTask());
        } else {
            scanTimer.cancelTask();
        }
    }

    /**
     * When the last listener leaves, the router callback is removed, and router events stop
     * reaching this manager until setScanning registers a new one.
     */
    public void removeListener(final EasyCastListener listenerToRemove) {
        listeners.remove(listenerToRemove);
        if (listeners.isEmpty()) {
            releaseRouterCallback();
        }
    }

    /**
     * Any previous session is torn down first, so at most one CastVolumeSession exists. A new one
     * is built only for a selected set-top-box player route on a capable SDK; it takes volume from
     * the controller whose device id appears in the route id, which is null when none is tracked.
     */
    public void startMediaSession(Activity activityReference) {
        stopMediaSession(activityReference);
        if (supportsRemoteVolume() && isPlayerRouteSelected()) {
            SetTopBoxRouteController setTopBoxRouteController = findSetTopBoxContaining(selectedRoute.getId());
            castSessionCallback = new CastVolumeSession(context);
            castSessionCallback.setVolumeSource(setTopBoxRouteController);
            castSessionCallback.setActive(true);

            try {
                MediaControllerCompat controller = new MediaControllerCompat(activityReference, castSessionCallback.getSessionToken());
                MediaControllerCompat.setMediaController(activityReference, controller);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * castSessionCallback is held as a MediaSessionCompat here, so CastVolumeSession is a
     * MediaSessionCompat subtype; without a session the method returns before touching the
     * activity.
     */
    public void stopMediaSession(Activity activityReference) {
        MediaSessionCompat mediaSession = castSessionCallback;
        if (mediaSession == null) {
            return;
        }
        mediaSession.setActive(false);
        castSessionCallback.setVolumeSource((SetTopBoxRouteController) null);
        castSessionCallback.release();
        castSessionCallback = null;
        MediaControllerCompat.setMediaController(activityReference, null);
    }

    public boolean isPlayerRoute(MediaRouter.RouteInfo route) {
        if (route == null) {
            return false;
        }
        return route.getId().contains(playerClassName);
    }

    public boolean hasAvailableRoutes() {
        return routeFilter.getCastableRoutes(routes).size() > 0;
    }

    private static MediaRouter.RouteInfo findRouteById(List<MediaRouter.RouteInfo> routes, String routeId) {
        if (routes == null || routeId == null) {
            return null;
        }
        for (MediaRouter.RouteInfo existingRoute : routes) {
            if (existingRoute.getId().equals(routeId)) {
                return existingRoute;
            }
        }
        return null;
    }

    /**
     * Compares the string exactly with each receiver's device id, skipping null entries; null or
     * empty input and a null list give false.
     */
    private static boolean containsReceiver(String remoteApiUrl, List<ReceiverInfo> receivers) {
        if (remoteApiUrl == null || remoteApiUrl.isEmpty()) {
            return false;
        }
        if (receivers == null) {
            return false;
        }
        for (ReceiverInfo receiverInfo : receivers) {
            if (receiverInfo == null) {
                continue;
            }
            if (remoteApiUrl.equals(receiverInfo.getDeviceId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the state check of the first receiver with a matching device id: entries (id1,
     * "idle") then (id1, "active") give false for id1. The containsReceiver check first guarantees
     * a non-null list and id before the loop.
     */
    private static boolean isReceiverActive(String remoteApiUrl, List<ReceiverInfo> receivers) {
        if (!containsReceiver(remoteApiUrl, receivers)) {
            return false;
        }
        for (ReceiverInfo receiverInfo : receivers) {
            if (receiverInfo == null) {
                continue;
            }
            if (remoteApiUrl.equals(receiverInfo.getDeviceId())) {
                return "active".equals(receiverInfo.getState());
            }
        }
        return false;
    }

    /**
     * Exact device-id match, unlike the substring match in findSetTopBoxContaining.
     */
    private SetTopBoxRouteController findSetTopBox(String remoteApiUrl) {
        if (remoteApiUrl == null || remoteApiUrl.isEmpty()) {
            return null;
        }

        if (setTopBoxes == null) {
            return null;
        }

        for (SetTopBoxRouteController setTopBoxRouteController : setTopBoxes) {
            if (setTopBoxRouteController == null) {
                continue;
            }

            if (remoteApiUrl.equals(setTopBoxRouteController.getDeviceId())) {
                return setTopBoxRouteController;
            }
        }

        return null;
    }

    /**
     * Removes through the iterator so the set can shrink mid-loop; every controller with that
     * device id is unregistered from the router if one exists, stopped with false and dropped.
     */
    private void removeSetTopBox(String remoteApiUrl) {
        Iterator<SetTopBoxRouteController> iterator = setTopBoxes.iterator();

        while (iterator.hasNext()) {
            SetTopBoxRouteController setTopBoxRouteController = iterator.next();
            if (setTopBoxRouteController == null) {
                continue;
            }

            if (setTopBoxRouteController.getDeviceId() == null) {
                continue;
            }

            if (setTopBoxRouteController.getDeviceId().equals(remoteApiUrl)) {
                Logger.debug(TAG, "will remove set top box id " + setTopBoxRouteController.getDeviceId());
                if (mediaRouter != null) {
                    mediaRouter.removeProvider(setTopBoxRouteController);
                }
                setTopBoxRouteController.stop(false);
                iterator.remove();
            }
        }
    }

    private class ScanTimeoutTask implements DelayedRunner.Task {
        @Override
        public void execute() {
            setScanning(false);
        }
    }

    private class ReceiverPollTask implements DelayedRunner.Task {
        @Override
        public void execute() {
            if (zapiService != null) {
                zapiService.fetchReceivers(receiversCallback);
            }
        }
    }

    /**
     * Applies each receiver list to the setTopBoxes field.
     */
    private class ListReceiversCallback implements ZapiCallback<ListReceiversResponse> {
        @Override
        public void onSuccess(ListReceiversResponse response) {
            // An unsuccessful response leaves every tracked set-top box as it was.
            if (!response.isSuccess()) {
                return;
            }

            // These steps run in order against the same set: orphans are re-flagged, stale boxes
            // are stopped, new active ones are added, the saved box is registered only if no
            // controller with its device id exists by then, and finally every tracked controller
            // refreshes its route, including ones just stopped.
            markOrphanedSetTopBoxes(response.getReceivers(), setTopBoxes);

            removeStaleSetTopBoxes(response.getReceivers(), setTopBoxes);

            addNewSetTopBoxes(response.getReceivers(), setTopBoxes);

            registerSavedSetTopBox();

            for (SetTopBoxRouteController setTopBoxRouteController : setTopBoxes) {
                setTopBoxRouteController.refreshRoute();
            }
        }

        @Override
        public void onError(ZapiException e) {
            // Failures are only logged; tracked boxes stay as they were, and the poll, if running,
            // fetches again on its next run.
            Logger.warn(TAG, "Failed call to ZAPI: List Receivers");
        }
    }

    /**
     * Both callbacks receive the full cached route list; onRoutesRemoved is also what
     * notifyRoutesChanged sends on selection changes.
     */
    public interface EasyCastListener {
        void onRoutesAdded(List<MediaRouter.RouteInfo> routes);

        void onRoutesRemoved(List<MediaRouter.RouteInfo> routes);
    }

    /**
     * Each overridden event calls the superclass first and then re-syncs through
     * onRouteProviderChanged; onRouteSelected also points castStateReporter at the matching
     * set-top-box controller for player routes.
     */
    private class RouteCallback extends MediaRouter.Callback {
        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route, int index) {
            super.onRouteUnselected(router, route, index);
            onRouteProviderChanged(router);
        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRouteChanged(router, route);
            onRouteProviderChanged(router);
            // Listeners get a second notification only when the route is selected.
            if (route.isSelected()) {
                notifyRoutesChanged();
            }
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRouteRemoved(router, route);
            onRouteProviderChanged(router);
        }

        @Override
        public void onRouteVolumeChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRouteVolumeChanged(router, route);
            onRouteProviderChanged(router);
        }

        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRouteSelected(router, route);
            if (isPlayerRoute(route)) {
                SetTopBoxRouteController currentSetTopBox = findSetTopBoxContaining(route.getId());
                // Passes null when no tracked controller's device id appears in the route id.
                castStateReporter.setRouteController(currentSetTopBox);
            }
            onRouteProviderChanged(router);
        }

        @Override
        public void onRoutePresentationDisplayChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRoutePresentationDisplayChanged(router, route);
            onRouteProviderChanged(router);
        }

        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRouteAdded(router, route);
            onRouteProviderChanged(router);
        }

        @Override
        public void onProviderChanged(MediaRouter router, MediaRouter.ProviderInfo provider) {
            super.onProviderChanged(router, provider);
            onRouteProviderChanged(router);
        }

        @Override
        public void onProviderAdded(MediaRouter router, MediaRouter.ProviderInfo provider) {
            super.onProviderAdded(router, provider);
            onRouteProviderChanged(router);
        }

        @Override
        public void onProviderRemoved(MediaRouter router, MediaRouter.ProviderInfo provider) {
            super.onProviderRemoved(router, provider);
            onRouteProviderChanged(router);
        }
    }

    /**
     * Refreshes the cache and always sends onRoutesAdded; selectedRoute is replaced by the active
     * route, with a second notification, only when it is null or no longer equals the active route
     * id. For example, if route X is selected locally but the router reports the default route
     * active, X is replaced and listeners are notified twice.
     */
    private void onRouteProviderChanged(MediaRouter router) {
        routes = router.getRoutes();
        notifyRoutesAdded();
        if (selectedRoute == null || !isSelectedDevice(selectedRoute.getId())) {
            selectedRoute = getActiveRoute();
            notifyRoutesChanged();
        }
    }

}
