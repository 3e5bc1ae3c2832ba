/*
 * Routes playback commands to one of two remote players, chosen by the CastStateManager: the
 * CastHelper when isPlayerCasting is true, otherwise the SetTopBoxPlayer when isConnected is true,
 * otherwise none. The WatchManager holds the current playable. release, saveCurrentPosition and
 * applyTrackSelection read it, and ensureCurrentMedia fills it from the remote side. release runs
 * the steps in order: it saves the live channel, records the playback state in the
 * StreamSettingsCache, clears the pending flags, stops the WatchManager's playback, and then stops
 * the active remote player.
 */
package com.lanvonex.mobile.settopbox;

import com.lanvonex.core.model.MediaTrack;
import com.lanvonex.core.player.types.LiveStreamPlayable;
import com.lanvonex.core.player.types.TimeshiftStream;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.cast.BaseCastPlayer;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastStateManager;

import app.base.AppSettings;
import app.base.StreamSettingsCache;
import app.player.host.ApiConfig;
import app.player.host.Playable;
import app.player.api.PlaybackSession;
import app.player.api.PlayerControl;
import app.player.api.PlayerListener;

import java.util.List;

public class RemotePlaybackController {
    private static final String TAG = "h";
    private final WatchManager apiService;
    private final CastHelper setTopBoxPlayer;
    private final SetTopBoxPlayer castPlayer;
    private final ApiConfig connectionState;
    private final AppSettings positionStore;
    private final CastStateManager routeSelector;
    private final StreamSettingsCache playbackLog;

    public RemotePlaybackController(WatchManager apiService, CastHelper setTopBoxPlayer, SetTopBoxPlayer castPlayer, ApiConfig connectionState, AppSettings positionStore, CastStateManager routeSelector, StreamSettingsCache playbackLog) {
        this.apiService = apiService;
        this.setTopBoxPlayer = setTopBoxPlayer;
        this.castPlayer = castPlayer;
        this.connectionState = connectionState;
        this.positionStore = positionStore;
        this.routeSelector = routeSelector;
        this.playbackLog = playbackLog;
    }

    /**
     * The CastHelper check comes first, so it wins when both routes report active. Only the
     * CastHelper receives b; the SetTopBoxPlayer always gets true in that position. With neither
     * route active, the call only logs a warning and nothing plays.
     */
    public void play(final Playable playable, boolean b, long l, String s) {
        if (this.routeSelector.isPlayerCasting()) {
            this.setTopBoxPlayer.loadAt(playable, true, b, l, s);
            return;
        }
        if (routeSelector.isConnected()) {
            this.castPlayer.loadAt(playable, true, true, l, s);
            return;
        }
        Logger.warn(TAG, "play on remote player: neither set top box nor chromecast selected");
    }

    /**
     * Returns the device name of the active route, with the same precedence as play, or null when
     * neither route is active.
     */
    public String getCurrentStreamId() {
        if (this.routeSelector.isPlayerCasting()) {
            return this.setTopBoxPlayer.getCastDeviceName();
        }
        if (this.routeSelector.isConnected()) {
            return this.castPlayer.getDeviceName();
        }

        return null;
    }

    /**
     * Picks the route by canSendCast and isStopPending rather than the checks play uses, so its
     * answer can differ from the route play would pick.
     */
    public Playable getCurrentMedia() {
        if (this.routeSelector.canSendCast()) {
            return this.setTopBoxPlayer.getCurrentStreamInfo();
        }
        if (this.routeSelector.isStopPending()) {
            return this.castPlayer.getPlayable();
        }

        return null;
    }


    /**
     * Asks the two players themselves, not routeSelector, so this result does not depend on the
     * route checks above.
     */
    public boolean isRemoteConnected() {
        return setTopBoxPlayer.isCastConnected() || castPlayer.isSetTopBoxConnected();
    }

    /**
     * Acts on one route only, with play's precedence; with neither route active it does nothing.
     */
    public void stopRemote() {
        if (this.routeSelector.isPlayerCasting()) {
            this.setTopBoxPlayer.selectAudioTrack();
            this.setTopBoxPlayer.selectTextTrack();
        } else if (this.routeSelector.isConnected()) {
            this.castPlayer.refreshReceiver();
            this.castPlayer.syncReceiver();
            this.castPlayer.refreshIfCastMode();
        }
    }

    /**
     * Only live and timeshift playables store their channel id. Any other type, or no playable at
     * all (null fails instanceof), leaves the stored channel unchanged.
     */
    public void saveCurrentPosition() {
        final Playable playable = apiService.getPlayable();
        if (playable instanceof LiveStreamPlayable || playable instanceof TimeshiftStream)
            this.positionStore.setLastLiveChannel(playable.getChannelId());
    }

