/*
 * Binds one row of a channel list. bindProgram takes a channel and program pair plus an int state,
 * stores the program and state, then writes the logo, status title, visibilities, titles and
 * progress to a ChannelView and gives the program to a ProgramRecordingPresenter. State 3 switches
 * the row to a playing look that hides the program details. setListener(ChannelView) must run
 * before bindProgram, because every bind step dereferences the view. The item listener must be set
 * before onInfoClicked fires. unbindView undoes the recording presenter wiring but leaves the view
 * field set.
 */
package com.lanvonex.mobile.components.channel.list;

import android.view.View;

import com.mnet.player.R;
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.util.RecallPolicy;

import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelData;
import app.recording.series.RecordingIconView;
import app.util2.NetworkMonitor;
import app.util2.StringResolver;

import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter;
import com.lanvonex.mobile.components.recording.RecordingChangeListener;
import com.lanvonex.mobile.components.recording.RecordingDialogCallbacks;

import kotlin.Pair;

public class ChannelRecordingPresenter implements RecordingIconView, RecordingChangeListener {
    private final RecallPolicy recordingChecker;
    private final NetworkMonitor session;
    /**
     * Program from the most recent bindProgram; onInfoClicked hands it to the item listener.
     */
    private ProgramInfo programInfo;
    private ChannelListAdapter.OnProgramSelectedListener listener;
    private ChannelView view;
    private final ChannelLogoUrlBuilder logoResolver;
    private final ChannelAvailabilityChecker statusChecker;
    private final StringResolver stringProvider;
    private final ProgramRecordingPresenter recordingPresenter;
    /**
     * State from the most recent bindProgram, read later by isRecording.
     */
    private int recordingState;

    ChannelRecordingPresenter(NetworkMonitor session,
                              StringResolver stringProvider,
                              ProgramRecordingPresenter recordingPresenter,
                              RecallPolicy recordingChecker,
                              ChannelLogoUrlBuilder logoResolver,
                              ChannelAvailabilityChecker statusChecker) {
        this.session = session;
        this.stringProvider = stringProvider;
        this.recordingChecker = recordingChecker;
        this.logoResolver = logoResolver;
        this.statusChecker = statusChecker;

        this.recordingPresenter = recordingPresenter;
        // Favorites are enabled once here, before any view is attached through setListener.
        this.recordingPresenter.setFavoritesEnabled(true);
    }

    /**
     * In state 3 only the badge is hidden and the status text keeps whatever was last written to
     * it. Otherwise the program's title is used, or a fallback string when the program equals the
     * INVALID_PROGRAM_INFO marker.
     */
    private void bindTitle(int recordingState, ProgramInfo programInfo) {
        if (recordingState == 3) {
            view.setBadgeVisibility(View.GONE);
        } else {
            view.setBadgeVisibility(View.VISIBLE);
            view.setStatusText(PowerGuide.INVALID_PROGRAM_INFO.equals(programInfo) ? stringProvider.getString(R.string.program_info_not_available) : programInfo.getTitle());
        }
    }

    /**
     * This only hides. The visible case comes from bindRecordingStatus, which bindProgram calls
     * earlier.
     */
    private void hideRecordIndicator(int recordingState) {
        if (recordingState == 3) {
            view.setRecordButtonVisibility(View.GONE);
        }
    }

    /**
     * This only hides. bindRecordingState runs later in bindProgram and writes recording
     * visibility again from the recall check.
     */
    private void setRecordButtonVisible(int recordingState) {
        if (recordingState == 3) {
            view.setRecordingVisibility(View.GONE);
        }
    }

    private void setPlayingVisible(int recordingState) {
        view.setPlayingVisibility(recordingState == 3 ? View.VISIBLE : View.GONE);
    }

