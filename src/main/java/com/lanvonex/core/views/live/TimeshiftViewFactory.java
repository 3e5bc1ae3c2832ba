package com.lanvonex.core.views.live;

import com.lanvonex.core.util.DelayedRunner;

import app.recording.series.RecordingActionsProvider;

/**
 * Each get() builds a new RecordingPresenter, asking both providers again every time.
 */
public final class TimeshiftViewFactory
implements h.c.b<RecordingPresenter> {
    /**
     * programRepository holds the RecordingActionsProvider provider, and settingsProvider holds
     * the DelayedRunner provider.
     */
    private final j.a.a<RecordingActionsProvider> programRepository;
    private final j.a.a<DelayedRunner> settingsProvider;

    public TimeshiftViewFactory(j.a.a<DelayedRunner> delayedRunnerProvider, j.a.a<RecordingActionsProvider> recordingActionsProvider) {
        this.settingsProvider = delayedRunnerProvider;
        this.programRepository = recordingActionsProvider;
    }

    public static h.c.b<RecordingPresenter> create(j.a.a<DelayedRunner> delayedRunnerProvider, j.a.a<RecordingActionsProvider> recordingActionsProvider) {
        return new TimeshiftViewFactory(delayedRunnerProvider, recordingActionsProvider);
    }

    @Override
    public RecordingPresenter get() {
        // Argument order must match the presenter constructor: DelayedRunner first, then
        // RecordingActionsProvider.
        return new RecordingPresenter(this.settingsProvider.get(), this.programRepository.get());
    }
}