    public void pauseRemote() {
        if (this.routeSelector.isPlayerCasting()) {
            this.setTopBoxPlayer.refreshLiveShow();
        } else if (this.routeSelector.isConnected()) {
            this.castPlayer.refreshStreamInfo();
        }
    }

    /**
     * Only fills an empty WatchManager. When neither remote route answers, getCurrentMedia yields
     * null and null is stored again.
     */
    public void ensureCurrentMedia() {
        if (apiService.getPlayable() == null) {
            final Playable startTime = this.getCurrentMedia();
            apiService.setPlayable(startTime);
        }
    }

    public void release() {
        // Before the route is torn down: the last live channel, and the playable cast, where and whether the remote
        // side plays it, for the local player's next start to resume (ResumeBehaviorProvider reads that cache).
        // A live channel, saved as the last live channel, comes back live (-1), not at the remote's position.
        saveCurrentPosition();
        final BaseCastPlayer remote = getRemotePlayer();
        final Playable playable = apiService.getPlayable();
        logPlaybackState(playable, playable instanceof LiveStreamPlayable ? -1L : remote.getCastStreamType(), remote.isPlaying());
        // The route checks below run after these flags are reset and after WatchManager playback
        // stops, so isPlayerCasting and isConnected alone decide which player is stopped.
        this.routeSelector.clearPending(false);
        this.routeSelector.setPendingStop(false);
        apiService.stopPlayback();
        if (this.routeSelector.isPlayerCasting()) {
            this.setTopBoxPlayer.stop();
            this.setTopBoxPlayer.showIdleScreen();
        } else if (this.routeSelector.isConnected()) {
            this.castPlayer.stop();
            // On the set-top-box route, the connecting flag is dropped between stopping the player
            // and ending its stream, and casting is stopped last.
            this.routeSelector.setConnecting(false);
            this.castPlayer.endStream();
            this.routeSelector.stopCasting();
        }
    }

    /**
     * The player of the remote route in use: the Chromecast's while casting there, else the set-top box's.
     */
    public BaseCastPlayer getRemotePlayer() {
        return this.routeSelector.isPlayerCasting() ? this.setTopBoxPlayer : this.castPlayer;
    }

    /**
     * Both remote players report their playback to the listener, whichever route comes to play.
     */
    public void addListener(PlayerListener listener) {
        this.setTopBoxPlayer.addListener(listener);
        this.castPlayer.addListener(listener);
    }

    public void removeListener(PlayerListener listener) {
        this.setTopBoxPlayer.removeListener(listener);
        this.castPlayer.removeListener(listener);
    }

    /**
     * The set-top box's content reports (a new stream, playback resumed, the stream ended) to the listener.
     */
    public void addContentListener(SetTopBoxPlayer.ContentListener listener) {
        this.castPlayer.addContentListener(listener);
    }

    public void removeContentListener(SetTopBoxPlayer.ContentListener listener) {
        this.castPlayer.removeContentListener(listener);
    }

    /**
     * lastPosition is forced to -1 when there is no playable, whatever position was given; a null
     * playable with 42 stores -1. setPosition receives the current wall-clock time in
     * milliseconds, not a playback position.
     */
    public void logPlaybackState(final Playable playable, final long position, final boolean shouldResume) {
        this.playbackLog.setLastPosition(playable == null ? -1L : position);
        this.playbackLog.setShouldResume(shouldResume);
        this.playbackLog.setPlayable(playable);
        this.playbackLog.setPosition(System.currentTimeMillis());
    }

    /**
     * Changes the tracking key only when a playable exists, the session's getWatchIntentParams is
     * false and a PlayerControl is given; in every other case the playable is left untouched.
     */
    public void applyTrackSelection(final PlaybackSession playbackSession, final PlayerControl playerControl, final int textTrackIndex) {
        final Playable startTime = apiService.getPlayable();
        if (startTime != null && !playbackSession.getWatchIntentParams()) {
            if (playerControl != null) {
                startTime.setTrackingKey(getTrackLanguage(playerControl, textTrackIndex));
            }
        }
    }

    /**
     * An active remote route supplies its own track language and the index is ignored. With
     * neither route active, the index selects from playerControl.getTracks(1), and an index at or
     * past the list size yields null. For example, index 2 over three tracks returns the third
     * track's ISO language code.
     */
    private String getTrackLanguage(final PlayerControl playerControl, final int textTrackIndex) {
        if (this.routeSelector.isPlayerCasting())
            return this.setTopBoxPlayer.getTrackLanguage();
        if (this.routeSelector.isConnected())
            return this.castPlayer.getTrackLanguage();
        else {
            List<MediaTrack> list = playerControl.getTracks(1);
            if (textTrackIndex < list.size()) {
                return list.get(textTrackIndex)
                        .getLanguageIso();
            }
        }
        return null;
    }
}