    private void setLiveBadgeVisible(int recordingState) {
        view.setInfoVisibility(recordingState == 3 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onInfoClicked() {
        // The listener must already be set through the OnProgramSelectedListener overload, or this
        // call throws a NullPointerException.
        listener.onProgramSelected(programInfo);
    }

    /**
     * Attaches the row view and registers this object as the recording presenter's icon view and
     * change listener, so that presenter calls back setIconVisibility and setIconFont.
     */
    void setListener(ChannelView view) {
        this.view = view;

        recordingPresenter.attach(view);
        recordingPresenter.setIconView(this);
        recordingPresenter.setListener(this);
    }

    /**
     * Reverses the recording presenter wiring from setListener(ChannelView). The view field is
     * kept, so later bind calls still reach the old view.
     */
    void unbindView() {
        recordingPresenter.detach();
        recordingPresenter.setIconView(null);
        recordingPresenter.setListener(null);
    }

    // State 3 shows the playing indicator instead of the program details.
    boolean isRecording() {
        return recordingState == 3;
    }

    @Override
    public void setIconVisibility(int icon) {
        // The icon id is forwarded unchanged as the status icon resource.
        view.setStatusIconResource(icon);
    }

    @Override
    public void setIconFont(int icon) {
        // The icon id is forwarded unchanged as the logo resource.
        view.setLogoResource(icon);

    }

    private boolean isSessionActive() {
        // The value is whether the network monitor reports an unmetered connection.
        return session.isUnmetered();
    }

    void showMessage(String message) {
        // The second argument is always an empty string.
        recordingPresenter.showBottomSheet(message, "");
    }

    private void bindEpisodeTitle(int recordingState, ProgramInfo programInfo) {
        String episodeTitle = programInfo.getEpisodeTitle();
        // The episode line is hidden in state 3, and also when the string resolver reports the
        // episode title as blank.
        if (recordingState == 3 || stringProvider.isBlank(episodeTitle)) {
            view.setEpisodeVisibility(View.GONE);
        } else {
            view.setEpisodeVisibility(View.VISIBLE);
            view.setEpisodeTitle(episodeTitle);
        }
    }

    void setListener(ChannelListAdapter.OnProgramSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Steps run in a fixed order, and the view keeps the last value written for each property. For
     * example, in state 3 bindRecordingStatus may show the record button, and then
     * hideRecordIndicator forces it GONE.
     */
    public void bindProgram(Pair<ChannelData, ProgramInfo> pair, int recordingState) {
        ChannelData channel = pair.getFirst();
        ProgramInfo programInfo = pair.getSecond();

        this.recordingState = recordingState;
        this.programInfo = programInfo;

        bindLogo(channel);
        bindStatusIcon(channel);
        bindRecordingStatus(channel);
        setPlayingVisible(recordingState);
        bindRecordingVisibility(recordingState, channel);
        setLiveBadgeVisible(recordingState);

        hideRecordIndicator(recordingState);
        setRecordButtonVisible(recordingState);

        bindTitle(recordingState, programInfo);
        bindEpisodeTitle(recordingState, programInfo);
        bindRecordingState(channel, programInfo);
        bindProgress(recordingState, programInfo);

        // The program goes to the recording presenter last, after the row view is fully bound.
        recordingPresenter.setShow(programInfo);
    }

    private void bindRecordingStatus(ChannelData channel) {
        boolean hasAvailableQuality = statusChecker.hasAvailableQuality(channel, isSessionActive());
        // The record button is hidden when the channel has a quality available for this network
        // state, and shown when it has none.
        view.setRecordButtonVisibility(hasAvailableQuality ? View.GONE : View.VISIBLE);
    }

    private void bindLogo(ChannelData channel) {
        // The logo is always requested at the 84x48 size constant with a black background and the
        // flag false.
        String logoUrl = logoResolver.buildLogoUrl(channel, ChannelData.DIMEN_84_48, LogoBackColor.BLACK, false);
        view.setLogoUrl(logoUrl);
    }

    private void bindRecordingVisibility(int recordingState, ChannelData channel) {
        // The now-playing marker shows only for favorite channels outside state 3.
        view.setNowPlayingVisibility(recordingState != 3 && channel.isFavorite() ? View.VISIBLE : View.GONE);
    }

    private void bindProgress(int recordingState, ProgramInfo programInfo) {
        if (recordingState == 3) {
            view.setProgressVisibility(View.GONE);
        } else {
            view.setProgressVisibility(View.VISIBLE);
        }
        // This block refines the state-based progress visibility above; a valid program in
        // state 3 stays GONE. An invalid program becomes INVISIBLE, which keeps its layout space. Otherwise
        // progress is scaled by 100 and truncated, so 0.425 becomes 42.
        if (PowerGuide.INVALID_PROGRAM_INFO.equals(programInfo)) {
            view.setProgressVisibility(View.INVISIBLE);
        } else {
            view.setProgress((int) (programInfo.getProgress() * 100F));
            view.setProgressVisibility(recordingState == 3 ? View.GONE : View.VISIBLE);
        }
    }

    private void bindStatusIcon(ChannelData channel) {
        // The title that resolveTitle returns is passed to setLogo.
        view.setLogo(statusChecker.resolveTitle(channel));
    }

    private void bindRecordingState(ChannelData channel, ProgramInfo programInfo) {
        // The recall policy's decision for this channel and program sets recording visibility.
        // This is the last write to that property in bindProgram.
        view.setRecordingVisibility(recordingChecker.isRecallable(channel, programInfo) ? View.VISIBLE : View.GONE);
    }

    /**
     * Row view contract. Each int visibility argument is one of View.VISIBLE, View.INVISIBLE or
     * View.GONE.
     */
    interface ChannelView extends RecordingDialogCallbacks {
        void setProgress(int progress);

        void setStatusText(String status);

        void setStatusIconResource(int icon);

        void setLogo(String logoUrl);

        void setLogoResource(int icon);

        void setLogoUrl(String logoUrl);

        void setEpisodeTitle(String episodeTitle);

        void setRecordButtonVisibility(int visibility);

        void setInfoVisibility(int visibility);

        void setPlayingVisibility(int visibility);

        void setBadgeVisibility(int visibility);

        void setRecordingVisibility(int visibility);

        void setProgressVisibility(int visibility);

        void setNowPlayingVisibility(int visibility);

        void setEpisodeVisibility(int visibility);
    }
}
