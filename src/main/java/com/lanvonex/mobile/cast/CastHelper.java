/*
 * Connects the app's player interface to a Google Cast receiver. It turns Playable items into Cast
 * MediaInfo loads, follows the remote player's status, and passes both on to PlayerListener,
 * StreamingListener and CastControls observers. A load runs loadAt, then stop, then castPlayable,
 * then a per-type cast method, then loadMedia. Live and timeshift items first build their
 * MediaInfo from EPG data on an io scheduler and return to the main thread before loading. Remote
 * events come through three callbacks attached when a session starts: media status and metadata
 * updates, application connection events, and JSON messages on a custom namespace that report ads,
 * errors and volume. The inherited playable, plus loadingMedia, adsPlaying, autoplayAllowed and
 * the single disposable, are shared by the load path and these callbacks.
 */
package com.lanvonex.mobile.cast;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Pair;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.common.images.WebImage;
import com.google.gson.JsonSyntaxException;
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.component.timeshift.TimeshiftSettings;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.WatchUrl;
import com.lanvonex.core.player.types.AvodPlayable;
import com.lanvonex.core.player.types.LiveStreamPlayable;
import com.lanvonex.core.player.types.RecallPlayable;
import com.lanvonex.core.player.types.RecordingPlayable;
import com.lanvonex.core.player.types.TimeshiftStream;
import com.lanvonex.core.player.types.VodEpisodeStream;
import com.lanvonex.core.player.types.VodMovieStream;
import com.lanvonex.core.player.types.VodTrailerStream;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.GsonWrapper;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.ImageResolution;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.mobile.cast.controls.CastControls;
import com.lanvonex.mobile.settopbox.ReceiverMarker;
import com.lanvonex.mobile.models.cast.CafMetadata;
import com.lanvonex.mobile.models.cast.CafPlayableConverter;
import com.lanvonex.mobile.models.cast.CastMetaData;
import com.lanvonex.mobile.models.cast.CastStreamInfoConverter;
import com.lanvonex.mobile.models.cast.ChromecastResponse;
import com.lanvonex.mobile.models.settopbox.MediaEvent;
import com.lanvonex.mobile.models.settopbox.MediaTrackItem;

import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelData;
import app.player.host.Playable;
import app.player.api.PlayerListener;
import app.player.api.StreamingListener;
import app.schedulers.Schedulers;
import app.util2.Clock;
import app.util2.TimeoutProvider;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own SessionManagerListener, so every session change reaches the onSession methods
 * below. playable, eventListeners, playerStateListeners, channelMap, timeshiftOffset,
 * defaultBitrate and the build*MetaData helpers used here are inherited, not declared in this
 * class.
 */
public class CastHelper extends BaseCastPlayer implements ReceiverMarker, SessionManagerListener<Session> {
    private static final String TAG = "q";

    /**
     * Custom message namespace used both to send commands (update_media_info, idle_screen) and to
     * filter incoming receiver messages; messages in any other namespace are ignored.
     */
    private static final String CHANNEL_NAME = "urn:x-cast:com.lanvonex.cast.media";

    private final Context appContext;

    /**
     * Parses receiver messages and remote custom data, and serializes the custom data built for
     * each load.
     */
    private final GsonWrapper gson;

    /**
     * Its hasChromecastAppId() check gates session registration and several public methods, which
     * return early or report false without it.
     */
    private final DefaultAppConfig featureToggles;

    /**
     * Runs the delayed reset of liveMetadataUpdating.
     */
    private final DelayedRunner scheduler;

    /**
     * Decodes custom data that is not CAF back into a Playable.
     */
    private final CastStreamInfoConverter streamInfoConverter;

    /**
     * Creates the ChannelData that castPlayable hands to live casts.
     */
    private final ChannelData.Factory streamUrlProvider;

    private final CastContextProvider sessionManagerProvider;

    /**
     * Builds the MediaInfo for VOD trailers, movies and episodes, and turns CAF custom data back
     * into a Playable.
     */
    private final CafPlayableConverter cafConverter;

    /**
     * Builds artwork URLs for the receiver at low detail resolution.
     */
    private final ThumbnailUrlBuilder imageResolver;

    /**
     * EPG source for the current and next programs in live and timeshift metadata.
     */
    private final EpgCache programRepository;

    /**
     * Supplies the skip distances for seekForward and seekBackward.
     */
    private final TimeoutProvider volumeController;

    /**
     * Observers of the cast UI. The copy-on-write set lets a listener add or remove listeners from
     * inside a callback without a ConcurrentModificationException. Because add() returns false for
     * an entry already present, registering the same listener twice does nothing.
     */
    private final Set<CastControls> castListeners = new CopyOnWriteArraySet<>();

    /**
     * Throttle flag for updateLiveShowMetadata. It is set when an update starts and cleared by a
     * task posted to scheduler with 1000L, so calls in between return at once.
     */
    private boolean liveMetadataUpdating = false;

    /**
     * True from the load request in loadAt until its result arrives. While set, onPlaybackError
     * and onPlaybackFinished keep playable, so idle statuses for the item being replaced cannot
     * drop the item being loaded.
     */
    private boolean loadingMedia = false;

    /**
     * Set by an ads_load message and cleared by ads_stream_restore or error_occurred. While it is
     * set, syncRemoteState leaves playable alone.
     */
    private boolean adsPlaying = false;

    /**
     * Autoplay flag of the last load request, read through getPosition(). Reset to true on stop
     * and on a failed load.
     */
    private boolean autoplayAllowed = true;

    /**
     * Subscription of the latest asynchronous MediaInfo build. The live, timeshift and
     * live-metadata paths all store it here, so starting one disposes whichever build is still
     * pending.
     */
    private Disposable disposable;


    /**
     * Keeps the application context instead of the passed one, and registers for session events
     * only when a Cast app id is configured. Without an app id no session callback ever reaches
     * this helper.
     */
    public CastHelper(Context context, GsonProvider gsonProvider,
                      DefaultAppConfig featureToggles, AppSettings appSettings,
                      Clock clock, DelayedRunner scheduler,
                      CastStreamInfoConverter streamInfoConverter, ChannelData.Factory streamUrlProvider,
                      CastContextProvider sessionManagerProvider, CafPlayableConverter cafConverter,
                      ThumbnailUrlBuilder imageResolver, ChannelAvailabilityChecker accessValidator,
                      EpgCache programRepository,
                      ChannelLogoUrlBuilder logoDisplayStrategy,
                      TimeoutProvider volumeController) {
        // Timeshift settings are read once here from AppSettings and handed to the base class.
        super(imageResolver, appSettings.getTimeshiftSettings(), clock, streamUrlProvider, accessValidator, logoDisplayStrategy);
        this.appContext = context.getApplicationContext();
        this.gson = gsonProvider.createWrapper(true);
        this.featureToggles = featureToggles;
        this.scheduler = scheduler;
        this.streamInfoConverter = streamInfoConverter;
        this.streamUrlProvider = streamUrlProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.cafConverter = cafConverter;
        this.imageResolver = imageResolver;
        this.programRepository = programRepository;
        this.volumeController = volumeController;

        Logger.debug(TAG, "Initializing CastHelper");
        registerSessionListener();
    }

    /**
     * Attached to the session in onSessionStarted and removed in onSessionEnded. When the receiver
     * application disconnects, local playback state is stopped and every CastControls is told to
     * stop casting.
     */
    Cast.Listener remoteMediaListener = new Cast.Listener() {
        @Override
        public void onApplicationMetadataChanged(ApplicationMetadata applicationMetadata) {
            super.onApplicationMetadataChanged(applicationMetadata);
            syncRemoteState();
        }

        @Override
        public void onApplicationDisconnected(int statusCode) {
            super.onApplicationDisconnected(statusCode);
            // When the session still has a client, stop() clears playable and notifies onStopped
            // before the cast controls are told to stop.
            stop();
            for (CastControls castListener : castListeners) {
                castListener.stopCasting();
            }
        }

        @Override
        public void onVolumeChanged() {
            super.onVolumeChanged();
            Logger.debug(TAG, "Chromecast system volume changed");
        }
    };

    /**
     * Registered on the session's RemoteMediaClient in onSessionStarted and unregistered in
     * onSessionEnding. Metadata changes resync playable, and status changes drive the listener
     * notifications.
     */
    RemoteMediaClient.Callback remoteMediaCallback = new RemoteMediaClient.Callback() {
        @Override
        public void onMetadataUpdated() {
            syncRemoteState();
        }

        @Override
        public void onStatusUpdated() {
            super.onStatusUpdated();
            onRemoteMediaPlayerStatusUpdated();
        }
    };

