/*
 * Stand-in for a Chromecast-type receiver device as the Cast framework (play-services-cast-framework 18.1) shows it
 * to the app. Under Robolectric Google Play services' CastContext can't load its module or reach a device, so
 * ShadowCastContext (stubs/test, named in robolectric.properties) answers CastContext.getSharedInstance with a
 * CastContext whose SessionManager is this stand-in's; CastContextProvider hands it to CastHelper as on a device. It is written
 * from CastHelper's calls: the session manager keeps the app's SessionManagerListeners and the current CastSession;
 * connect()/disconnect() start and end a session as the framework does when a Cast route is picked or dropped
 * (onSessionStarting, onSessionStarted / onSessionEnding, onSessionEnded). The session's RemoteMediaClient is the
 * receiver's media player: it keeps the loaded MediaInfo, player state (IDLE/PLAYING/PAUSED/BUFFERING), idle reason,
 * position, active tracks, and answers load/play/pause/stop/seek/setActiveMediaTracks from that state, telling the
 * registered RemoteMediaClient.Callbacks onStatusUpdated/onMetadataUpdated on the main looper, as a receiver's media
 * status messages arrive. Messages sent on the app's namespace are kept (messages()); receiverMessage() sends one
 * from the receiver. Device-side events: finish() (stream ended: IDLE/FINISHED) and fail() (playback error:
 * IDLE/ERROR). The framework classes are extended where CastHelper reads them; CastSession's own constructor needs
 * the Play services module, so the session is allocated without it and its session id answered by a local proxy.
 */
