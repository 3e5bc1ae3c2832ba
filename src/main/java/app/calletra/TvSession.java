/*
 * Runs one Android TV input framework session: when a channel is tuned, it reads that channel row
 * from the content provider, turns the stored internal provider data into a live watch intent,
 * resolves it to a Playable and loads it into the shared PlaybackSession. Player events come back
 * through two listeners, which report video availability and the audio and subtitle track list to
 * the framework. The overlay view supplies the ad container, subtitle output and ad banner, and
 * the ad layout shrinks the video surface to leave room for controls. A tune cancels the previous
 * query chain through the disposable field, and the tracks list holds what the framework may later
 * select.
 */
package app.calletra;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.media.tv.TvContract;
import android.media.tv.TvInputManager;
import android.media.tv.TvInputService;
import android.media.tv.TvTrackInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.mnet.player.R;
import com.lanvonex.core.model.MediaTrack;
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams;
import com.lanvonex.core.model.watchintent.WatchIntentCreated;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.util.Logger;

import app.base.BaseApplication;
import app.base.TouchConstants;
import app.player.api.PlaybackSession;
import app.player.api.PlayerControl;
import app.player.api.PlayerListener;
import app.player.api.PlayerView;
import app.player.api.StreamingListener;
import app.player.host.ApiConfig;
import app.player.host.Playable;
import app.player.host.StreamFormatListener;
import app.schedulers.Schedulers;

import com.squareup.sqlbrite3.SqlBrite;

