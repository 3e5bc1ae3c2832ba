/*
 * Tracks casting state as four flags (suppressed, connecting, pendingStop, active) and combines
 * them with live route queries on EasyCastManager and player state from CastHelper. Setters that
 * change what the route list should show call forceNotifyRoutesChanged afterwards, so listeners
 * re-read the derived answers. Only stopCasting sets suppressed. While it is set, isStopPending,
 * canSendCast, shouldPrompt and isReadyToCast all return false, until startConnecting,
 * clearPending or a real change in setPendingStop clears it.
 */
package com.lanvonex.mobile.cast;

import app.feature.youthpin.BaseWatchIntent;
import app.feature.youthpin.IndexRangeWatchIntent;
import app.feature.youthpin.TimeRangeWatchIntent;

import com.lanvonex.core.service.retrofit.WatchManager;

/**
 * Internal state handler for Chromecast casting
 */
public class CastStateManager {
    private boolean suppressed = false;
    private boolean connecting = false;
    private boolean pendingStop = false;
    private boolean active = false;
    private final EasyCastManager castSession;
    private final CastHelper castPlayer;

    public CastStateManager(final EasyCastManager castSession, final CastHelper castPlayer) {
        this.castSession = castSession;
        this.castPlayer = castPlayer;
    }

    private boolean isDisconnected() {
        return !castSession.isActiveRouteSelected();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Always lifts suppression, but clears pendingStop only when stopPending is true, then
     * notifies routes even if nothing changed.
     */
    public void clearPending(boolean stopPending) {
        suppressed = false;
        if (stopPending) {
            pendingStop = false;
        }
        castSession.forceNotifyRoutesChanged();
    }

    public boolean isActive() {
        return active;
    }

    /**
     * A call with the current value returns early and leaves suppression and listeners untouched;
     * only a real change lifts suppression and notifies.
     */
    public void setPendingStop(final boolean pendingStop) {
        if (this.pendingStop == pendingStop) {
            return;
        }
        suppressed = false;
        this.pendingStop = pendingStop;
        castSession.forceNotifyRoutesChanged();
    }

    public boolean shouldStartSession() {
        return !castSession.isActiveRouteSelected() && !isConnected();
    }

    public boolean isPlayerCasting() {
        return castPlayer.isCastConnected();
    }

    /**
     * True when the player route is selected while connecting, when no active route is selected,
     * or when the player is already casting.
     */
    public boolean needsReconnect() {
        return (isConnected() && connecting) || isDisconnected() || isPlayerCasting();
    }

    public boolean isCastingActive() {
        return castSession.isSelectedRouteConnectable() || (isConnected() && connecting && !isDisconnected());
    }

    public boolean hasPendingAction() {
        return canSendCast() || isStopPending();
    }

    /**
     * Order matters: suppression wins first, then a missing player route. For example, suppressed
     * false, player route selected and pendingStop true gives true.
     */
    public boolean isStopPending() {
        if (suppressed) {
            return false;
        }
        if (!isConnected()) {
            return false;
        }
        return pendingStop;
    }

    public boolean isSessionReady() {
        return castSession.isCurrentDevicePlayer();
    }

    public boolean isConnected() {
        return castSession.isPlayerRouteSelected();
    }

    public void startConnecting() {
        suppressed = false;
        connecting = true;
        castSession.forceNotifyRoutesChanged();
        castSession.selectSavedRoute();
    }

    /**
     * Clears connecting and pendingStop and raises suppression. It then reselects the active route
     * before notifying, so listeners see the reselected route.
     */
    public void stopCasting() {
        suppressed = true;
        connecting = false;
        pendingStop = false;
        castSession.reselectActiveRoute();
        castSession.forceNotifyRoutesChanged();
    }

    /**
     * Example: not suppressed, no pending action, a watchManager with a null playable but an
     * IndexRangeWatchIntent selection, and no active route selected, gives true. A null
     * watchManager gives false.
     */
    public boolean shouldPrompt(final WatchManager watchManager) {
        if (suppressed) {
            return false;
        }
        if (hasPendingAction()) {
            return true;
        }
        if (watchManager != null) {
            final BaseWatchIntent streamSelection = watchManager.getStreamSelection();
            return isDisconnected() &&
              (watchManager.getPlayable() != null
                || streamSelection instanceof IndexRangeWatchIntent
                || streamSelection instanceof TimeRangeWatchIntent);
        }
        return false;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
        castSession.forceNotifyRoutesChanged();
    }

    public boolean isReadyToCast() {
        return !suppressed && (hasPendingAction() || needsReconnect());
    }

    public boolean canSendCast() {
        return !suppressed && castPlayer.isPlayingOrBuffering();
    }

    public boolean hasMultipleSessions() {
        return castSession.getRoutes().size() > 1;
    }
}
