/*
 * Publishes a single set-top box as an Android media route and turns the status events its
 * SetTopBoxClient reports into route state and listener calls. The constructor injects the
 * dependencies through the application component and connects the client. The first successful
 * status publishes the route descriptor; once the route is selected, a repeating task asks the
 * client for status, and later events drive the mode, volume and user-id checks. A failed, missing
 * or suspended status, a changed user id, or a preselected stop disconnects the route, which tells
 * listeners the device is gone and then drops them.
 */
package com.lanvonex.mobile.settopbox;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;

import android.content.Context;
import android.content.IntentFilter;

import com.mnet.player.R;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.cast.CastStateManager;
import com.lanvonex.mobile.cast.EasyCastManager;
import com.lanvonex.mobile.models.settopbox.MediaEvent;
import com.lanvonex.mobile.models.settopbox.ReceiverMode;
import com.lanvonex.mobile.models.settopbox.ReceiverState;
import com.lanvonex.mobile.models.settopbox.ReceiverStatusEvent;

import app.base.BaseApplication;
import app.util2.StringResolver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SetTopBoxRouteController extends MediaRouteProvider implements  SetTopBoxClient.PlayerListener, SetTopBoxMediaRouteCallback.RouteListener {
    private static final String TAG = "k";
    /**
     * Shared by every instance: the remote-playback category with video of any subtype, built once
     * in the static block.
     */
    private static final ArrayList<IntentFilter> CONTROL_FILTERS;
    DelayedRunner scheduler;
    SetTopBoxClient apiRoute;
    CastStateManager castController;
    EasyCastManager volumeController;
    StringResolver stringResolver;
    private final String routeName;
    private final String deviceId;
    private final String routeDescription;
    /**
     * A HashSet, so a listener added twice is called once. disconnectRoute sets it to null, after
     * which every method that checks it returns early.
     */
    private Set<Listener> listeners = new HashSet<>();
    private boolean routeSelected = false;
    private boolean keepConnected = false;
    private boolean publishedRoute = false;
    /**
     * Set only by stop and never cleared in this class. While it is true, every successful status
     * goes to the preselected branch of onStatusUpdate.
     */
    private boolean preselected = false;
    private boolean stopOnRemove = false;
    /**
     * Starts empty and is filled by the first status that carries a public id; a later, different
     * id disconnects the route.
     */
    private String publicUserId = "";
    private ReceiverMode receiverMode;
    /**
     * -1 until a status or volume change sets it, so a descriptor published by the first status
     * carries -1.
     */
    private int currentVolume = -1;
    /**
     * Last volume the receiver reported, compared with currentVolume to drop repeated and echoed
     * values.
     */
    private int lastVolume = -1;

    /**
     * A null description falls back to the string resource, which becomes the route's name in the
     * descriptor. registerRoute runs last, so injection and connect happen after the final fields
     * are set.
     */
    public SetTopBoxRouteController(final Context context, final String name, final String deviceId, final String description) {
        super(context);
        this.routeName = name;
        this.deviceId = deviceId;
        if (description != null) {
            this.routeDescription = description;
        }else {
            this.routeDescription = getContext().getResources().getString(R.string.easycast_set_top_box_description);
        }
        this.registerRoute();
    }

    static {
        final IntentFilter filter = new IntentFilter();
        filter.addCategory("android.media.intent.category.REMOTE_PLAYBACK");
        addMimeType(filter, "video/*");
        CONTROL_FILTERS = new ArrayList<>();
        SetTopBoxRouteController.CONTROL_FILTERS.add(filter);
    }

    /**
     * Listeners hear only volumes that differ from both the last reported and the last set value.
     * For example, after increaseVolume moves currentVolume from 40 to 45, a status reporting 45
     * is ignored. A status reporting 50 updates both fields, notifies listeners and, without
     * remote volume support, republishes the descriptor.
     */
    private void handleVolume(final ReceiverStatusEvent event) {
        final int volume = event.getVolume();
        if (lastVolume == volume) {
            return;
        }
        if (currentVolume == volume) {
            return;
        }
        currentVolume = volume;
        lastVolume = volume;
        if (listeners == null) {
            return;
        }
        for (final Listener l : listeners) {
            l.onVolumeChanged(volume);
        }
        if (!this.volumeController.supportsRemoteVolume()) {
            publishMediaRoute();
        }
    }

    /**
     * UNKNOWN modes and failed events leave receiverMode as it was. Leaving cast mode stops
     * casting only if a stop is pending and casting is not active, and a null media event goes out
     * first. Entering cast mode from any other mode, including the unset first value, selects the
     * route and reports playback started.
     */
    private void handleModeChange(final ReceiverStatusEvent event) {
        if (event.getMode() == ReceiverMode.UNKNOWN) {
            return;
        }
        if (!event.getSuccess()) {
            return;
        }
        final ReceiverMode oldMode = receiverMode;
        receiverMode = event.getMode();
        if (receiverMode != ReceiverMode.CAST_MODE) {
            if (castController.isStopPending() && !castController.isCastingActive()) {
                Logger.debug(TAG, "Set top non cast playback mode");
                this.onMediaInfo(null);
                castController.stopCasting();
            }
        } else if (!receiverMode.equals(oldMode)) {
            Logger.debug(TAG, "Set top box playback mode changed to " + receiverMode + " at " + routeName);
            this.onSelected();
            this.notifyPlaybackStarted();
        }
    }

    /**
     * Keeps the first non-null public id seen while none is held; later ids never replace it here.
     */
    private void updatePublicId(final ReceiverStatusEvent event) {
        if (stringResolver.isBlank(publicUserId) && event.getPublicId() != null) {
            publicUserId = event.getPublicId();
        }
    }

    /**
     * disconnectRoute never announces this device as removed.
     */
    private boolean isFakeSetTopBox() {
        return "FAKE_SET_TOP_BOX".equals(deviceId);
    }

    private void notifyPlaybackStarted() {
        Logger.debug(TAG, "set top box playback started");
        if (this.listeners != null) {
            for (final Listener l : this.listeners) {
                l.onPlaybackStarted();
            }
        }
        this.castController.setPendingStop(true);
    }

    /**
     * Scheduled by onSelected and cancelled by onUnselected, disconnectRoute and stopApi. It does
     * nothing once the client is null.
     */
    private class RefreshTask implements DelayedRunner.Task {
        @Override
        public void execute() {
            if (apiRoute != null) {
                apiRoute.fetchStatus();
            }
        }
    }

    /**
     * Replaces the provider's descriptor with one that holds only this route. The route is named
     * by routeDescription, takes the resource string as its description, and caps volume at 100 to
     * match the clamp in onRouteVolumeChanged. Setting publishedRoute lets onStatusUpdate move on
     * from publishing to handling status.
     */
    private void publishMediaRoute() {
        final MediaRouteDescriptor.Builder descriptor = new MediaRouteDescriptor.Builder(deviceId, this.routeDescription);
        descriptor.setDescription(stringResolver.getString(R.string.easycast_set_top_box_description));
        descriptor.addControlFilters(CONTROL_FILTERS);
        descriptor.setPlaybackStream(3);
        descriptor.setPlaybackType(1);
        descriptor.setVolumeHandling(1);
        descriptor.setVolumeMax(100);
        descriptor.setVolume(currentVolume);
        final MediaRouteDescriptor provider = descriptor.build();
        final MediaRouteProviderDescriptor.Builder routeContainer = new MediaRouteProviderDescriptor.Builder();
        routeContainer.addRoute(provider);
        setDescriptor(routeContainer.build());
        publishedRoute = true;
    }

    /**
     * Polling stops first in every case, and the fake device or an unpublished route stops there.
     * Otherwise listeners receive onDeviceRemoved, the set is dropped and publishedRoute is reset,
     * so a later successful status publishes the route again with no listeners.
     */
    private void disconnectRoute() {
        scheduler.cancelTask();
        if (isFakeSetTopBox()) {
            return;
        }
        if (!publishedRoute) {
            return;
        }
        if (listeners != null) {
            for (final Listener l : listeners) {
                l.onDeviceRemoved(deviceId);
            }
        }
        listeners = null;
        publishedRoute = false;
        return;
    }

    @Override
    public RouteController onCreateRouteController(final String routeId) {
        return new SetTopBoxMediaRouteCallback(this);
    }

    @Override
    public void onSelected() {
        Logger.debug(TAG, "set top box route " + this.routeName + " selected");
        this.routeSelected = true;
        if (listeners == null) {
            return;
        }
        for (final Listener l : this.listeners) {
            l.onRouteSelected(this.routeName, publicUserId, this.deviceId, this);
        }
        scheduler.postRepeatingTask(5000, 5000, new RefreshTask());
    }

    /**
     * preselected stays true from here on. The status fetched by refreshRoute, and every one after
     * it, keeps the connection when both stopOnRemove and keepConnected are set, and disconnects
     * the route otherwise.
     */
    public void stop(boolean stopOnRemove) {
        this.preselected = true;
        this.stopOnRemove = stopOnRemove;
        refreshRoute();
    }


    /**
     * Steps by 5 from the current value, and onRouteVolumeChanged clamps the result to 0..100.
     * From -1, a decrease sends 0 and an increase sends 4.
     */
    public void decreaseVolume() {
        onRouteVolumeChanged(currentVolume - 5);
    }

    /**
     * Without a context whose application is a BaseApplication, nothing is injected and the client
     * is never connected, so the injected fields stay null.
     */
    void registerRoute() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (!(context.getApplicationContext() instanceof BaseApplication)) {
            return;
        }

        final BaseApplication app = (BaseApplication) context.getApplicationContext();
        app.getAppComponent().inject(this);
        this.apiRoute.connect(routeName, this);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public SetTopBoxClient getRouteApi() {
        return this.apiRoute;
    }

    public String getRouteName() {
        return routeName;
    }

    public int getVolume() {
        return currentVolume;
    }

    public void increaseVolume() {
        onRouteVolumeChanged(currentVolume + 5);
    }

    public boolean isKeepConnected() {
        return this.keepConnected;
    }

    /**
     * Quits the client before cancelling polling; with no client, neither happens.
     */
    void stopApi() {
        final SetTopBoxClient routeApi = this.getRouteApi();
        if (routeApi == null) {
            return;
        }
        routeApi.quit();
        scheduler.cancelTask();
    }

    public void refreshRoute() {
        if (this.apiRoute != null) {
            this.apiRoute.fetchStatus();
        }
    }

    public void addListener(final Listener lis) {
        if (lis != null) {
            this.listeners.add(lis);
        }
    }

    public void setKeepConnected(final boolean keepConnected) {
        this.keepConnected = keepConnected;
    }

    /**
     * The public id and mode are handled even with no listeners; volume handling and onStatusEvent
     * need them.
     */
    private void handleStatus(final ReceiverStatusEvent event) {
        updatePublicId(event);
        handleModeChange(event);
        if (listeners == null) {
            return;
        }
        handleVolume(event);
        for (final Listener l : listeners) {
            l.onStatusEvent(event);
        }
    }

    @Override
    public void onUnselected() {
        Logger.debug(TAG, "set top box route " + this.routeName + " unselected");
        this.routeSelected = false;
        if (listeners == null) {
            return;
        }
        this.castController.setConnecting(false);
        this.castController.setPendingStop(false);
        this.scheduler.cancelTask();

        for (final Listener l : this.listeners) {
            l.onRouteUnselected(this.deviceId);
        }
    }

    @Override
    public void onRouteReasonChanged(final int delta) {
        if (delta > 0) {
            increaseVolume();
        } else if (delta < 0) {
            decreaseVolume();
        }
    }

    @Override
    public void onStatusUpdate(final ReceiverStatusEvent event) {
        if (event == null) { // Status update could not be received
            disconnectRoute();
            return;
        } else if (!event.getSuccess()) {
            disconnectRoute();
            return;
        } else if (event.getReceiverState() == ReceiverState.SUSPENDED) {
            disconnectRoute();
            return;
        }

        if (preselected) {
            if (stopOnRemove && keepConnected) {
                Logger.debug(TAG, "pre-selected set top box (id " + deviceId + ") not tracked in ZAPI - keeping connected: " + deviceId + ", api: " + routeName + " (mode: " + event.getMode()
                        + ", state: " + event.getPlayerState() + " )");
                return;
            } else {
                if (stopOnRemove) {
                    Logger.debug(TAG, "stopping set top box removed from ZAPI - id: " + deviceId + ", api: " + routeName + " (mode: " + event.getMode() + ", state: "
                            + event.getPlayerState() + " )");

                }
                disconnectRoute();
                return;
            }
        }

        if (!stringResolver.isBlank(publicUserId) && !stringResolver.isBlank(event.getPublicId()) && !publicUserId.equals(event.getPublicId())) {
            Logger.warn(TAG, "user id changed on set top box - device id: " + deviceId + ", old set top box user id: " + publicUserId + ", new set top box user id: "
                    + event.getPublicId());
            disconnectRoute();
            return;
        }

        if (!publishedRoute) {
            Logger.debug(TAG, "publishing set top box media route: id " + deviceId);
            publishMediaRoute();
            return;
        }

        if (routeSelected) {
            handleStatus(event);
        }
    }

    @Override
    public void onRouteVolumeChanged(int volume) {
        if (apiRoute == null) {
            return;
        }
        volume = Math.max(0, Math.min(100, volume));
        currentVolume = volume;
        apiRoute.setVolume(volume);
        if (!this.volumeController.supportsRemoteVolume()) {
            this.publishMediaRoute();
        }
    }

    @Override
    public void onLoadResult(ReceiverStatusEvent event) {
        if (listeners == null) {
            return;
        }

        if (event.getMode() == ReceiverMode.CAST_MODE) {
            this.handleModeChange(event);
        }

        for (final Listener l : this.listeners) {
            l.onStatusUpdate(event);
        }
    }

    @Override
    public void onMediaInfo(final MediaEvent event) {
        if (listeners == null) {
            return;
        }
        for (final Listener l : listeners) {
            l.onMediaEvent(event);
        }
    }

    /**
     * Turns the checked MalformedMimeTypeException into an unchecked one so the static block can
     * call it.
     */
    private static void addMimeType(final IntentFilter filter, final String mimeType) {
        try {
            filter.addDataType(mimeType);
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Package-private; the playing state maps straight onto the CastStateManager's pending-stop
     * flag.
     */
    void setPlaying(final boolean playing) {
        this.castController.setPendingStop(playing);
    }

    /**
     * Callbacks fired by this controller; none are called after disconnectRoute drops the set.
     */
    public interface Listener {
        void onMediaEvent(MediaEvent event);

        void onStatusEvent(ReceiverStatusEvent event);

        void onRouteSelected(String name, String userId, String deviceId, SetTopBoxRouteController route);

        void onStatusUpdate(ReceiverStatusEvent event);

        void onDeviceRemoved(String deviceId);

        void onRouteUnselected(String deviceId);

        void onPlaybackStarted();

        void onVolumeChanged(int volume);
    }
}
