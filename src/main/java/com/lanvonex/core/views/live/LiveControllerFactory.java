/*
 * A Dagger factory that builds a new LiveProgressTimePresenter on each get. It passes the current
 * values of a DelayedRunner provider and a ProgramTimeFormatter provider.
 */
package com.lanvonex.core.views.live;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.ProgramTimeFormatter;

public final class LiveControllerFactory
implements Factory<LiveProgressTimePresenter> {
    /**
     * Despite the names, settingsProvider holds the DelayedRunner provider and trackingProvider
     * holds the formatter provider.
     */
    private final Provider<DelayedRunner> settingsProvider;
    private final Provider<ProgramTimeFormatter> trackingProvider;

    public LiveControllerFactory(Provider<DelayedRunner> delayedRunnerProvider, Provider<ProgramTimeFormatter> formatterProvider) {
        this.settingsProvider = delayedRunnerProvider;
        this.trackingProvider = formatterProvider;
    }

    public static Factory<LiveProgressTimePresenter> create(Provider<DelayedRunner> delayedRunnerProvider, Provider<ProgramTimeFormatter> formatterProvider) {
        return new LiveControllerFactory(delayedRunnerProvider, formatterProvider);
    }

    @Override
    public LiveProgressTimePresenter get() {
        // No caching here, so each call builds a new presenter; the runner goes first, then the
        // formatter.
        return new LiveProgressTimePresenter(this.settingsProvider.get(), this.trackingProvider.get());
    }
}
