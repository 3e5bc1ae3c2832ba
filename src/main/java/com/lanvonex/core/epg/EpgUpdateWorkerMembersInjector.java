package com.lanvonex.core.epg;

/**
 * Writes the given UpdateEpgUseCase into the worker's useCase field, replacing any earlier value.
 */
public final class EpgUpdateWorkerMembersInjector {
    public static void injectDependencies(EpgUpdateWorker worker, UpdateEpgUseCase useCase) {
        worker.useCase = useCase;
    }
}