package stubs.cast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.TransformedResult;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CastReceiverStandIn {

    public static final int IDLE = MediaStatus.PLAYER_STATE_IDLE;
    public static final int PLAYING = MediaStatus.PLAYER_STATE_PLAYING;
    public static final int PAUSED = MediaStatus.PLAYER_STATE_PAUSED;

    private static CastReceiverStandIn instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final StandInSessionManager sessionManager;
    private final Receiver player = new Receiver();
    private final List<String> messages = new ArrayList<>();
    private final List<Cast.MessageReceivedCallback> messageCallbacks = new CopyOnWriteArrayList<>();
    private final List<Cast.Listener> castListeners = new CopyOnWriteArrayList<>();
    private StandInSession session;
    private int sessions;

    private final Context app;

    private CastReceiverStandIn(Context context) {
        app = context;
        sessionManager = new StandInSessionManager(context);
    }

    /** The receiver the app's CastContextProvider reaches (one per process, as the framework's CastContext). */
    public static synchronized CastReceiverStandIn get(Context context) {
        Context app = context.getApplicationContext();
        // A process has one application: calls from an earlier one still running in this JVM (its timers) get a
        // receiver of their own and leave the current application's in place.
        if (succeeded.containsKey(app)) return new CastReceiverStandIn(app);
        if (instance == null || instance.app != app) {
            if (instance != null) succeeded.put(instance.app, Boolean.TRUE);
            instance = new CastReceiverStandIn(app);
        }
        return instance;
    }

    /** The applications whose receiver a later application's replaced. */
    private static final Map<Context, Boolean> succeeded = new WeakHashMap<>();

    public static SessionManager sessionManager(Context context) {
        return get(context).sessionManager;
    }

    // ---- the device side

    /** The user picked this receiver: a session starts (the receiver app is launched). */
    public void connect() {
        session = StandInSession.create(this, "cast-session-" + (++sessions));
        for (SessionManagerListener<Session> l : sessionManager.listeners) l.onSessionStarting(session);
        for (SessionManagerListener<Session> l : sessionManager.listeners) l.onSessionStarted(session, session.id);
    }

    /** The session ends (the user stopped casting or the device went away). */
    public void disconnect() {
        StandInSession ending = session;
        if (ending == null) return;
        for (SessionManagerListener<Session> l : sessionManager.listeners) l.onSessionEnding(ending);
        session = null;
        player.reset();
        for (SessionManagerListener<Session> l : sessionManager.listeners) l.onSessionEnded(ending, 0);
    }

    /** The loaded stream reached its end. */
    public void finish() {
        player.idle(MediaStatus.IDLE_REASON_FINISHED);
    }

    /** The receiver could not play the loaded stream. */
    public void fail() {
        player.idle(MediaStatus.IDLE_REASON_ERROR);
    }

    /** A message from the receiver app on a namespace the app listens to. */
    public void receiverMessage(String namespace, String message) {
        for (Cast.MessageReceivedCallback c : messageCallbacks) c.onMessageReceived(null, namespace, message);
    }

    public boolean isConnected() {
        return session != null;
    }

    public MediaInfo loadedMedia() {
        return player.media;
    }

    public int playerState() {
        return player.state;
    }

    public long position() {
        return player.position();
    }

    public boolean autoplay() {
        return player.autoplay;
    }

    public List<String> messages() {
        return new ArrayList<>(messages);
    }

    // ---- the framework's view of it

    private static final class StandInSessionManager extends SessionManager {
        final List<SessionManagerListener<Session>> listeners = new CopyOnWriteArrayList<>();
        private final Context context;

        StandInSessionManager(Context context) {
            super(null, context);
            this.context = context;
        }

        @Override
        public Session getCurrentSession() {
            return getCurrentCastSession();
        }

        @Override
        public CastSession getCurrentCastSession() {
            return receiver().session;
        }

        @Override
        public void addSessionManagerListener(SessionManagerListener<Session> listener) {
            if (listener != null && !listeners.contains(listener)) listeners.add(listener);
        }

        @Override
        public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
            listeners.remove(listener);
        }

        @Override
        public void endCurrentSession(boolean stopCasting) {
            receiver().disconnect();
        }

        private CastReceiverStandIn receiver() {
            return get(context);
        }
    }

    /** CastSession as CastHelper uses it. Allocated without CastSession's constructor (it needs Play services). */
    static class StandInSession extends CastSession {
        CastReceiverStandIn receiver;
        String id;

        StandInSession() {
            super(null, null, null, null, null, null);
        }

        static StandInSession create(CastReceiverStandIn receiver, String id) {
            try {
                Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
                unsafeField.setAccessible(true);
                Object unsafe = unsafeField.get(null);
                StandInSession s = (StandInSession) unsafe.getClass().getMethod("allocateInstance", Class.class)
                        .invoke(unsafe, StandInSession.class);
                s.receiver = receiver;
                s.id = id;
                // Session.getSessionId() (final) asks its framework-side peer: a local one answers from this session.
                Field peer = null;
                for (Field f : Session.class.getDeclaredFields()) {
                    if (f.getType().getName().equals("com.google.android.gms.cast.framework.zzs")) peer = f;
                }
                peer.setAccessible(true);
                peer.set(s, Proxy.newProxyInstance(Session.class.getClassLoader(), new Class<?>[]{peer.getType()},
                        (proxy, method, args) -> {
                            switch (method.getName()) {
                                case "getSessionId": return s.id;
                                case "getCategory": return "cast";
                                case "isConnected": return s.receiver.session == s;
                                case "isConnecting":
                                case "isDisconnecting":
                                case "isResuming":
                                case "isSuspended": return false;
                                case "isDisconnected": return s.receiver.session != s;
                                default: return null;
                            }
                        }));
                return s;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean isConnected() {
            return receiver.session == this;
        }

        @Override
        public boolean isDisconnected() {
            return !isConnected();
        }

        @Override
        public RemoteMediaClient getRemoteMediaClient() {
            return isConnected() ? receiver.player : null;
        }

        @Override
        public CastDevice getCastDevice() {
            return null;
        }

        @Override
        public ApplicationMetadata getApplicationMetadata() {
            return null;
        }

        @Override
        public Cast.ApplicationConnectionResult getApplicationConnectionResult() {
            return null;
        }

        @Override
        public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) {
            receiver.messageCallbacks.add(callback);
        }

        @Override
        public void removeMessageReceivedCallbacks(String namespace) {
            receiver.messageCallbacks.clear();
        }

        @Override
        public PendingResult<Status> sendMessage(String namespace, String message) {
            receiver.messages.add(message);
            return new Answer<>(Status.RESULT_SUCCESS);
        }

        @Override
        public void addCastListener(Cast.Listener listener) {
            receiver.castListeners.add(listener);
        }

        @Override
        public void removeCastListener(Cast.Listener listener) {
            receiver.castListeners.remove(listener);
        }

        @Override
        protected void start(android.os.Bundle bundle) {
        }

        @Override
        protected void resume(android.os.Bundle bundle) {
        }

        @Override
        protected void end(boolean stopCasting) {
        }
    }

    /** The receiver's media player as RemoteMediaClient shows it. */
    private final class Receiver extends RemoteMediaClient {
        // The app's callbacks. RemoteMediaClient's own constructor registers its media queue before this class's
        // fields are set (ready still false): that framework-internal callback is not kept.
        private List<RemoteMediaClient.Callback> callbacks;
        private boolean ready = true;
        MediaInfo media;
        int state = MediaStatus.PLAYER_STATE_UNKNOWN;
        int idleReason = MediaStatus.IDLE_REASON_NONE;
        boolean autoplay;
        long positionMs;
        long positionAt;
        long[] activeTracks = new long[0];
        long mediaSessionId;

        Receiver() {
            super(new com.google.android.gms.cast.internal.zzah(null));
        }

        void reset() {
            media = null;
            state = MediaStatus.PLAYER_STATE_UNKNOWN;
            idleReason = MediaStatus.IDLE_REASON_NONE;
            positionMs = 0;
        }

        long position() {
            return state == PLAYING ? positionMs + (System.currentTimeMillis() - positionAt) : positionMs;
        }

        private void setPosition(long ms) {
            positionMs = Math.max(0, ms);
            positionAt = System.currentTimeMillis();
        }

        void idle(int reason) {
            if (media == null) return;
            setPosition(position());
            state = IDLE;
            idleReason = reason;
            changed(false);
        }

        private void changed(boolean metadata) {
            main.post(() -> {
                for (RemoteMediaClient.Callback c : callbacks()) {
                    c.onStatusUpdated();
                    if (metadata) c.onMetadataUpdated();
                }
            });
        }

        private PendingResult<RemoteMediaClient.MediaChannelResult> answer(int code) {
            return new Answer<>(new ChannelResult(new Status(code)));
        }

        @Override
        public PendingResult<RemoteMediaClient.MediaChannelResult> load(MediaInfo mediaInfo, MediaLoadOptions options) {
            // A receiver plays what names a stream and its content type; anything else is refused.
            if (mediaInfo == null || mediaInfo.getContentId() == null || mediaInfo.getContentType() == null) {
                return answer(CommonStatusCodes.ERROR);
            }
            media = mediaInfo;
            mediaSessionId++;
            autoplay = options.getAutoplay();
            setPosition(options.getPlayPosition());
            state = autoplay ? PLAYING : PAUSED;
            idleReason = MediaStatus.IDLE_REASON_NONE;
            activeTracks = options.getActiveTrackIds() != null ? options.getActiveTrackIds() : new long[0];
            changed(true);
            return answer(CommonStatusCodes.SUCCESS);
        }

        @Override
        public PendingResult<RemoteMediaClient.MediaChannelResult> play() {
            if (media == null || state == IDLE) return answer(CommonStatusCodes.ERROR);
            setPosition(position());
            state = PLAYING;
            changed(false);
            return answer(CommonStatusCodes.SUCCESS);
        }

        @Override
        public PendingResult<RemoteMediaClient.MediaChannelResult> pause() {
            if (media == null || state == IDLE) return answer(CommonStatusCodes.ERROR);
            setPosition(position());
            state = PAUSED;
            changed(false);
            return answer(CommonStatusCodes.SUCCESS);
        }

        @Override
        public PendingResult<RemoteMediaClient.MediaChannelResult> stop() {
            // Nothing to stop once idle: the media session ended with its stream.
            if (media == null || state == IDLE) return answer(CommonStatusCodes.ERROR);
            setPosition(position());
            state = IDLE;
            idleReason = MediaStatus.IDLE_REASON_CANCELED;
            changed(false);
            return answer(CommonStatusCodes.SUCCESS);
        }

        @Override
        public PendingResult<RemoteMediaClient.MediaChannelResult> seek(long position) {
            if (media == null || state == IDLE) return answer(CommonStatusCodes.ERROR);
            setPosition(position);
            changed(false);
            return answer(CommonStatusCodes.SUCCESS);
        }

        @Override
        public PendingResult<RemoteMediaClient.MediaChannelResult> setActiveMediaTracks(long[] trackIds) {
            if (media == null) return answer(CommonStatusCodes.ERROR);
            activeTracks = trackIds == null ? new long[0] : trackIds.clone();
            changed(false);
            return answer(CommonStatusCodes.SUCCESS);
        }

        @Override
        public void registerCallback(RemoteMediaClient.Callback callback) {
            if (ready && callback != null && !callbacks().contains(callback)) callbacks().add(callback);
        }

        @Override
        public void unregisterCallback(RemoteMediaClient.Callback callback) {
            callbacks().remove(callback);
        }

        private List<RemoteMediaClient.Callback> callbacks() {
            if (callbacks == null) callbacks = new CopyOnWriteArrayList<>();
            return callbacks;
        }

        @Override
        public MediaStatus getMediaStatus() {
            if (media == null) return null;
            try {
                JSONObject s = new JSONObject();
                s.put("mediaSessionId", mediaSessionId);
                s.put("playerState", state == PLAYING ? "PLAYING" : state == PAUSED ? "PAUSED" : "IDLE");
                if (state == IDLE) {
                    s.put("idleReason", idleReason == MediaStatus.IDLE_REASON_FINISHED ? "FINISHED"
                            : idleReason == MediaStatus.IDLE_REASON_CANCELED ? "CANCELLED"
                            : idleReason == MediaStatus.IDLE_REASON_INTERRUPTED ? "INTERRUPTED" : "ERROR");
                }
                s.put("playbackRate", 1.0);
                s.put("currentTime", position() / 1000.0);
                s.put("supportedMediaCommands", 15);
                s.put("volume", new JSONObject().put("level", 1.0).put("muted", false));
                JSONArray active = new JSONArray();
                for (long id : activeTracks) active.put(id);
                s.put("activeTrackIds", active);
                s.put("media", media.toJson());
                return new MediaStatus(s);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public MediaInfo getMediaInfo() {
            return media;
        }

        @Override
        public int getPlayerState() {
            return state;
        }

        @Override
        public int getIdleReason() {
            return state == IDLE ? idleReason : MediaStatus.IDLE_REASON_NONE;
        }

        @Override
        public boolean hasMediaSession() {
            return media != null;
        }

        @Override
        public boolean isLiveStream() {
            return media != null && media.getStreamType() == MediaInfo.STREAM_TYPE_LIVE;
        }

        @Override
        public boolean isPlaying() {
            return state == PLAYING;
        }

        @Override
        public boolean isPaused() {
            return state == PAUSED;
        }

        @Override
        public long getStreamDuration() {
            return media == null ? 0 : media.getStreamDuration();
        }

        @Override
        public long getApproximateStreamPosition() {
            return position();
        }
    }

    private static final class CommonStatusCodes {
        static final int SUCCESS = com.google.android.gms.common.api.CommonStatusCodes.SUCCESS;
        static final int ERROR = com.google.android.gms.common.api.CommonStatusCodes.ERROR;
    }

    private static final class ChannelResult implements RemoteMediaClient.MediaChannelResult {
        private final Status status;

        ChannelResult(Status status) {
            this.status = status;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public JSONObject getCustomData() {
            return null;
        }

        @Override
        public MediaError getMediaError() {
            return null;
        }
    }

    /** An already-answered request: callbacks and transforms run at once, with the receiver's answer. */
    private static final class Answer<R extends Result> extends PendingResult<R> {
        private final R result;

        Answer(R result) {
            this.result = result;
        }

        @Override
        public R await() {
            return result;
        }

        @Override
        public R await(long time, TimeUnit unit) {
            return result;
        }

        @Override
        public void cancel() {
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback) {
            callback.onResult(result);
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
            callback.onResult(result);
        }

        @Override
        public <S extends Result> TransformedResult<S> then(ResultTransform<? super R, ? extends S> transform) {
            if (result.getStatus().isSuccess()) transform.onSuccess(result);
            else transform.onFailure(result.getStatus());
            return null;
        }
    }
}
