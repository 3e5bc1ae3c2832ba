package com.lanvonex.core.views.live;

import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.ProgramTimeFormatter;

/**
 * Each get() builds a new LiveProgressTimePresenter, asking both providers again every time.
 */
public final class LiveControllerFactory
implements h.c.b<LiveProgressTimePresenter> {
    /**
     * settingsProvider holds the DelayedRunner provider, and trackingProvider holds the
     * ProgramTimeFormatter provider.
     */
    private final j.a.a<DelayedRunner> settingsProvider;
    private final j.a.a<ProgramTimeFormatter> trackingProvider;

    public LiveControllerFactory(j.a.a<DelayedRunner> delayedRunnerProvider, j.a.a<ProgramTimeFormatter> formatterProvider) {
        this.settingsProvider = delayedRunnerProvider;
        this.trackingProvider = formatterProvider;
    }

    public static h.c.b<LiveProgressTimePresenter> create(j.a.a<DelayedRunner> delayedRunnerProvider, j.a.a<ProgramTimeFormatter> formatterProvider) {
        return new LiveControllerFactory(delayedRunnerProvider, formatterProvider);
    }

    @Override
    public LiveProgressTimePresenter get() {
        // Argument order must match the presenter constructor: DelayedRunner first, then
        // ProgramTimeFormatter.
        return new LiveProgressTimePresenter(this.settingsProvider.get(), this.trackingProvider.get());
    }
}
