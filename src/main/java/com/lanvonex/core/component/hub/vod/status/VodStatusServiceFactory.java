/*
 * Builds a VodStatusRepository from three providers: the API data source, the database data source
 * and a SessionStore. Each get call asks every provider again and passes the results in that fixed
 * order, which matches the repository constructor's parameters.
 */
package com.lanvonex.core.component.hub.vod.status;

import app.prefs.SessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VodStatusServiceFactory implements Factory<VodStatusRepository> {

    private final Provider<VodStatusZapiDataSource> apiProvider;
    /**
     * Supplies the database-backed data source, which becomes the repository's second argument.
     */
    private final Provider<VodStatusDbDataSource> repositoryProvider;
    /**
     * Supplies the SessionStore, which is handed to the repository as its third argument.
     */
    private final Provider<SessionStore> schedulerProvider;

    public VodStatusServiceFactory(Provider<VodStatusZapiDataSource> apiProvider,
                                   Provider<VodStatusDbDataSource> repositoryProvider,
                                   Provider<SessionStore> schedulerProvider) {
        this.apiProvider = apiProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static Factory<VodStatusRepository> create(Provider<VodStatusZapiDataSource> apiProvider,
                                                      Provider<VodStatusDbDataSource> repositoryProvider,
                                                      Provider<SessionStore> schedulerProvider) {
        return new VodStatusServiceFactory(apiProvider, repositoryProvider, schedulerProvider);
    }

    @Override
    public VodStatusRepository get() {
        return new VodStatusRepository(apiProvider.get(), repositoryProvider.get(), schedulerProvider.get());
    }
}