import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A custom {@link TvInputService.Session} which interacts with TvView through the framework TvInputService
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TvSession extends TvInputService.Session implements PlayerView {
    private static final String TAG = TvSession.class.getSimpleName();
    /**
     * Same object as playbackController, held under its PlaybackSession type; all load and stop
     * calls go through it.
     */
    private final PlaybackSession player;
    ApiConfig playbackController;
    ZapiService.Starter zapiServiceConfig;
    TifContentManager channelContract;
    ContentResolver contentResolver;
    LayoutInflater layoutInflater;
    WatchManager watchIntentRepository;
    WatchIntentFactory watchIntentFactory;
    private FrameLayout adContainer;
    private SubtitleView subtitleView;
    private LinearLayout adBannerLayout;
    private PlayerControl playerControl;
    /**
     * Track list last sent to the framework; onSelectTrack looks up ids here, and onLive rebuilds
     * it.
     */
    private final List<TvTrackInfo> tracks = new LinkedList<>();
    /**
     * Bound to the main looper so tune work is queued in order and can be cleared in onRelease.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final int screenWidth;
    private final int screenHeight;
    private final int controlsHeight;
    /**
     * Horizontal inset on each side of the shrunken ad video; see the constructor for how it is
     * derived.
     */
    private final int adMargin;
    private Surface surface;
    /**
     * Subscription of the current channel lookup; it is replaced on each tune and disposed on
     * release.
     */
    private Disposable disposable = null;

    public TvSession(Context context) {
        super(context);
        ((BaseApplication) context.getApplicationContext()).getAppComponent().inject(this);
        tracks.clear();

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        controlsHeight = context.getResources().getDimensionPixelSize(R.dimen.player_controls_height_in_ad);
        // Cutting controlsHeight off the height while keeping the screen aspect ratio cuts
        // controlsHeight/screenHeight*screenWidth off the width, split over both sides; e.g. 120
        // on a 1920x1080 screen gives 120/1080*1920/2 = 106 after truncation.
        adMargin = (int) (((float) controlsHeight / screenHeight * screenWidth) / 2);

        player = playbackController;
        // Registering streamingListener here is what later hands over the PlayerControl through
        // onChannelSelected.
        player.addListener(streamingListener);
        playbackController.setView(this);
    }

    @Override
    public ViewGroup getAdViewGroup() {
        return adContainer;
    }

    @Override
    public TextView getAdForcedSkip() {
        return null;
    }

    public View[] getAdOverlayViews() {
        return new View[0];
    }

    @Override
    public StreamingListener getStreamingListener() {
        return streamingListener;
    }

    @Override
    public StreamFormatListener getVideoFormatDebugOutput() {
        return null;
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public TextOutput getTextOutput() {
        return subtitleView;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return null;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateOverlayView() {
        // Inflated without a parent, hence the lint suppression; the framework attaches the
        // returned view itself.
        View overlayView = layoutInflater.inflate(R.layout.tif_overlay, null);
        adContainer = overlayView.findViewById(R.id.tif_overlay_aduicontainer);
        // Same rectangle that setAdLayoutVisible(true) gives the video surface: e.g. 1708x960 on
        // 1920x1080 with a 106 inset. Only the left margin is set, which centres it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth - adMargin * 2, screenHeight - controlsHeight);
        layoutParams.setMargins(adMargin, 0, 0, 0);
        adContainer.setLayoutParams(layoutParams);
        subtitleView = overlayView.findViewById(R.id.tif_subtitles);
        subtitleView.setUserDefaultStyle();
        subtitleView.setUserDefaultTextSize();
        adBannerLayout = overlayView.findViewById(R.id.tif_overlay_adbanner);
        return overlayView;
    }

    @Override
    public void onRelease() {
        Logger.debug(TAG, "onRelease");
        // Drops tune runnables that have not run yet, so none can start a stream after release.
        handler.removeCallbacksAndMessages(null);
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        player.stop();
    }

    @Override
    public void onSetCaptionEnabled(boolean enabled) {
        // not used
    }

    @Override
    public boolean onSelectTrack(int type, String tId) {
        Logger.debug(TAG, "onSelectTrack: " + type + " " + tId);
        boolean res = false;

        TvTrackInfo track = null;
        for (TvTrackInfo ti : tracks) {
            if (ti.getId().equals(tId)) {
                track = ti;
                break;
            }
        }

        if (track != null && track.getExtra() != null) {
            // Position stored by addTrackInfos; -1 means the extra is absent and the request is
            // refused.
            int index = track.getExtra().getInt("TRACK_INDEX", -1);
            int trackType = - 1;
            switch (type) {
                case TvTrackInfo.TYPE_AUDIO:
                    trackType = C.TRACK_TYPE_AUDIO;
                    break;
                case TvTrackInfo.TYPE_SUBTITLE:
                    trackType = C.TRACK_TYPE_TEXT;
                    break;
                // Video and any other type leave trackType at -1, so the method returns false.
                default: {
                    // no valid track type found
                }
            }

            if (playerControl != null && trackType != -1 && index != -1) {
                // E.g. an audio track stored with TRACK_INDEX 1 becomes
                // selectTrack(C.TRACK_TYPE_AUDIO, 1).
                res = playerControl.selectTrack(trackType, index);
            }

            if (res) {
                notifyTrackSelected(type, tId);
            }
        }

        return res;
    }

    @Override
    public void onSetStreamVolume(float volume) {
        playbackController.setVolume(volume);
    }

    @Override
    public boolean onSetSurface(Surface surface) {
        // Kept only for getSurface; the framework may pass null when the surface goes away.
        this.surface = surface;
        return true;
    }

    @Override
    public boolean onTune(Uri channelUri) {
        // Tells the framework at once that tuning is under way, before any stream work starts.
        notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_TUNING);
        handler.post(() -> {
            // Stop first so the old channel does not keep playing while the new one is looked up.
            player.stop();
            loadStream(channelUri);
        });
        return true;
    }

    private void loadStream(Uri channelUri) {
        // Cancelling the previous chain keeps a slower, earlier tune from loading its stream after
        // a newer one.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        // Reads the channel's internal provider data column as the id for the watch intent; if no
        // value arrives within the timeout the chain fails, and firstOrError keeps only the first
        // query result, so later changes to the row do not reload.
        disposable = new SqlBrite.Builder().build().wrapContentProvider(contentResolver, Schedulers.io())
                .createQuery(channelUri, TifContentManager.CHANNEL_PROJECTION, null, null, null, false)
                .mapToOne(cur -> cur.getString(cur.getColumnIndex(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA)))
                .timeout(TouchConstants.LONG_PRESS_TIMEOUT_MS, TimeUnit.MILLISECONDS, Schedulers.io())
                .firstOrError()
                .flatMap(channelId -> {
                    LiveWatchIntentParams params = new LiveWatchIntentParams(channelId, Tracking.Screen.tvInputFramework);
                    return watchIntentFactory.createWatchIntent(params, false);
                })
                .flatMap(watchIntentResult -> {
                    if (watchIntentResult instanceof WatchIntentCreated) {
                        return watchIntentRepository.watch(((WatchIntentCreated) watchIntentResult).getWatchIntent());
                    }
                    // Any other result goes to the error handler below as a failure.
                    throw new Exception("LiveWatchIntent expected but was: " + watchIntentResult);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe(
                        playable -> {
                            // Content is allowed before loading so the framework does not keep
                            // blocking the view.
                            notifyContentAllowed();
                            showAd(playable);
                        },
                        throwable -> {
                            notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN);
                            Logger.errorWithThrowable(TAG, "playableSingle: " + throwable.getMessage(), throwable);
                        }
                );
    }

    /**
     * Attached only to the current PlayerControl and maps its events to the framework's video
     * availability; started makes video available, while completion and errors report an unknown
     * reason and buffering and seeking report buffering.
     */
    private final PlayerListener playbackListener = new PlayerListener() {
        @Override
        public void onPrepared() {
            // not needed
        }

        @Override
        public void onStarted() {
            notifyVideoAvailable();
        }

        @Override
        public void onStopped() {
            // not needed
        }

        @Override
        public void onCompleted() {
            notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN);
        }

        @Override
        public void onError() {
            notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN);
        }

        @Override
        public void onStateChanged(int state) {
            // not needed
        }

        @Override
        public void onBuffering() {
            notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_BUFFERING);
        }

        @Override
        public void onSeek() {
            notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_BUFFERING);
        }
    };
    private final StreamingListener streamingListener = new StreamingListener() {
        @Override
        public void onLive() {
            // Cleared first because addTrackInfos appends and would otherwise duplicate entries.
            tracks.clear();

            if (playerControl != null) {
                addTrackInfos(playerControl.getTracks(C.TRACK_TYPE_AUDIO), TvTrackInfo.TYPE_AUDIO);
                addTrackInfos(playerControl.getTracks(C.TRACK_TYPE_TEXT), TvTrackInfo.TYPE_SUBTITLE);
            }

            notifyTracksChanged(tracks);
            // Reports the audio track whose id is the string "0" as selected.
            notifyTrackSelected(TvTrackInfo.TYPE_AUDIO, Integer.toString(0));
        }

        @Override
        public void onMute() {
            setAdLayoutVisible(true);
        }

        @Override
        public void onFullscreen() {
            setAdLayoutVisible(false);
        }

        @Override
        public void onExitFullscreen() {
            notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_BUFFERING);
        }

        // Moves playbackListener from the previous control to the new one so events come from one
        // control only; null simply detaches.
        @Override
        public void onChannelSelected(PlayerControl player) {
            if (TvSession.this.playerControl != null) {
                TvSession.this.playerControl.removeListener(playbackListener);
            }
            TvSession.this.playerControl = player;
            if (TvSession.this.playerControl != null) {
                TvSession.this.playerControl.addListener(playbackListener);
            }
        }

        @Override
        public void onBitratesChanged(List<Float> list) {
            // not needed
        }

        @Override
        public void onSeekStart() {
            // not needed
        }

        @Override
        public void onSeekEnd() {
            // not needed
        }
    };

    @TargetApi(Build.VERSION_CODES.M)
    private void setAdLayoutVisible(boolean visible) {
        if (visible) {
            // Video surface takes the inset rectangle above the controls strip, matching the ad
            // container's size from onCreateOverlayView.
            layoutSurface(adMargin, 0, screenWidth - adMargin, screenHeight - controlsHeight);
            // Local copy because the banner stays null until onCreateOverlayView has run.
            LinearLayout adBannerLayout = this.adBannerLayout;
            if (adBannerLayout != null) {
                adBannerLayout.setVisibility(View.VISIBLE);
            }
        } else {
            layoutSurface(0, 0, screenWidth, screenHeight);
            LinearLayout adBannerLayout = this.adBannerLayout;
            if (adBannerLayout != null) {
                adBannerLayout.setVisibility(View.GONE);
            }
        }
    }

    public void showAd(Playable ad) {
        // A null Playable counts as a failed tune, not as a stream.
        if (ad == null) {
            notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN);
        } else {
            player.load(ad, false, true);
        }
    }

    private void addTrackInfos(List<MediaTrack> trackList, int tvTrackType) {
        // Null or empty input leaves tracks unchanged.
        if (trackList == null || trackList.isEmpty()) {
            return;
        }
        for (int i = 0; i < trackList.size(); i++) {
            MediaTrack track = trackList.get(i);
            Bundle bundle = new Bundle();
            // The position within this list is what onSelectTrack later passes to selectTrack, so
            // the order must match playerControl.getTracks for the same type.
            bundle.putInt("TRACK_INDEX", i);
            TvTrackInfo trackInfo = new TvTrackInfo.Builder(tvTrackType, track.getId())
                    .setExtra(bundle)
                    .setLanguage(track.getLanguageIso())
                    .build();
            tracks.add(trackInfo);
        }
    }
}
