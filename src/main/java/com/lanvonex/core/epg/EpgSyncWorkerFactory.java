/*
 * Creates an EpgUpdateScheduler around a WorkManager taken from the provider on each get();
 * create() only wraps the provider.
 */
package com.lanvonex.core.epg;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgSyncWorkerFactory implements Factory<EpgUpdateScheduler> {
    private final Provider<WorkManager> workManagerProvider;

    public EpgSyncWorkerFactory(Provider<WorkManager> workManagerProvider) {
        this.workManagerProvider = workManagerProvider;
    }

    public static Factory<EpgUpdateScheduler> create(Provider<WorkManager> workManagerProvider) {
        return new EpgSyncWorkerFactory(workManagerProvider);
    }

    @Override
    public EpgUpdateScheduler get() {
        // Nothing is cached, so every call yields a distinct scheduler.
        return new EpgUpdateScheduler(workManagerProvider.get());
    }
}
