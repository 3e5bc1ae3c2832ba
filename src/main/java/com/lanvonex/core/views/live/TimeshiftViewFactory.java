/*
 * A Dagger factory that builds a new RecordingPresenter on each get. It passes the current values
 * of a DelayedRunner provider and a RecordingActionsProvider provider.
 */
package com.lanvonex.core.views.live;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.lanvonex.core.util.DelayedRunner;

import app.recording.series.RecordingActionsProvider;

public final class TimeshiftViewFactory
implements Factory<RecordingPresenter> {
    /**
     * Despite the name, programRepository holds the recording-actions provider, and
     * settingsProvider holds the DelayedRunner provider.
     */
    private final Provider<RecordingActionsProvider> programRepository;
    private final Provider<DelayedRunner> settingsProvider;

    public TimeshiftViewFactory(Provider<DelayedRunner> delayedRunnerProvider, Provider<RecordingActionsProvider> recordingActionsProvider) {
        this.settingsProvider = delayedRunnerProvider;
        this.programRepository = recordingActionsProvider;
    }

    public static Factory<RecordingPresenter> create(Provider<DelayedRunner> delayedRunnerProvider, Provider<RecordingActionsProvider> recordingActionsProvider) {
        return new TimeshiftViewFactory(delayedRunnerProvider, recordingActionsProvider);
    }

    @Override
    public RecordingPresenter get() {
        // No caching here, so each call builds a new presenter; the runner goes first, then the
        // recording actions.
        return new RecordingPresenter(this.settingsProvider.get(), this.programRepository.get());
    }
}
