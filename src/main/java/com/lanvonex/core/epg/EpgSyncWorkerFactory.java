package com.lanvonex.core.epg;

import androidx.work.t;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgSyncWorkerFactory implements Factory<EpgUpdateScheduler> {
    private final Provider<t> workManagerProvider;

    public EpgSyncWorkerFactory(Provider<t> workManagerProvider) {
        this.workManagerProvider = workManagerProvider;
    }

    public static Factory<EpgUpdateScheduler> create(Provider<t> workManagerProvider) {
        return new EpgSyncWorkerFactory(workManagerProvider);
    }

    @Override
    public EpgUpdateScheduler get() {
        return new EpgUpdateScheduler(workManagerProvider.get());
    }
}
