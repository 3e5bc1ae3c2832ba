package app.recording.series;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mnet.player.R;
import com.lanvonex.core.model.SessionInfo;

import org.joda.time.Duration;

import app.base.AppSettings;
import app.base.PlaybackLifecycle;
import app.prefs.SessionStore;
import app.util2.StringResolver;

/**
 * Shows the playlist usage of the recordings screen: a count text and a progress ring. With a
 * playlist duration limit in the session the text is the used hours (or minutes) of the maximum
 * hours; otherwise it is the recording count of the maximum size ("3 of 10 playlist"), or
 * "3 / ∞ playlist" with the ring hidden when there is no limit.
 * The view is only written from updateRecordingsCount, so attaching it before its child views
 * exist is safe.
 */
public abstract class BaseRecordingsPresenter<V extends BaseRecordingsPresenter.BaseRecordingsView> implements PlaybackLifecycle {
    private final SessionStore sessionStore;
    private final AppSettings appSettings;
    private final StringResolver stringResolver;

    @Nullable
    private V view;

    protected BaseRecordingsPresenter(SessionStore sessionStore, AppSettings appSettings, StringResolver stringResolver) {
        this.sessionStore = sessionStore;
        this.appSettings = appSettings;
        this.stringResolver = stringResolver;
    }

    public void attach(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    @Nullable
    protected V getView() {
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        onDestroyed();
    }

    /**
     * Called when the screen is destroyed.
     */
    public void onDestroyed() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {
    }

    protected void updateRecordingsCount(int count) {
        V view = getView();
        if (view == null) {
            return;
        }
        SessionInfo session = sessionStore.getSession();
        Duration maxDuration = session != null ? session.getMaxPlaylistDuration() : null;
        int maxSize = session != null ? session.getMaxPlaylistSize() : -1;
        String of = stringResolver.getString(R.string.of);
        String playlist = stringResolver.getString(R.string.playlist);

        if (maxDuration != null) {
            // The stored playlist duration is in minutes.
            int usedMinutes = appSettings.getPlaylistDuration();
            long maxHours = maxDuration.getStandardHours();
            String used = usedMinutes >= 60
                    ? String.valueOf(usedMinutes / 60)
                    : usedMinutes + " " + stringResolver.getQuantityFormattedString(R.plurals.recall_availability_window_hint_minute, usedMinutes);
            view.setCountText(used + " " + of + " " + maxHours + " "
                    + stringResolver.getQuantityFormattedString(R.plurals.recall_availability_window_hint_hour, (int) maxHours));
            view.setProgressMax((int) maxDuration.getStandardMinutes());
            view.setProgress(usedMinutes);
            view.setProgressVisible(true);
        } else if (maxSize > 0) {
            view.setCountText(count + " " + of + " " + maxSize + " " + playlist);
            view.setProgressMax(maxSize);
            view.setProgress(count);
            view.setProgressVisible(true);
        } else {
            view.setCountText(count + " / ∞ " + playlist);
            view.setProgressVisible(false);
        }
    }

    public interface BaseRecordingsView {
        void setProgressVisible(boolean show);

        void setCountText(CharSequence text);

        void setProgress(int progress);

        void setProgressMax(int max);
    }
}
