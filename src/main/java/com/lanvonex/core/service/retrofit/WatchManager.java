/*
 * Keeps the one current Playable and replaces it as watch requests succeed, keeping the shared
 * Timeshift state in step with it. watch runs a WatchIntent, tracks it and hands the result to
 * applyPlayable. startTimeshift turns a live stream into a timeshift stream once the server
 * registers it, and stopPlayback clears both. Every change goes through setPlayable, which emits
 * the new value on an observable and posts listener callbacks to the main thread. Channel
 * comparisons read the current playable, so they must run before setPlayable replaces it.
 */
package com.lanvonex.core.service.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.google.common.base.Optional;
import com.lanvonex.core.component.timeshift.RegisterTimeshiftResponse;
import com.lanvonex.core.component.timeshift.TimeshiftSettings;
import com.lanvonex.core.component.timeshift.Timeshift;
import com.lanvonex.core.model.QualityLevel;
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntent;
import com.lanvonex.core.model.watchintent.WatchIntent;
import com.lanvonex.core.player.types.LiveStreamPlayable;
import com.lanvonex.core.player.types.TimeshiftStream;
import com.lanvonex.core.player.types.TimeshiftStream.TimeshiftFactory;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.ContentTrackingObjects;
import com.lanvonex.core.util.Tracking;

import app.channel.data.ChannelData;
import app.player.host.Playable;
import app.schedulers.Schedulers;
import app.details.FragmentFactory;
import app.feature.youthpin.BaseWatchIntent;
import app.feature.youthpin.ResetWatchIntent;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

@SuppressWarnings({"PMD.GodClass", "PMD.TooManyMethods"})
public class WatchManager {
    private final ZapiClient zapiClient;
    private final Timeshift timeshift;
    private final ChannelData.Factory streamInfoRepository;
    private final AnalyticsTracker tracker;
    private final ZapiErrorHandler errorHandler;
    private final ZapiExceptionMapper exceptionMapper;

    // Current stream, or null when nothing plays; read by most methods and replaced only through
    // setPlayable.
    private Playable playable;

    // Optional lookup by channel id; when set and non-empty it takes precedence in getStreamInfo.
    private Map<String, ChannelData> streamInfoMap;

    // Bound to the main looper, so listener callbacks run on the UI thread whichever thread
    // changed the playable.
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Copy-on-write set, so a listener may add or remove listeners while being notified without
    // breaking the loop.
    private final Set<PlayableListener> listeners = new CopyOnWriteArraySet<>();
    // Starts with absent, so a new subscriber gets a value at once; Optional wraps null because
    // RxJava 2 streams reject null items.
    private final BehaviorSubject<Optional<Playable>> playableSubject = BehaviorSubject.createDefault(
            Optional.<Playable>absent()
    );

    public interface PlayableListener {
        void onStreamChanged();

        void onStreamStopped();
    }

    // Pending selection, reset to ResetWatchIntent.INSTANCE at the start of each watch call and by
    // clearStreamSelection.
    private BaseWatchIntent streamSelection = ResetWatchIntent.INSTANCE;
    private TimeshiftFactory playableBuilder;

    // Stored by setSwitchResult and reported by getSwitchResult only while the channel stays the
    // same.
    private int switchResult;

    public WatchManager(ZapiClient zapiClient,
                        Timeshift timeshift,
                        ChannelData.Factory streamInfoRepository,
                        AnalyticsTracker tracker,
                        ZapiErrorHandler errorHandler,
                        ZapiExceptionMapper exceptionMapper,
                        FragmentFactory fragmentFactory) {
        this.zapiClient = zapiClient;
        this.timeshift = timeshift;
        this.streamInfoRepository = streamInfoRepository;
        this.tracker = tracker;
        this.errorHandler = errorHandler;
        this.exceptionMapper = exceptionMapper;
        // The factory reuses the same ZapiClient and is later used by startTimeshift to build the
        // timeshift stream.
        playableBuilder = new TimeshiftFactory(zapiClient, fragmentFactory);
    }

    // Installs a successfully resolved playable and syncs timeshift state with its type.
    private void applyPlayable(Playable newPlayable) {
        // Must be computed before setPlayable; afterwards the current playable is the new one and
        // the comparison would always say unchanged.
        boolean channelChanged = isChannelChanged(newPlayable.getChannelId());

        // A timeshift stream takes the current settings and keeps timeshift limited; any other
        // kind discards timeshift state.
        if (newPlayable instanceof TimeshiftStream) {
            ((TimeshiftStream) newPlayable).setTimeshiftSettings(timeshift.getSettings());
            timeshift.setLimited(true);
        } else {
            timeshift.reset();
        }

        setPlayable(newPlayable);

        // Listeners hear onStreamChanged only on a real channel switch, e.g. old "a" to new "b",
        // not when a stream on the same channel is reapplied.
        if (channelChanged) {
            notifyStreamChanged();
        }
    }

