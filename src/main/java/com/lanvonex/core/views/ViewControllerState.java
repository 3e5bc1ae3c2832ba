/*
 * A mutable holder for player-controller UI state: whether an ad is playing, whether the controls
 * are showing or showing only the title, whether the user is dragging, whether playback is
 * buffering, where playback comes from, and the controls view state. It starts with a LOCAL
 * playback location, so isLocalPlayback is true until the location is changed. toString prints
 * every field.
 */
package com.lanvonex.core.views;

import app.player.api.PlaybackSession;
import com.lanvonex.core.component.player.PlayerControlsViewState;

public class ViewControllerState {

    private boolean adPlaying = false;
    private boolean showingOnlyTitle;
    private boolean showing;
    private boolean dragging;
    private PlaybackSession.SourceType playbackLocation;
    private CharSequence next;
    private boolean buffering;
    private PlayerControlsViewState playerControlsViewState;

    public ViewControllerState() {
        // Sets the starting location so that a new instance reports local playback.
        setPlaybackLocation(PlaybackSession.SourceType.LOCAL);
    }

    public void setAdPlaying(boolean adPlaying) {
        this.adPlaying = adPlaying;
    }

    public boolean isAdPlaying() {
        return adPlaying;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void setBuffering(boolean buffering) {
        this.buffering = buffering;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowingOnlyTitle(boolean showingOnlyTitle) {
        this.showingOnlyTitle = showingOnlyTitle;
    }

    public boolean isShowingOnlyTitle() {
        return showingOnlyTitle;
    }

    public boolean isNextVisible() {
        throw null;
    }

    public void setNextVisible(boolean nextVisible) {
        throw null;
    }

    @Override
    public String toString() {
        return "BaseViewControllerState{" +
                "isAdPlaying=" + adPlaying +
                ", showingOnlyTitle=" + showingOnlyTitle +
                ", showing=" + showing +
                ", dragging=" + dragging +
                ", playbackLocation=" + playbackLocation +
                ", next=" + next +
                ", isBuffering=" + buffering +
                ", playerControlsViewState=" + playerControlsViewState +
                '}';
    }

    public PlaybackSession.SourceType getPlaybackLocation() {
        return playbackLocation;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public boolean isBuffering() {
        return buffering;
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean isLocalPlayback() {
        // Calls equals on the constant, so a null location gives false rather than throwing.
        return PlaybackSession.SourceType.LOCAL.equals(playbackLocation);
    }

    public void setPlaybackLocation(PlaybackSession.SourceType playbackLocation) {
        this.playbackLocation = playbackLocation;
    }

    public void setPlayerControlsViewState(PlayerControlsViewState playerControlsViewState) {
        this.playerControlsViewState = playerControlsViewState;
    }

}
