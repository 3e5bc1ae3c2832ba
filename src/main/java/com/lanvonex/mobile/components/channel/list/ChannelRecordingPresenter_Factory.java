package com.lanvonex.mobile.components.channel.list;

import com.lanvonex.core.component.channel.ChannelLogoResolver;
import com.lanvonex.core.util.RecallPolicy;

import app.channel.data.ChannelAvailabilityChecker;
import app.util2.NetworkMonitor;
import app.util2.StringResolver;

import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter;

import h.c.b;

public final class ChannelRecordingPresenter_Factory implements b<ChannelRecordingPresenter> {
    /**
     * Builds the presenter directly from the given collaborators, passing them in the
     * constructor's order.
     */
    public static ChannelRecordingPresenter create(NetworkMonitor session, StringResolver stringProvider, ProgramRecordingPresenter recordingPresenter, RecallPolicy recordingChecker, ChannelLogoResolver channelLogoResolver, ChannelAvailabilityChecker channelAvailabilityChecker) {
        return new ChannelRecordingPresenter(session, stringProvider, recordingPresenter, recordingChecker, channelLogoResolver, channelAvailabilityChecker);
    }
}