    // Posted rather than run inline, so listeners run later on the main thread, after the caller
    // has returned.
    private void notifyStreamChanged() {
        mainHandler.post(() -> {
            for (PlayableListener listener : listeners) {
                listener.onStreamChanged();
            }
        });
    }

    private void notifyStreamStopped() {
        mainHandler.post(() -> {
            for (PlayableListener listener : listeners) {
                listener.onStreamStopped();
            }
        });
    }

    private void resetPendingSelection() {
        streamSelection = ResetWatchIntent.INSTANCE;
    }

    public void setSwitchResult(int switchResult) {
        this.switchResult = switchResult;
    }

    // Returns -1 when the given playable is on a different channel from the current one; otherwise
    // the last value passed to setSwitchResult.
    public int getSwitchResult(Playable newPlayable) {
        if (isChannelChanged(newPlayable.getChannelId())) {
            return -1;
        }

        return switchResult;
    }

    public Playable getPlayable() {
        return playable;
    }

    /** Same as {@link #getPlayable()}; read as the currentPlayable property from Kotlin. */
    public Playable getCurrentPlayable() {
        return getPlayable();
    }

    public Timeshift getTimeshift() {
        return timeshift;
    }

    public void releaseTimeshift() {
        timeshift.advance();
    }

    public Observable<Optional<Playable>> observePlayable() {
        return playableSubject;
    }

    // Rebuilds the current playable with first option false, keeping its timeshift flag and
    // position; does nothing when no playable is set.
    public void refreshPlayable() {
        if (playable == null) {
            return;
        }

        setPlayable(playable.withOptions(false, playable.isTimeshift(), this.playable.getPosition()));
    }

    // Sends the stop request while the old playable is still current, then resets timeshift and
    // emits absent.
    public void stopPlayback() {
        if (playable != null) {
            sendStopRequest(playable);
        }

        timeshift.reset();
        setPlayable(null);
    }

    public void clearStreamSelection() {
        streamSelection = ResetWatchIntent.INSTANCE;
    }

    public boolean isTimeshiftActive() {
        return playable instanceof TimeshiftStream && timeshift.getSettings().isTimeWindowValid();
    }

    @Override
    public String toString() {
        return "WatchManager{" +
                "zapiClient=" + zapiClient +
                ", timeshift=" + timeshift +
                ", playable=" + playable +
                '}';
    }

    // Fires the stream's stop URL through the client when one exists; a null stop URL means
    // nothing is sent.
    private void sendStopRequest(Playable playable) {
        String stopUrl = playable.getStreamInfo().getStopUrl();
        if (stopUrl != null) {
            zapiClient.fetchUrl(stopUrl, null);
        }
    }

    public void setStreamSelection(BaseWatchIntent streamSelection) {
        this.streamSelection = streamSelection;
    }

    // Every call posts onStreamStopped to the listeners, including calls that install a new
    // non-null playable.
    public void setPlayable(Playable playable) {
        this.playable = playable;

        playableSubject.onNext(Optional.fromNullable(playable));

        notifyStreamStopped();
    }

    // Resolves a WatchIntent into a Playable; the returned Single does nothing until subscribed.
    public Single<Playable> watch(WatchIntent watchIntent) {
        // Clears any pending selection before the request starts, not after it finishes.
        resetPendingSelection();

        // On success, tracking fires only when the intent supplies a tracking object, and then the
        // playable is applied.
        return watchIntent.execute().doOnSuccess(playable -> {
            Tracking.TrackingObject trackingObject = watchIntent.getTrackingObject();
            if (null != trackingObject) {
                tracker.trackEventWithObjects(null, null, ContentTrackingObjects.watch, watchIntent.getTrackingAction(), trackingObject.getIdentifier());
            }
            applyPlayable(playable);
        }).onErrorResumeNext(throwable -> {
            ZapiException exception = exceptionMapper.toZapiException(throwable);

            exception.setWatchIntent(watchIntent);

            errorHandler.handleZapiException(exception);

            // Internal codes 472 and 470 also discard timeshift state.
            if (exception.getInternalCode() == 472 || exception.getInternalCode() == 470) {
                timeshift.reset();
            }

            // A failed timeshift intent lifts the limit that applyPlayable sets on success.
            if (watchIntent instanceof TimeshiftWatchIntent) {
                timeshift.setLimited(false);
            }

            // Throwing from the resume function fails the Single instead of resuming it.
            throw exception;
        });
    }