    /**
     * Handles JSON messages from the receiver on CHANNEL_NAME. Each message is parsed into a
     * ChromecastResponse and dispatched by its type field.
     */
    Cast.MessageReceivedCallback receiverMessageCallback = new Cast.MessageReceivedCallback() {
        @Override
        public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
            if (!namespace.equals(CHANNEL_NAME)) {
                return;
            }
            ChromecastResponse chromecastResponse = gson.fromJson(message, ChromecastResponse.class);
            // A null parse result is logged and dropped instead of being dispatched.
            if (chromecastResponse == null) {
                Logger.debug(TAG, "Unknown chromecast message: " + message);
                return;
            }
            handleChromecastResponse(chromecastResponse, message);
        }
    };

    /**
     * True while the remote has a media session in any state other than idle, or when it is idle
     * only because the item was interrupted. && binds tighter than ||. So PAUSED with a media
     * session gives true, IDLE with reason INTERRUPTED gives true, and IDLE with reason FINISHED
     * gives false. Returns false when there is no session client.
     */
    public boolean isPlayingOrBuffering() {
        RemoteMediaClient remoteMediaPlayer = getRemoteMediaPlayer();
        if (remoteMediaPlayer == null) return false;
        int playbackState = remoteMediaPlayer.getPlayerState();
        int idleReason = remoteMediaPlayer.getIdleReason();
        return remoteMediaPlayer.hasMediaSession() && playbackState != PLAYER_STATE_IDLE ||
                playbackState == PLAYER_STATE_IDLE && idleReason == IDLE_REASON_INTERRUPTED;
    }

    /**
     * Checks only that a media session exists, whatever the player state. The track selection
     * methods use it as their guard.
     */
    boolean isRemotePlaying() {
        RemoteMediaClient remoteMediaPlayer = getRemoteMediaPlayer();
        return remoteMediaPlayer != null && remoteMediaPlayer.hasMediaSession();

    }

    /**
     * Needs all three: a configured Cast app id, a connected current CastSession and a
     * RemoteMediaClient on it.
     */
    public boolean isCastConnected() {
        if (!featureToggles.hasChromecastAppId()) return false;
        CastSession session = getCastSession();
        return session != null && session.isConnected() && session.getRemoteMediaClient() != null;
    }

    /**
     * Returns true only when a client exists and its current media is a live stream.
     */
    boolean isRemoteLoaded() {
        RemoteMediaClient remoteMediaPlayer = getRemoteMediaPlayer();
        return remoteMediaPlayer != null && remoteMediaPlayer.isLiveStream();
    }

    /**
     * Public entry for a change of live program; all guards and throttling happen in
     * updateLiveShowMetadata.
     */
    public void refreshLiveShow() {
        updateLiveShowMetadata();
    }

    /**
     * Pulls the receiver's current item into playable. Nothing happens while the player is idle or
     * during ads, so a stopped receiver or an ad break never replaces playable. With no MediaInfo
     * the cast controls get pauseCasting. Otherwise stream listeners get onLive, the track lists
     * are refreshed, and the item is rebuilt from the MediaInfo custom data.
     */
    public void syncRemoteState() {
        if (!featureToggles.hasChromecastAppId()) return;
        RemoteMediaClient remoteMediaPlayer = getRemoteMediaPlayer();
        if (remoteMediaPlayer != null) {
            int playerState = remoteMediaPlayer.getPlayerState();
            if (playerState == PLAYER_STATE_IDLE) return;
            if (adsPlaying) return;

            MediaInfo mediaInfo = remoteMediaPlayer.getMediaInfo();
            if (mediaInfo == null) {
                notifyQueueChanged();
                return;
            }

            for (StreamingListener listener : eventListeners) {
                listener.onLive();
            }

            scheduleTrackRefresh();

            Playable checkStreamInfo = getStreamFromMetadata(mediaInfo);
            // isSameAs keeps the same item from being announced again on every metadata update. A
            // null result, from custom data that cannot be decoded, falls through and clears
            // playable.
            if (checkStreamInfo != null && checkStreamInfo.isSameAs(playable)) {
                return; // no change
            }

            // Assigned here as well as in setCurrentPlayable because that method returns early
            // when no CastControls are registered.
            playable = checkStreamInfo;
            setCurrentPlayable(checkStreamInfo);
        }
    }

    private void notifyBuffering() {
        for (PlayerListener listener : this.playerStateListeners) {
            listener.onBuffering();
        }
    }

    /**
     * Clears playable and reports onError once per item; a second error status finds playable
     * already null and notifies nobody. Skipped entirely while loadingMedia is set.
     */
    private void onPlaybackError() {
        if (!loadingMedia) {
            if (playable != null) {
                playable = null;
                for (PlayerListener listener : playerStateListeners) {
                    listener.onError();
                }
            }
        }
    }

    /**
     * Same guards as onPlaybackError but reports onCompleted. Used for both the FINISHED and
     * CANCELLED idle reasons.
     */
    private void onPlaybackFinished() {
        if (!loadingMedia) {
            if (playable != null) {
                playable = null;
                for (PlayerListener listener : playerStateListeners) {
                    listener.onCompleted();
                }
            }
        }
    }

    /**
     * Called after a session resumes; asks every CastControls to show its controls.
     */
    private void notifyMetadataChanged() {
        for (CastControls listener : this.castListeners) {
            listener.showControls();
        }
    }

    /**
     * Called from onSessionStarting; invokes seekBackward on every CastControls.
     */
    private void notifyStatusChanged() {
        for (CastControls listener : this.castListeners) {
            listener.seekBackward();
        }
    }

    /**
     * Called from syncRemoteState when the remote status has no MediaInfo; invokes pauseCasting on
     * every CastControls.
     */
    private void notifyQueueChanged() {
        for (CastControls listener : this.castListeners) {
            listener.pauseCasting();
        }
    }

    private void notifyPaused() {
        for (PlayerListener listener : playerStateListeners) {
            listener.onPaused();
        }
    }

    /**
     * Sends on the custom namespace only when isCastConnected() holds and the text is not blank;
     * otherwise the message is dropped without an error.
     */
    private void sendMessage(String message) {
        CastSession session = getCastSession();
        if (session != null && isCastConnected()) {
            if (!org.apache.commons.lang3.StringUtils.isBlank(message))
                session.sendMessage(CHANNEL_NAME, message);
        }
    }

    private void notifyPlaying() {
        for (PlayerListener listener : playerStateListeners) {
            listener.onStarted();
        }
    }

    private void notifyStopped() {
        for (PlayerListener listener : playerStateListeners) {
            listener.onStopped();
        }
    }

    /**
     * Player states as reported by the Cast MediaStatus and compared against getPlayerState(). 0
     * is also what getPlayerState() returns when there is no status.
     */
    private static final int PLAYER_STATE_UNKNOWN = 0;
    private static final int PLAYER_STATE_IDLE = 1;
    private static final int PLAYER_STATE_PLAYING = 2;
    private static final int PLAYER_STATE_PAUSED = 3;
    private static final int PLAYER_STATE_BUFFERING = 4;

    /**
     * Idle reasons as reported by MediaStatus.getIdleReason(). getIdleReason() here returns 0 when
     * there is no status, which matches none of them.
     */
    private static final int IDLE_REASON_FINISHED = 1;
    private static final int IDLE_REASON_CANCELLED = 2;
    private static final int IDLE_REASON_INTERRUPTED = 3;
    private static final int IDLE_REASON_ERROR = 4;

    /**
     * Maps each remote status update onto listener calls. Every update first calls hideControls on
     * all CastControls. Idle updates also pass the raw idle reason to onStateChanged and call
     * startCasting, and then the reason decides between the finished and error paths.
     */
    private void onRemoteMediaPlayerStatusUpdated() {
        int playerState = getPlayerState();
        int idleReason = getIdleReason();

        for (CastControls listener : castListeners) {
            listener.hideControls();
        }

        if (playerState == PLAYER_STATE_BUFFERING) {
            Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = buffering");
            notifyBuffering();
        } else if (playerState == PLAYER_STATE_PLAYING) {
            Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = playing");
            notifyPlaying();
        } else if (playerState == PLAYER_STATE_PAUSED) {
            Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = paused");
            notifyPaused();
        } else if (playerState == PLAYER_STATE_IDLE) {
            Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = idle, reason: " + idleReason);

            notifyIdleReason(idleReason);
            for (CastControls listener : castListeners) {
                listener.startCasting();
            }
            switch (idleReason) {
                case IDLE_REASON_CANCELLED:
                    Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = CANCELLED");
                    onPlaybackFinished();
                    break;

                case IDLE_REASON_ERROR:
                    Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = ERROR");
                    onPlaybackError();
                    break;

                // Interrupted leaves playable and the listeners untouched; isPlayingOrBuffering
                // still counts this state as active.
                case IDLE_REASON_INTERRUPTED:
                    Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = IDLE_REASON_INTERRUPTED");
                    break;

                case IDLE_REASON_FINISHED:
                    Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = FINISHED");
                    onPlaybackFinished();
                    break;

                // Reason 0, returned when there is no status, lands here and changes nothing.
                default:
                    break;
            }
        } else if (playerState == PLAYER_STATE_UNKNOWN) {
            Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = unknown. (idle screen)");
        } else {
            Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): Unknown player status " + playerState);
        }
    }

    /**
     * Every remote call goes through this chain: session manager, current CastSession, then its
     * client. Any missing link yields null.
     */
    private RemoteMediaClient getRemoteMediaPlayer() {
        CastSession session = getCastSession();
        return session == null ? null : session.getRemoteMediaClient();
    }

    /**
     * Returns PLAYER_STATE_UNKNOWN when no status exists, so having no session reads as unknown
     * rather than idle.
     */
    private int getPlayerState() {
        MediaStatus mediaStatus = getMediaStatus();
        return mediaStatus == null ? PLAYER_STATE_UNKNOWN : mediaStatus.getPlayerState();
    }

    private int getIdleReason() {
        MediaStatus mediaStatus = getMediaStatus();
        return mediaStatus == null ? 0 : mediaStatus.getIdleReason();
    }

    private void registerSessionListener() {
        if (!featureToggles.hasChromecastAppId()) return;
        this.addSessionManagerListener(this);
    }

    /**
     * Posts the audio and text track refresh to the main looper instead of running it inline, so
     * it runs after the current callback returns. A new Handler is created on each call.
     */
    private void scheduleTrackRefresh() {
        Context appContext = this.appContext;
        if (appContext == null) return;
        Handler handler = new Handler(appContext.getMainLooper());

        final Runnable trackRefresh = () -> {
            selectAudioTrack();
            selectTextTrack();
        };

        handler.post(trackRefresh);
    }

    // stream type of the remote media, -1 if there is none
    private int getCurrentItemId() {
        MediaInfo mediaInfo = getRemoteMediaInfo();
        if (mediaInfo == null) return -1;
        return mediaInfo.getStreamType();
    }

    private MediaInfo getRemoteMediaInfo() {
        MediaStatus mediaStatus = getMediaStatus();
        return mediaStatus == null ? null : mediaStatus.getMediaInfo();
    }

    private MediaStatus getMediaStatus() {
        RemoteMediaClient player = getRemoteMediaPlayer();
        return player == null ? null : player.getMediaStatus();
    }

    /**
     * Refreshes the program shown on the receiver for the live channel without reloading the
     * stream. It rebuilds the live MediaInfo for the current EPG program. When that program id
     * differs from the one in the remote custom data, it sends only the new metadata and custom
     * data as an update_media_info message.
     */
    private void updateLiveShowMetadata() {
        Logger.debug(TAG, "onLiveShowChanged");

        if (!featureToggles.hasChromecastAppId()) return;
        if (!isCastConnected()) return;

        // only live streams currently cast as live media get their metadata updated
        if (!(playable instanceof LiveStreamPlayable) || getCurrentItemId() != 2) {
            return;
        }

        if (liveMetadataUpdating) return;
        liveMetadataUpdating = true;
        // A call made before this task runs is dropped, not queued.
        scheduler.postTask(1000L, () -> liveMetadataUpdating = false);

        final LiveStreamPlayable stream = (LiveStreamPlayable) playable;
        final WatchUrl watchUrl = playable.selectWatchUrl(defaultBitrate);
        final ChannelData channelData = channelMap.get(playable.getChannelId());

        // Captured before the asynchronous build, so the comparison uses the remote item as it was
        // when the update started.
        final MediaInfo oldMediaInfo = getRemoteMediaInfo();

        // Disposes any pending build, including a castLiveStream or castTimeshiftStream still
        // waiting for EPG data.
        if (this.disposable != null) this.disposable.dispose();
        this.disposable = createLiveMediaInfo(channelData, stream, watchUrl.getUrl(), watchUrl.getLicenseUrl(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe(mediaInfo -> {
                    final CastMetaData oldMetaData = (oldMediaInfo == null || oldMediaInfo.getCustomData() == null) ? null :
                            gson.fromJson(oldMediaInfo.getCustomData().toString(), CastMetaData.class);
                    final CastMetaData newMetaData = (mediaInfo == null || mediaInfo.getCustomData() == null) ? null :
                            gson.fromJson(mediaInfo.getCustomData().toString(), CastMetaData.class);

                    if (newMetaData == null || newMetaData.getProgram() == null) {
                        Logger.debug(TAG, "No new cast metadata, skip updating receiver");
                        return;
                    }

                    // Program ids decide the update. With old id p1 and new id p1 the update is
                    // skipped; with old p1 and new p2 it is sent. Missing old metadata, program or
                    // id always sends.
                    if (oldMetaData != null && oldMetaData.getProgram() != null && oldMetaData.getProgram().getId() != null &&
                            oldMetaData.getProgram().getId().equals(newMetaData.getProgram().getId())) {
                        Logger.debug(TAG, "Cast metadata up to date, skip updating receiver");
                        return;
                    }

                    if (oldMetaData != null && oldMetaData.getChannel() != null) {
                        Logger.debug(TAG, "Update cast metadata: " + oldMetaData.getChannel().getId());
                    }

                    // The message carries the type, the standard metadata as JSON, and the new
                    // custom data. A JSONException drops the update silently.
                    JSONObject customData = new JSONObject();
                    try {
                        customData.put("type", "update_media_info");
                        customData.put("metadata", mediaInfo.getMetadata().toJson());
                        customData.put("customData", mediaInfo.getCustomData());

                        sendMessage(customData.toString());
                    } catch (JSONException e) {
                        // ignore
                    }
                }, e -> Logger.errorWithThrowable(TAG, "updateLiveShowMetadata", e));
    }

    /**
     * Forwards the raw idle reason to onStateChanged on every PlayerListener.
     */
    private void notifyIdleReason(int idleReason) {
        for (PlayerListener listener : playerStateListeners) {
            listener.onStateChanged(idleReason);
        }
    }

    /**
     * Only sessions of type CastSession are handled. The message
     * callback, the media callback and remoteMediaListener are all attached here.
     */
    @Override
    public void onSessionStarted(Session session, String sessionId) {
        if (!(session instanceof CastSession)) return;
        CastSession castSession = (CastSession) session;

        // wasLaunched is true when the receiver app was newly launched or the connection result is
        // missing. Only a joined app that is already running has remote state worth pulling with
        // syncRemoteState.
        boolean wasLaunched = isLaunched(castSession);
        Logger.debug(TAG, "onSessionStarted() reached with sessionId: " + session.getSessionId() + " wasLaunched: " + Boolean.toString(wasLaunched));

        try {
            // If registering the namespace callback throws, the error is ignored; receiver
            // messages about ads, errors and volume then do not arrive, while media control
            // through the client is unaffected.
            castSession.setMessageReceivedCallbacks(CHANNEL_NAME, receiverMessageCallback);
        } catch (IOException e) {
            // ignore
        }

        castSession.getRemoteMediaClient().registerCallback(remoteMediaCallback);
        castSession.addCastListener(remoteMediaListener);
        if (!wasLaunched) {
            syncRemoteState();
        }
        for (CastControls listener : castListeners) {
            listener.onSessionStarted(wasLaunched);
        }
    }

    public boolean isAdsPlaying() {
        return this.adsPlaying;
    }

    /**
     * Invokes seekBackward on every CastControls before the session is up.
     */
    @Override
    public void onSessionStarting(Session session) {
        notifyStatusChanged();
    }

    /**
     * A resumed session goes through the full onSessionStarted setup again, and then the controls
     * are shown.
     */
    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        onSessionStarted(session, session.getSessionId());
        notifyMetadataChanged();
    }

    /**
     * Start failure, resuming, resume failure and suspension get no handling.
     */
    @Override
    public void onSessionStartFailed(Session session, int error) {
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
    }

    @Override
    public void onSessionSuspended(Session session, int reason) {
    }

    /**
     * Detaches the namespace callback and the Cast listener. The media callback was already
     * unregistered in onSessionEnding, which the session manager calls before this.
     */
    @Override
    public void onSessionEnded(Session session, int error) {
        if (!(session instanceof CastSession)) return;
        CastSession castSession = (CastSession) session;

        try {
            castSession.removeMessageReceivedCallbacks(CHANNEL_NAME);
        } catch (IOException e) {
            // ignore
        }
        castSession.removeCastListener(remoteMediaListener);
        for (CastControls listener : castListeners) {
            listener.onSessionEnded();
        }
    }

    /**
     * Runs while the client is still reachable. It unregisters the media callback, stops remote
     * playback through setListener, and then calls resumeCasting on each CastControls.
     */
    @Override
    public void onSessionEnding(Session session) {
        if (!(session instanceof CastSession)) return;
        CastSession castSession = (CastSession) session;

        RemoteMediaClient remoteMediaPlayer = castSession.getRemoteMediaClient();
        if (remoteMediaPlayer != null) {
            remoteMediaPlayer.unregisterCallback(remoteMediaCallback);
            setListener(remoteMediaPlayer);
            for (CastControls listener : castListeners) {
                listener.resumeCasting();
            }
        }
    }

    /**
     * Does nothing without an app id or when the provider has no SessionManager. Since only the
     * constructor calls this, the listener then stays unregistered for the helper's lifetime.
     */
    private void addSessionManagerListener(SessionManagerListener<Session> listener) {
        if (!featureToggles.hasChromecastAppId()) return;
        SessionManager manager = getSessionManager();
        if (manager == null) return;
        manager.addSessionManagerListener(listener);
        Logger.debug(TAG, "addSessionManagerListener: " + listener);
    }

    /**
     * Performs the stop behind stop() and onSessionEnding. It reports progress to playable,
     * captures subtitle and isActive() state, stops the remote player, notifies onStopped and
     * clears playable. A null client makes it a no-op and leaves playable unchanged.
     */
    private void setListener(RemoteMediaClient remoteMediaPlayer) {
        if (remoteMediaPlayer == null) return;

        Logger.debug(TAG, "stop()");

        if (playable != null) {
            playable.updateZapiProgress(false, getCastStreamType());
        }

        // These are captured before the remote call so that getPrePadding() and getTrackLanguage() can
        // still return them once nothing is playing or buffering.
        pendingSubtitleIndex = indexOfEnabledTrack(1);
        defaultLanguage = isActive();
        // After a stop, getPosition() reports true until the next load sets the flag.
        autoplayAllowed = true;
        remoteMediaPlayer.stop();
        notifyStopped();
        // Cleared after notifyStopped, so listeners reacting to onStopped still see the old
        // playable.
        playable = null;
    }

    /**
     * Uses the live value while playing or buffering, otherwise the index captured at the last
     * stop.
     */
    @Override
    public int getPrePadding() {
        return isPlayingOrBuffering() ? indexOfEnabledTrack(1) : pendingSubtitleIndex;
    }

    @Override
    public boolean getStartTime() {
        return isPlayingOrBuffering();
    }

    @Override
    public void stop() {
        setListener(getRemoteMediaPlayer());
    }

    /**
     * Long.MIN_VALUE + 1 when there is no client; otherwise the client's stream duration.
     */
    @Override
    public long getDuration() {
        RemoteMediaClient player = getRemoteMediaPlayer();
        return player == null ? -9223372036854775807L : player.getStreamDuration();
    }

    /**
     * True during ads, while playing or while buffering; paused counts as not active.
     */
    public boolean isActive2() {
        return isAdsPlaying() || isPlaying() || getPlayerState() == PLAYER_STATE_BUFFERING;
    }

    @Override
    public String getTrackLanguage() {
        return isPlayingOrBuffering() ? isActive() : defaultLanguage;
    }

    /**
     * Shows the Play services resolution dialog only when the status is not success (0) and the
     * user can resolve it, using request code 0.
     */
    public void checkPlayServices(Activity activity) {
        if (!featureToggles.hasChromecastAppId()) return;
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (status != 0 && availability.isUserResolvableError(status)) {
            availability.showErrorDialogFragment(activity, status, 0);
        }
    }

    /**
     * Publishes the remote audio tracks (Cast track type 2) with the active one selected. When no
     * audio track is active, getTrackId returns -1 and the first listed track is marked instead.
     * For example, tracks 10 and 11 with none active give "10".
     */
    public void selectAudioTrack() {
        if (!isRemotePlaying()) {
            return;
        }

        List<MediaTrackItem> tracks = getTrackItems(2);
        if (tracks.isEmpty()) {
            return;
        }

        long activeAudioTrackId = getTrackId(2);

        setAudioTracks(tracks,
                activeAudioTrackId != -1L ?
                        String.valueOf(activeAudioTrackId)
                        :
                        tracks.get(0).getId()
        );
        for (StreamingListener listener : eventListeners) {
            listener.onSeekEnd();
        }
        isLowLatency();
    }

    /**
     * Publishes the text tracks (type 1) without a fallback. With none active, the selected id is
     * String.valueOf(-1L), which is "-1" and matches no listed track.
     */
    public void selectTextTrack() {
        if (!isRemotePlaying()) {
            return;
        }

        List<MediaTrackItem> tracks = getTrackItems(1);
        if (tracks.isEmpty()) {
            return;
        }


        setSubtitleTracks(tracks, String.valueOf(getTrackId(1)));
        for (StreamingListener listener : eventListeners) {
            listener.onSeekEnd();
        }
        isVod();
    }

    /**
     * Returns autoplayAllowed, not a playback position.
     */
    public boolean getPosition() {
        return this.autoplayAllowed;
    }

    /**
     * Approximate remote position in milliseconds, or -1 without a client. seekBy and
     * toLocalPosition build on it.
     */
    @Override
    public long getStreamInfo() {
        RemoteMediaClient player = getRemoteMediaPlayer();
        return player == null ? -1L : player.getApproximateStreamPosition();
    }

    @Override
    public boolean isPlaying() {
        return getPlayerState() == PLAYER_STATE_PLAYING;
    }

    @Override
    public void pause() {
        RemoteMediaClient player = getRemoteMediaPlayer();
        if (player != null) player.pause();
    }

    @Override
    public void play() {
        RemoteMediaClient player = getRemoteMediaPlayer();
        if (player != null) player.play();
    }

    /**
     * Stores the remote position minus the playable's pre-padding in currentPosition; for example,
     * 65000 with 60000 pre-padding gives 5000. Nothing changes when the player is idle or no
     * playable is set.
     */
    @Override
    public final void getChannel() {
        if (isPlayingOrBuffering() && playable != null) {
            final long pad = playable.getStreamInfo().getPaddingInfo().getPre().getMillis();
            currentPosition = getStreamInfo() - pad;
        }
    }

    /**
     * Skips ahead by the provider's timeout value, relative to the current position through
     * seekBy.
     */
    void seekForward() {
        seekBy(volumeController.getTimeoutMillis());
    }

    /**
     * Skips back by the retry interval; the negative delta goes through seekBy.
     */
    void seekBackward() {
        seekBy(-volumeController.getRetryIntervalMillis());
    }

    /**
     * A playing live stream is stopped rather than paused. Anything the client does not report as
     * playing gets play().
     */
    void togglePlayPause() {
        final RemoteMediaClient player = getRemoteMediaPlayer();

        if (player == null) return;
        if (!player.isPlaying()) play();
        else if (player.isLiveStream()) stop();
        else pause();
    }

    /**
     * Stops first, then asks the receiver to show its idle screen. The message is dropped when not
     * connected.
     */
    public void showIdleScreen() {
        stop();
        JSONObject customData = new JSONObject();
        try {
            customData.put("type", "idle_screen");
            customData.put("display", true);
            sendMessage(customData.toString());
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * Reads the item straight from the remote without touching playable. Returns null when there
     * is no client, the player is idle, or the metadata cannot be turned into a Playable.
     */
    public Playable getCurrentStreamInfo() {
        RemoteMediaClient player = getRemoteMediaPlayer();
        if (player == null || player.getPlayerState() == PLAYER_STATE_IDLE) return null;
        MediaInfo info = player.getMediaInfo();
        return info == null ? null : getStreamFromMetadata(info);
    }

    /**
     * Null when no app id is configured or the session has no device.
     */
    public String getCastDeviceName() {
        if (!featureToggles.hasChromecastAppId()) return null;
        CastDevice device = getCastDevice();
        return device == null ? null : device.getFriendlyName();
    }

    private CastDevice getCastDevice() {
        CastSession session = getCastSession();
        return session == null ? null : session.getCastDevice();
    }

    private CastSession getCastSession() {
        SessionManager manager = getSessionManager();
        return manager == null ? null : manager.getCurrentCastSession();
    }

    private SessionManager getSessionManager() {
        return sessionManagerProvider.getSessionManager();
    }

    /**
     * Does nothing when no CastControls are registered. Otherwise it sets playable and sends each
     * listener onStreamChanged, including for null.
     */
    private void setCurrentPlayable(Playable checkStreamInfo) {
        if (castListeners.size() == 0) return;

        playable = checkStreamInfo;
        for (CastControls castListener : castListeners) {
            castListener.onStreamChanged(checkStreamInfo);
        }
    }

    /**
     * First decodes the custom data as CafMetadata and hands it to cafConverter when it reports
     * CAF use. Otherwise it decodes the same text as MediaEvent and combines it with the standard
     * MediaMetadata. Malformed JSON is logged and yields null, as does missing custom data.
     */
    private Playable getStreamFromMetadata(MediaInfo mediaInfo) {
        JSONObject metadata = mediaInfo.getCustomData();
        if (metadata != null) {
            String metadataStr = metadata.toString();
            if (!org.apache.commons.lang3.StringUtils.isBlank(metadataStr)) {
                try {
                    CafMetadata cafMetadata = gson.fromJson(metadataStr, CafMetadata.class);
                    if (cafMetadata.isUsingCaf()) {
                        return cafConverter.createPlayableFromCaf(cafMetadata);
                    }

                    MediaEvent streamInfo = gson.fromJson(metadataStr, MediaEvent.class);
                    return streamInfoConverter.createPlayable(mediaInfo.getMetadata(), streamInfo);
                } catch (JsonSyntaxException e) {
                    Logger.errorWithThrowable(TAG, "getStreamInfoFromMetadata()", e);
                }
            }
        }
        return null;
    }

    /**
     * A listener that is null or already present is ignored. A new one triggers syncRemoteState,
     * though onStreamChanged fires only if the remote item differs from playable.
     */
    public final void addCastListener(CastControls castListener) {
        if (castListener != null) {
            if (castListeners.add(castListener)) {
                syncRemoteState();
                Logger.debug(TAG, "Successfully added the new CastListener: " + castListener);
            }
        }
    }

    /**
     * Removing a listener that was never added only skips the log line.
     */
    public final void removeCastListener(CastControls castListener) {
        if (castListener != null) {
            if (this.castListeners.remove(castListener)) {
                Logger.debug(TAG, "Successfully removed the existing CastListener: " + castListener);
            }
        }
    }

    /**
     * Enables only the track at index position among the app-side tracks of type 3 or 1 and
     * disables the rest; for example, three tracks and position 1 give false, true, false. Any
     * other type leaves the tracks untouched, and a position out of range disables them all.
     */
    private void applyTrackSelection(int trackType, int position) {
        List<com.lanvonex.core.model.MediaTrack> tracks = null;

        if (trackType == 3) {
            tracks = getTracks(3);
        } else if (trackType == 1) {
            tracks = getTracks(1);
        }

        if (tracks == null) {
            return;
        }

        for (int i = 0; i < tracks.size(); i++) {
            com.lanvonex.core.model.MediaTrack track = tracks.get(i);
            if (position == i) {
                track.setEnabled(true);
            } else {
                track.setEnabled(false);
            }
        }
    }

    /**
     * Returns the id of the active track of the given Cast type, or -1 when there is no media
     * info, no track list or no active match. If several active tracks share the type, the last
     * one in the list wins. The session, client and status are read without null checks, so
     * callers guard with isRemotePlaying first.
     */
    private long getTrackId(int trackType) {
        RemoteMediaClient remoteMediaPlayer = getSessionManager().getCurrentCastSession().getRemoteMediaClient();
        MediaInfo mediaInfo = remoteMediaPlayer.getMediaStatus().getMediaInfo();
        if (mediaInfo == null) {
            return -1L;
        }

        List<MediaTrack> tracks = remoteMediaPlayer.getMediaInfo().getMediaTracks();
        if (tracks == null) {
            return -1L;
        }

        long[] activeTracks = remoteMediaPlayer.getMediaStatus().getActiveTrackIds();

        long trackId = -1L;
        for (MediaTrack track : tracks) {
            if (track.getType() == trackType && org.apache.commons.lang3.ArrayUtils.contains(activeTracks, track.getId())) {
                trackId = track.getId();
            }
        }

        return trackId;
    }

    /**
     * Builds id and language items for every remote track of the given type, in list order. Empty
     * when there is no media info or track list; same preconditions as getTrackId.
     */
    private List<MediaTrackItem> getTrackItems(int trackType) {
        RemoteMediaClient remoteMediaPlayer = getSessionManager().getCurrentCastSession().getRemoteMediaClient();

        MediaInfo mediaInfo = remoteMediaPlayer.getMediaStatus().getMediaInfo();
        if (mediaInfo == null) {
            return Collections.emptyList();
        }

        List<MediaTrack> tracks = remoteMediaPlayer.getMediaInfo().getMediaTracks();
        if (tracks == null) {
            return Collections.emptyList();
        }

        List<MediaTrackItem> audioTrackItems = new ArrayList<>();

        for (MediaTrack track : tracks) {
            if (track.getType() == trackType) {
                audioTrackItems.add(new MediaTrackItem(String.valueOf(track.getId()), track.getLanguage()));
            }
        }
        return audioTrackItems;
    }

    /**
     * A missing connection result counts as launched, so onSessionStarted then skips the initial
     * syncRemoteState.
     */
    private boolean isLaunched(CastSession session) {
        Cast.ApplicationConnectionResult app = session.getApplicationConnectionResult();
        return app == null || app.getWasLaunched();
    }

    /**
     * Dispatches on the response type; a null type makes the String switch throw a
     * NullPointerException. Unknown types are only logged with the raw message.
     */
    void handleChromecastResponse(final ChromecastResponse chromecastResponse, final String messageContent) {
        String type = chromecastResponse.getType();
        switch (type) {
            case "get_system_volume":
            case "system_volume_changed": {
                logVolumeInfo(chromecastResponse);
                break;
            }
            // An error ends any ad or load in progress. If the receiver also reports autoplay as
            // forbidden, player listeners are told playback is paused.
            case "error_occurred": {
                adsPlaying = false;
                loadingMedia = false;
                autoplayAllowed = true;
                handleAutoplayForbidden(chromecastResponse);
                break;
            }
            // Ads count as started: loadingMedia is cleared, adsPlaying holds off syncRemoteState
            // until the stream is restored, and stream listeners get onMute.
            case "ads_load": {
                adsPlaying = true;
                loadingMedia = false;
                for (StreamingListener listener : eventListeners) {
                    listener.onMute();
                }
                break;
            }
            // Back to content: both flags are cleared and stream listeners get onLive.
            case "ads_stream_restore": {
                loadingMedia = false;
                adsPlaying = false;
                for (StreamingListener listener : eventListeners) {
                    listener.onLive();
                }
                break;
            }
            // Ad cue points are forwarded through onBitratesChanged.
            case "ads_info_update": {
                for (StreamingListener listener : eventListeners) {
                    listener.onBitratesChanged(chromecastResponse.getAdCuePoints());
                }
                break;
            }
            default: {
                Logger.debug(TAG, "Unknown chromecast response: " + messageContent);
            }
        }
    }

    private void handleAutoplayForbidden(final ChromecastResponse chromecastResponse) {
        if (chromecastResponse != null && chromecastResponse.isAutoplayForbidden()) {
            notifyPaused();
        }
    }

    /**
     * Only logs the reported volume and mute state; nothing is acted on.
     */
    private void logVolumeInfo(final ChromecastResponse chromecastResponse) {
        if (chromecastResponse != null && chromecastResponse.getVolumeInfo() != null) {
            Logger.debug(TAG, "chromecast system volume level " +
                    chromecastResponse.getVolumeInfo().getDeviceVolume() + " (is " +
                    (chromecastResponse.getVolumeInfo().isMuted() ? "" : " not ") + "muted");
        }
    }

    /**
     * Loads from the item's own position by passing -1 as the position and no program id.
     */
    @Override
    public void load(Playable streamInfo, boolean muted, boolean openLock) {
        loadAt(streamInfo, muted, openLock, -1L, null);
    }

    @Override
    public void loadAt(Playable streamInfo, boolean muted, boolean openLock, long positionInMillis, String programId) {
        if (streamInfo == null) return;

        // Loading the current item again (equals playable) is ignored, so nothing is stopped or
        // restarted.
        if (streamInfo.equals(playable)) return;

        // Absolute start offset including pre-padding; for example, position 120000 with 60000
        // pre-padding gives 180000. The per-type cast methods use it once and reset it to -1. With
        // load()'s -1 and zero pre-padding it stays -1, and the item's own position is used.
        timeshiftOffset = positionInMillis + streamInfo.getStreamInfo().getPaddingInfo().getPre().getMillis();
        // Set before stop(): its idle status for the item being replaced can arrive while the new
        // media info is still being built, and must not drop the new playable.
        loadingMedia = true;
        stop();
        // Assigned after stop(), which clears playable.
        playable = streamInfo;
        timeshiftSettings = isSameAs(streamInfo);
        // openLock is passed on as the autoplay flag.
        castPlayable(playable, openLock);

        for (StreamingListener listener : eventListeners) {
            listener.onBitratesChanged(Collections.emptyList());
        }
    }

    /**
     * Picks the URLs and dispatches by playable type. A non-empty cast URL in StreamInfo replaces
     * both the watch URL and its license URL; an empty cast URL keeps the watch URL chosen by
     * defaultBitrate. The ad URL is the cast VAST URL, or null without ad info.
     */
    private void castPlayable(Playable playable, boolean autoplay) {
        if (playable == null) return;

        StreamInfo streamInfo = playable.getStreamInfo();
        WatchUrl watchUrl = playable.selectWatchUrl(defaultBitrate);
        boolean useCastUrl = streamInfo.getCastUrl() != null && !streamInfo.getCastUrl().isEmpty();
        String streamUrl = useCastUrl ? streamInfo.getCastUrl() : watchUrl.getUrl();
        String licenseUrl = useCastUrl ? streamInfo.getCastLicenseUrl() : watchUrl.getLicenseUrl();
        String adUrl = streamInfo.getAdInfo() != null ? streamInfo.getAdInfo().getCastVastUrl() : null;

        // The instanceof order decides for a playable that matches several types, and a type
        // matching no branch is not cast. Live and timeshift build asynchronously and always
        // autoplay. The other types build synchronously and use the autoplay argument. Timeshift
        // receives no ad URL.
        if (playable instanceof LiveStreamPlayable) {
            LiveStreamPlayable stream = (LiveStreamPlayable) playable;
            castLiveStream(streamUrlProvider.create(stream.getChannel()), stream, streamUrl, licenseUrl, adUrl);
        } else if (playable instanceof TimeshiftStream) {
            TimeshiftStream stream = (TimeshiftStream) playable;
            castTimeshiftStream(stream.getTimeshiftSettings(), stream, streamUrl, licenseUrl);
        } else if (playable instanceof RecordingPlayable) {
            castRecording((RecordingPlayable) playable, autoplay, streamUrl, licenseUrl, adUrl);
        } else if (playable instanceof RecallPlayable) {
            castRecall((RecallPlayable) playable, autoplay, streamUrl, licenseUrl, adUrl);
        } else if (playable instanceof AvodPlayable) {
            castAvod((AvodPlayable) playable, autoplay, streamUrl, licenseUrl, adUrl);
        } else if (playable instanceof VodTrailerStream) {
            castVodTrailer((VodTrailerStream) playable, autoplay, streamUrl, licenseUrl, adUrl);
        } else if (playable instanceof VodMovieStream) {
            castVodMovie((VodMovieStream) playable, autoplay, streamUrl, licenseUrl, adUrl);
        } else if (playable instanceof VodEpisodeStream) {
            castVodEpisode((VodEpisodeStream) playable, autoplay, streamUrl, licenseUrl, adUrl);
        }
    }

    /**
     * For timeshift, the target becomes (position − current remote position). For example,
     * 125000 with the remote at 100000 gives 25000. Other playables pass the value through
     * unchanged.
     */
    @Override
    public void seekTo(final long positionInMillis) {
        long timeInMs = positionInMillis;
        if (playable instanceof TimeshiftStream) {
            timeInMs = toLocalPosition(positionInMillis);
        }

        RemoteMediaClient player = getRemoteMediaPlayer();
        if (player != null) player.seek(timeInMs);
    }

    /**
     * Converts absolute remote player position to local timeshift position
     * @param positionInMillis absolute remote player position
     * @return the track position to be used
     */
    private long toLocalPosition(long positionInMillis) {
        return positionInMillis - getStreamInfo();
    }

    /**
     * For items that are not timeshift, the delta is made absolute by adding the remote position;
     * for example, +30000 at 100000 seeks to 130000. For a timeshift item the value goes to seek()
     * as given. Nothing happens without a client.
     */
    public void seekBy(long positionInMillis) {
        if (!(this.playable instanceof TimeshiftStream)) {
            positionInMillis += getStreamInfo();
        }

        RemoteMediaClient player = getRemoteMediaPlayer();
        if (player != null) player.seek(positionInMillis);
    }

    /**
     * Returns false when there is no media session, for type 2, and for any type other than 1 or
     * 3. Otherwise it updates the app-side enabled flags and sends every enabled id, because
     * setActiveMediaTracks replaces the whole active set.
     */
    @Override
    public boolean selectTrack(int trackType, int position) {
        final RemoteMediaClient remoteMediaPlayer = getRemoteMediaPlayer();
        if (remoteMediaPlayer == null || !remoteMediaPlayer.hasMediaSession()) {
            return false;
        }

        if (trackType == 2) {
            Logger.debug(TAG, "changing Chromecast video tracks is currently not supported");
            return false;
        } else if (trackType != 1 && trackType != 3) {
            Logger.debug(TAG, "Unsupported track type " + trackType);
            return false;
        }

        applyTrackSelection(trackType, position);

        List<Long> enabledTrackIds = new ArrayList<>();
        List<com.lanvonex.core.model.MediaTrack> tracks = getTracks(Integer.MIN_VALUE);

        // Ids must parse as long; a non-numeric id is logged and left out. For example, enabled
        // ids "10" and "abc" send only 10.
        for (com.lanvonex.core.model.MediaTrack track : tracks) {
            if (track.isEnabled()) {
                try {
                    enabledTrackIds.add(Long.valueOf(track.getId()));
                } catch (NumberFormatException exception) {
                    Logger.errorWithThrowable(TAG, "Error when converting track id", exception);
                }
            }
        }

        Long[] trackIds = enabledTrackIds.toArray(new Long[enabledTrackIds.size()]);
        long[] enabledTracks = org.apache.commons.lang3.ArrayUtils.toPrimitive(trackIds);

        getRemoteMediaPlayer().setActiveMediaTracks(enabledTracks);

        for (StreamingListener listener : eventListeners) {
            listener.onSeekEnd();
        }
        return true;
    }

    /**
     * Clears the StreamInfo URL, builds the MediaInfo from EPG data off the main thread, and loads
     * it with autoplay and no start position. A null MediaInfo is skipped and errors are only
     * logged.
     */
    private void castTimeshiftStream(TimeshiftSettings timeshiftConfig, TimeshiftStream streamInfo, String streamUrl, final String licenseUrl) {
        streamInfo.getStreamInfo().setUrl(null);
        long startTime = streamInfo.getStartTime2();

        if (this.disposable != null) this.disposable.dispose();
        this.disposable = createTimeshiftMediaInfo(timeshiftConfig,
                streamInfo, streamUrl, licenseUrl, startTime)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe(mediaInfo -> {
                    if (mediaInfo != null) {
                        castMediaInfo(mediaInfo, true);
                    }
                }, throwable -> Logger.errorWithThrowable(TAG, "", throwable));
    }

    /**
     * Chains two EPG lookups: the channel's current program, then the program at that program's
     * end time. Both go into the custom data, but only the current one supplies the title, episode
     * subtitle and low-resolution image. When the current program is INVALID_PROGRAM_INFO, the
     * channel title is used and no image is added. The media is declared live (stream type 2) with
     * generic metadata.
     */
    private Single<MediaInfo> createTimeshiftMediaInfo(TimeshiftSettings timeshiftConfig, TimeshiftStream source, String streamUrl, String licenseUrl, long startTime) {
        String cid = source.getChannelId();

        return this.programRepository.getCurrentProgram(cid).flatMap(currentProgram -> {
            return

                    programRepository.getProgramAt(currentProgram.getCid(), currentProgram.getEndInMillis())
                            .map(nextProgram -> new Pair<>(currentProgram, nextProgram))
                            .map(t -> {
                                ProgramInfo current = t.first;
                                ProgramInfo next = t.second;
                                MediaMetadata videoMetaData = new MediaMetadata(0);

                                if (!PowerGuide.INVALID_PROGRAM_INFO.equals(current)) {
                                    videoMetaData.putString("com.google.android.gms.cast.metadata.TITLE", current.getTitle());
                                    videoMetaData.putString("com.google.android.gms.cast.metadata.SUBTITLE", current.getEpisodeTitle());

                                    String imageUrl = imageResolver
                                            .buildImageUrl(current.getImageToken(), ImageResolution.ResolutionDetailLow);
                                    if (!org.apache.commons.lang3.StringUtils.isBlank(imageUrl)) {
                                        WebImage image = new WebImage(Uri.parse(imageUrl));
                                        videoMetaData.addImage(image);
                                    }
                                } else {
                                    videoMetaData.putString("com.google.android.gms.cast.metadata.TITLE", source.getChannel().getTitle());
                                }


                                JSONObject customData = buildTimeshiftMetaData(source.getStreamInfo(), source.getCastStreamType(),
                                        source.getChannel(), timeshiftConfig, streamUrl, licenseUrl, startTime, current,
                                        next)
                                        .toJson(gson);

                                MediaInfo.Builder mediaInfoBuilder = new MediaInfo.Builder(streamUrl);
                                mediaInfoBuilder.setContentType(source.getMimeType());
                                mediaInfoBuilder.setStreamType(2);
                                mediaInfoBuilder.setMetadata(videoMetaData);
                                mediaInfoBuilder.setCustomData(customData);
                                return mediaInfoBuilder.build();
                            });
        });
    }

    /**
     * Same two-step EPG lookup and metadata as the timeshift variant. The fallback title comes
     * from the logo provider for channelData, and the ad URL goes into the live custom data. Used
     * both to start a live cast and to refresh live metadata.
     */
    Single<MediaInfo> createLiveMediaInfo(final ChannelData channelData,
                                     final LiveStreamPlayable streamInfo,
                                     final String streamUrl,
                                     final String licenseUrl,
                                     final String adUrl) {
        String cid = streamInfo.getChannelId();

        return this.programRepository.getCurrentProgram(cid).flatMap(currentProgram -> {
            return

                    programRepository.getProgramAt(currentProgram.getCid(), currentProgram.getEndInMillis())
                            .map(nextProgram -> new Pair<>(currentProgram, nextProgram))
                            .map(t -> {
                                ProgramInfo current = t.first;
                                ProgramInfo next = t.second;
                                MediaMetadata videoMetaData = new MediaMetadata(0);

                                if (!PowerGuide.INVALID_PROGRAM_INFO.equals(current)) {
                                    videoMetaData.putString("com.google.android.gms.cast.metadata.TITLE", current.getTitle());
                                    videoMetaData.putString("com.google.android.gms.cast.metadata.SUBTITLE", current.getEpisodeTitle());

                                    String imageUrl = imageResolver
                                            .buildImageUrl(current.getImageToken(), ImageResolution.ResolutionDetailLow);
                                    if (!org.apache.commons.lang3.StringUtils.isBlank(imageUrl)) {
                                        WebImage image = new WebImage(Uri.parse(imageUrl));
                                        videoMetaData.addImage(image);
                                    }
                                } else {
                                    String title = getLogoProvider().resolveTitle(channelData);
                                    videoMetaData.putString("com.google.android.gms.cast.metadata.TITLE", title);
                                }


                                JSONObject customData = buildLiveMetaData(streamInfo.getStreamInfo(),
                                        streamInfo.getCastStreamType(), channelData, streamUrl, licenseUrl,
                                        adUrl,
                                        current, next).toJson(gson);

                                MediaInfo.Builder mediaInfoBuilder = new MediaInfo.Builder(streamUrl);
                                mediaInfoBuilder.setContentType(streamInfo.getMimeType());
                                mediaInfoBuilder.setStreamType(2);
                                mediaInfoBuilder.setMetadata(videoMetaData);
                                mediaInfoBuilder.setCustomData(customData);
                                return mediaInfoBuilder.build();
                            });
        });
    }

    /**
     * Synchronous builder for a buffered item (stream type 1) with the recording's title, episode
     * subtitle and image. timeshiftOffset is read here, before castRecording resets it, so the
     * custom data carries the offset in effect for this load.
     */
    MediaInfo buildRecordingMediaInfo(RecordingPlayable playable, String streamUrl, String licenseUrl, String adUrl) {
        MediaMetadata videoMetaData = new MediaMetadata(0);
        RecordingInfo recording = playable.getRecordingInfo();
        videoMetaData.putString("com.google.android.gms.cast.metadata.TITLE", recording.getTitle());

        videoMetaData.putString("com.google.android.gms.cast.metadata.SUBTITLE", recording.getEpisodeTitle());
        String imageUrl = imageResolver
                .buildImageUrl(recording.getImageToken(), ImageResolution.ResolutionDetailLow);
        if (!org.apache.commons.lang3.StringUtils.isBlank(imageUrl)) {
            videoMetaData.addImage(new WebImage(Uri.parse(imageUrl)));
        }
        JSONObject customData = buildRecordingMetaData(
                playable.getStreamInfo(), playable.getCastStreamType(), recording, streamUrl, licenseUrl, adUrl, channelMap, timeshiftOffset)
                .toJson(gson);

        MediaInfo.Builder mediaInfoBuilder = new MediaInfo.Builder(streamUrl);
        mediaInfoBuilder.setContentType(playable.getMimeType());
        mediaInfoBuilder.setStreamType(1);
        mediaInfoBuilder.setMetadata(videoMetaData);
        mediaInfoBuilder.setCustomData(customData);
        return mediaInfoBuilder.build();
    }

    /**
     * Same shape as the recording builder, using the recall's program info for text, image and
     * custom data.
     */
    MediaInfo buildRecallMediaInfo(RecallPlayable playable, String streamUrl, String licenseUrl, String adUrl) {
        MediaMetadata videoMetaData = new MediaMetadata(0);
        ProgramInfo program = playable.getProgramInfo();
        videoMetaData.putString("com.google.android.gms.cast.metadata.TITLE", program.getTitle());

        videoMetaData.putString("com.google.android.gms.cast.metadata.SUBTITLE", program.getEpisodeTitle());
        String imageUrl = imageResolver
                .buildImageUrl(program.getImageToken(), ImageResolution.ResolutionDetailLow);
        if (!org.apache.commons.lang3.StringUtils.isBlank(imageUrl)) {
            videoMetaData.addImage(new WebImage(Uri.parse(imageUrl)));
        }

        JSONObject customData = buildRecallMetaData(
                playable.getStreamInfo(), playable.getCastStreamType(), program, streamUrl, licenseUrl, adUrl,
                channelMap, timeshiftOffset).toJson(gson);

        MediaInfo.Builder mediaInfoBuilder = new MediaInfo.Builder(streamUrl);
        mediaInfoBuilder.setContentType(playable.getMimeType());
        mediaInfoBuilder.setStreamType(1);
        mediaInfoBuilder.setMetadata(videoMetaData);
        mediaInfoBuilder.setCustomData(customData);
        return mediaInfoBuilder.build();
    }

    /**
     * Same shape again, using the AVOD video's title, subtitle and image.
     */
    MediaInfo buildAvodMediaInfo(AvodPlayable playable, String streamUrl, String licenseUrl, String adUrl) {
        MediaMetadata videoMetaData = new MediaMetadata(0);

        AvodVideo video = playable.getAvodVideo();

        videoMetaData.putString("com.google.android.gms.cast.metadata.TITLE", video.getTitle());
        videoMetaData.putString("com.google.android.gms.cast.metadata.SUBTITLE", video.getSubtitle());
        String imageUrl = imageResolver
                .buildImageUrl(video.getImageToken(), ImageResolution.ResolutionDetailLow);
        if (!org.apache.commons.lang3.StringUtils.isBlank(imageUrl)) {
            videoMetaData.addImage(new WebImage(Uri.parse(imageUrl)));
        }
        JSONObject customData = buildAvodMetaData(playable.getStreamInfo(), playable.getCastStreamType(), video, streamUrl,
                licenseUrl, adUrl, timeshiftOffset).toJson(gson);

        MediaInfo.Builder mediaInfoBuilder = new MediaInfo.Builder(streamUrl);
        mediaInfoBuilder.setContentType(playable.getMimeType());
        mediaInfoBuilder.setStreamType(1);
        mediaInfoBuilder.setMetadata(videoMetaData);
        mediaInfoBuilder.setCustomData(customData);
        return mediaInfoBuilder.build();
    }

    /**
     * Start position priority: a pending timeshiftOffset, then reset to -1 so it applies once;
     * else the playable position plus the recording position; else the playable position alone.
     * For example, with no offset, position 5000 and recording position 60000 start at 65000.
     */
    private void castRecording(RecordingPlayable playable, boolean muted, String streamUrl, String licenseUrl, String adUrl) {
        MediaInfo mediaInfo = buildRecordingMediaInfo(playable, streamUrl, licenseUrl, adUrl);
        long recordingPositionInMillis = playable.getRecordingInfo().getRecordingPositionInMillis();
        long offsetPosition = timeshiftOffset;

        if (offsetPosition != -1L) {
            castMediaInfoAtPosition(mediaInfo, offsetPosition, muted);
            timeshiftOffset = -1L;
        } else if (recordingPositionInMillis != 0L) {
            castMediaInfoAtPosition(mediaInfo, playable.getPosition() + recordingPositionInMillis, muted);
        } else {
            castMediaInfoAtPosition(mediaInfo, playable.getPosition(), muted);
        }
    }

    /**
     * Uses a pending timeshiftOffset once and then resets it; otherwise starts at the playable's
     * own position.
     */
    private void castRecall(RecallPlayable playable, boolean muted, String streamUrl, String licenseUrl, String adUrl) {
        MediaInfo mediaInfo = buildRecallMediaInfo(playable, streamUrl, licenseUrl, adUrl);
        long offsetPosition = timeshiftOffset;

        if (offsetPosition != -1L) {
            castMediaInfoAtPosition(mediaInfo, offsetPosition, muted);
            timeshiftOffset = -1L;
        } else {
            castMediaInfoAtPosition(mediaInfo, playable.getPosition(), muted);
        }
    }

    /**
     * Same offset rule as castRecall, with the AVOD MediaInfo.
     */
    private void castAvod(AvodPlayable playable, boolean muted, String streamUrl, String licenseUrl, String adUrl) {
        MediaInfo mediaInfo = buildAvodMediaInfo(playable, streamUrl, licenseUrl, adUrl);
        long offsetPosition = timeshiftOffset;

        if (offsetPosition != -1L) {
            castMediaInfoAtPosition(mediaInfo, offsetPosition, muted);
            timeshiftOffset = -1L;
        } else {
            castMediaInfoAtPosition(mediaInfo, playable.getPosition(), muted);
        }
    }

    /**
     * Same offset rule; the MediaInfo comes from cafConverter.
     */
    private void castVodTrailer(VodTrailerStream playable, boolean muted, String streamUrl, String licenseUrl, String adUrl) {
        MediaInfo mediaInfo = cafConverter.createVodTrailerMediaInfo(playable, streamUrl, licenseUrl, adUrl);
        long offsetPosition = timeshiftOffset;

        if (offsetPosition != -1L) {
            castMediaInfoAtPosition(mediaInfo, offsetPosition, muted);
            timeshiftOffset = -1L;
        } else {
            castMediaInfoAtPosition(mediaInfo, playable.getPosition(), muted);
        }
    }

    /**
     * Same offset rule; the MediaInfo comes from cafConverter.
     */
    private void castVodMovie(VodMovieStream playable, boolean muted, String streamUrl, String licenseUrl, String adUrl) {
        MediaInfo mediaInfo = cafConverter.createVodMovieMediaInfo(playable, streamUrl, licenseUrl, adUrl);
        long offsetPosition = timeshiftOffset;

        if (offsetPosition != -1L) {
            castMediaInfoAtPosition(mediaInfo, offsetPosition, muted);
            timeshiftOffset = -1L;
        } else {
            castMediaInfoAtPosition(mediaInfo, playable.getPosition(), muted);
        }
    }

    /**
     * Same offset rule; the MediaInfo comes from cafConverter.
     */
    private void castVodEpisode(VodEpisodeStream playable, boolean muted, String streamUrl, String licenseUrl, String adUrl) {
        MediaInfo mediaInfo = cafConverter.createVodEpisodeMediaInfo(playable, streamUrl, licenseUrl, adUrl);
        long offsetPosition = timeshiftOffset;

        if (offsetPosition != -1L) {
            castMediaInfoAtPosition(mediaInfo, offsetPosition, muted);
            timeshiftOffset = -1L;
        } else {
            castMediaInfoAtPosition(mediaInfo, playable.getPosition(), muted);
        }
    }

    /**
     * A position of -1 becomes 0, so an item without a stored position starts from the beginning.
     * The muted argument is what goes to setAutoplay.
     */
    private void castMediaInfoAtPosition(final MediaInfo mediaInfo, long positionInMillis, final boolean muted) {
        long position = positionInMillis != -1L ? positionInMillis : 0L;

        MediaLoadOptions.Builder mediaInfoBuilder = new MediaLoadOptions.Builder();
        mediaInfoBuilder.setAutoplay(muted);
        mediaInfoBuilder.setPlayPosition(position);
        loadMedia(mediaInfo, mediaInfoBuilder.build());
    }

    /**
     * No play position is set, so the receiver picks where to start; used for live and timeshift
     * loads.
     */
    private void castMediaInfo(final MediaInfo mediaInfo, final boolean muted) {
        MediaLoadOptions.Builder mediaInfoBuilder = new MediaLoadOptions.Builder();
        mediaInfoBuilder.setAutoplay(muted);
        loadMedia(mediaInfo, mediaInfoBuilder.build());
    }

    /**
     * Clears the StreamInfo URL, then builds the live MediaInfo asynchronously and loads it with
     * autoplay. A failed build clears loadingMedia, because no load result will arrive to clear
     * it.
     */
    private void castLiveStream(final ChannelData channelData, final LiveStreamPlayable stream, final String streamUrl, final String licenseUrl, final String adUrl) {
        stream.getStreamInfo().setUrl(null);

        if (this.disposable != null) this.disposable.dispose();
        this.disposable = createLiveMediaInfo(channelData, stream, streamUrl, licenseUrl, adUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe(mediaInfo -> {
                    castMediaInfo(mediaInfo, true);
                }, throwable -> {
                    loadingMedia = false;
                    Logger.errorWithThrowable(TAG, "castStreamLive", throwable);
                });
    }

    /**
     * Issues the actual load. Without a client it clears loadingMedia and does nothing else.
     * Otherwise stream listeners get onLoading, the tracks are reset, and loadingMedia stays set
     * until the load result arrives. Success only clears the flag; failure also restores
     * autoplayAllowed to true and logs the status.
     */
    private void loadMedia(final MediaInfo mediaInfo, final MediaLoadOptions streamSettings) {
        RemoteMediaClient remoteMediaPlayer = getRemoteMediaPlayer();

        if (remoteMediaPlayer == null) {
            loadingMedia = false;
            return;
        }

        for (StreamingListener listener : eventListeners) {
            listener.onLoading();
        }

        resetTracks();
        loadingMedia = true;
        // Records the autoplay request for getPosition().
        autoplayAllowed = streamSettings.getAutoplay();
        remoteMediaPlayer.load(mediaInfo, streamSettings).then(new ResultTransform<RemoteMediaClient.MediaChannelResult, Status>() {
            @Override
            public PendingResult<Status> onSuccess(RemoteMediaClient.MediaChannelResult result) {
                loadingMedia = false;
                return null;
            }

            @Override
            public Status onFailure(Status status) {
                loadingMedia = false;
                autoplayAllowed = true;
                Logger.debug(TAG, "Problem loading: code=" + status.getStatusCode() + ", msg=" + status.getStatusMessage());
                super.onFailure(status);
                return status;
            }
        });
    }
}
