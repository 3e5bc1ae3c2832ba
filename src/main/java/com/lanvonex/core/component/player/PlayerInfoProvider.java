/*
 * Derives the state of each player control from the playable, its program, the player and a few
 * presenter flags. create() works out the shared conditions once (player present, controllable,
 * live, timeshift, recallable, forward seeking allowed) and maps each control's condition to an
 * active or empty state; createViewState() passes its arguments straight to create(). Whether a
 * program can be recalled is decided by the injected RecallPolicy.
 */
package com.lanvonex.core.component.player;

import com.lanvonex.core.component.timeshift.Timeshift;
import com.lanvonex.core.model.MediaTrack;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecallableShow;
import com.lanvonex.core.player.types.LiveStreamPlayable;
import com.lanvonex.core.player.types.TimeshiftStream;
import com.lanvonex.core.util.RecallPolicy;

import java.util.List;

import app.channel.data.ChannelData;
import app.player.api.PlayerControl;
import app.player.host.Playable;
import app.util2.Clock;
import app.util2.PictureInPictureHelper;
import app.util2.StringResolver;

/**
 * Builds the state of the player controls (which buttons show, the control mode, paused, loading)
 * from the playable, its program, the player and the presenter's flags. PlayerControlsPresenter
 * calls create() on every view state update; MobileVideoControllerPresenter hands the same state to
 * its listener through createViewState().
 */
public class PlayerInfoProvider {
    private final RecallPolicy recallPolicy;
    private final StringResolver stringResolver;
    private final PictureInPictureHelper pictureInPictureHelper;
    private final Clock clock;

    public PlayerInfoProvider(RecallPolicy recallPolicy, StringResolver stringResolver,
                              PictureInPictureHelper pictureInPictureHelper, Clock clock) {
        this.recallPolicy = recallPolicy;
        this.stringResolver = stringResolver;
        this.pictureInPictureHelper = pictureInPictureHelper;
        this.clock = clock;
    }

    /**
     * Controls act only with a playable and a player, outside ads and while more than the title is
     * shown. Seeking back on live and restarting need a recallable program.
     */
    public PlayerControlsViewState create(Playable playable, ProgramBaseInfo programInfo, PlayerControl player,
                                          ChannelData channelData, Timeshift timeshift, boolean showOnlyTitle,
                                          boolean localPlayback, boolean buffering, boolean adPlaying) {
        // Both are needed. With a null playable or player, every control gated on controllable is
        // empty and the paused flag below is false.
        boolean hasPlayer = playable != null && player != null;
        boolean controllable = hasPlayer && !adPlaying && !showOnlyTitle;
        boolean live = playable instanceof LiveStreamPlayable;
        boolean timeshiftStream = playable instanceof TimeshiftStream;
        // This is false unless programInfo is a full ProgramInfo, so null or a bare
        // ProgramBaseInfo never allows seeking back on live or restarting.
        boolean recallable = isRecallable(channelData, programInfo);
        // A playable without stream info counts as not allowing forward seeking.
        boolean forwardAllowed = playable != null && playable.getStreamInfo() != null
                && playable.getStreamInfo().isForwardSeekingAllowed();

        // Example: for a controllable live playable whose program isn't recallable, the third
        // state is active, but the first (needs not live, or recallable), second (needs not live)
        // and fifth (needs live and recallable) are empty.
        return new PlayerControlsViewState(
                state(controllable && (!live || recallable)),
                state(controllable && !live && forwardAllowed),
                state(controllable),
                state(controllable && timeshiftStream),
                state(controllable && live && recallable),
                state(controllable && localPlayback && hasTrackChoice(player)),
                state(localPlayback && !adPlaying && pictureInPictureHelper != null
                        && pictureInPictureHelper.isPipSupported()),
                state(!showOnlyTitle),
                state(!localPlayback),
                state(hasPlayer && !adPlaying && programInfo != null),
                new PlaybackMode(controllable),
                hasPlayer && !player.isPlaying(),
                showOnlyTitle,
                buffering,
                state(programInfo != null && !adPlaying),
                new TitledControlState(programInfo instanceof ProgramInfo ? ((ProgramInfo) programInfo).getTitle() : null));
    }

    public PlayerControlsViewState createViewState(Playable playable, ProgramBaseInfo programInfo, PlayerControl player,
                                                   ChannelData channelData, Timeshift timeshift, boolean showOnlyTitle,
                                                   boolean localPlayback, boolean buffering, boolean adPlaying) {
        return create(playable, programInfo, player, channelData, timeshift, showOnlyTitle, localPlayback,
                buffering, adPlaying);
    }

    private boolean isRecallable(ChannelData channelData, ProgramBaseInfo programInfo) {
        if (!(programInfo instanceof ProgramInfo)) {
            return false;
        }
        // This assumes every ProgramInfo is also a RecallableShow; one that isn't makes the cast
        // throw ClassCastException.
        RecallableShow show = (RecallableShow) (ProgramInfo) programInfo;
        // Either the channel allowing recall of the show or the show being a selective-recall one
        // is enough.
        return recallPolicy.canRecallShow(channelData, show) || recallPolicy.isSelectiveRecallShow(show);
    }

    /**
     * Track type 1 is audio and 3 is text: a choice exists with two audio tracks or any subtitle.
     */
    private static boolean hasTrackChoice(PlayerControl player) {
        if (player == null) {
            return false;
        }
        List<MediaTrack> audio = player.getTracks(1);
        List<MediaTrack> text = player.getTracks(3);
        // Null lists count as empty. Example: one audio track and no subtitles gives false, while
        // one audio track and one subtitle gives true.
        return (audio != null && audio.size() > 1) || (text != null && !text.isEmpty());
    }

    private static ControlState state(boolean active) {
        // Each flag maps to one of two shared INSTANCE values, so building a view state creates no
        // new control state objects.
        return active ? ActiveControlState.INSTANCE : EmptyControlState.INSTANCE;
    }
}