    public BaseWatchIntent getStreamSelection() {
        return streamSelection;
    }

    public void removeListener(PlayableListener listener) {
        listeners.remove(listener);
    }

    // Both null counts as unchanged, both non-null compares by equals, and exactly one null (e.g.
    // no current playable, new id "a") counts as changed.
    private boolean isChannelChanged(String newChannelId) {
        Playable playable = getPlayable();

        String oldChannelId = playable != null ? playable.getChannelId() : null;

        if (oldChannelId == null && newChannelId == null) {
            return false;
        } else if (oldChannelId != null && newChannelId != null) {
            return !oldChannelId.equals(newChannelId);
        }

        return true;
    }

    // Registers the current live channel for timeshift and, when that succeeds, replaces the
    // playable with a timeshift stream.
    public void startTimeshift(final TimeshiftListener listener) {
        // Timeshift is reset even when the method then returns early because the playable is not a
        // live stream.
        timeshift.reset();

        final Playable playable = getPlayable();

        if (!(playable instanceof LiveStreamPlayable)) {
            return;
        }

        // The request runs on the io scheduler; both callbacks run on the main thread and use the
        // playable captured at call time.
        zapiClient.registerTimeshift(playable.getChannelId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe((RegisterTimeshiftResponse response) -> {
                            timeshift.applyConfig(response);
                            // Copies the live stream's fields into a TimeshiftStream, passing true
                            // and 0L for the extra options, together with the settings just
                            // applied from the response.
                            setPlayable(playableBuilder.create(
                                    playable.getStreamInfo(),
                                    playable.getStreamType(),
                                    playable.getCastStreamType(),
                                    playable.isSecure(),
                                    playable.getStartOffset(),
                                    true,
                                    playable.getTrackingObject(),
                                    playable.getClockTime(),
                                    playable.isLowLatency(),
                                    playable.isTimeshift(),
                                    playable.getPosition(),
                                    ((LiveStreamPlayable) playable).getChannel(),
                                    timeshift.getSettings(),
                                    playable.isDvr(),
                                    0L));
                            listener.onTimeshiftReady(timeshift.getSettings());
                        },
                        (Throwable throwable) -> {
                            // On HTTP 403 the captured playable is marked inactive and listeners
                            // are told to stop; every error ends in onTimeshiftError.
                            ZapiException zapiException = exceptionMapper.toZapiException(throwable);
                            if (zapiException.getHttpStatus() == 403) {
                                playable.setActive(false);
                                notifyStreamStopped();
                            }
                            listener.onTimeshiftError();
                        });
    }

    public interface TimeshiftListener {
        void onTimeshiftReady(TimeshiftSettings settings);

        void onTimeshiftError();
    }

    // Rebuilds the current playable at the given position with first option true; no-op without a
    // playable.
    public void seekTimeshift(long position) {
        if (playable == null) {
            return;
        }

        setPlayable(playable.withOptions(true, playable.isTimeshift(), position));
    }

    // Settings are saved only when the flag is true; false does nothing.
    public void restartTimeshift(boolean shouldRestartTimeshift) {
        if (shouldRestartTimeshift) {
            timeshift.saveSettings();
        }
    }

    public void addListener(PlayableListener listener) {
        listeners.add(listener);
    }

    // Lookup order: the id map when it is non-empty (null if the channel is missing from it), else
    // a ChannelData built from a live or timeshift stream's channel, else null.
    public ChannelData getStreamInfo(Playable playable) {
        if (playable == null) {
            return null;
        }

        if (streamInfoMap != null && !streamInfoMap.isEmpty()) {
            return streamInfoMap.get(playable.getChannelId());
        }

        if (playable instanceof LiveStreamPlayable) {
            return streamInfoRepository.create(((LiveStreamPlayable) playable).getChannel());
        }

        if (playable instanceof TimeshiftStream) {
            return streamInfoRepository.create(((TimeshiftStream) playable).getChannel());
        }

        return null;
    }

    public void setStreamInfoMap(Map<String, ChannelData> streamInfoMap) {
        this.streamInfoMap = streamInfoMap;
    }

    // A null target position is checked as 0L.
    public boolean trySeekTimeshift(Long futureSeekToPositionMs) {
        return timeshift.isWithinBuffer(futureSeekToPositionMs != null ? futureSeekToPositionMs : 0L);
    }

    public QualityLevel getQualityLevel() {
        return timeshift.getQuality();
    }
}
