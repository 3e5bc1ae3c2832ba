/*
 * Builds a LocalRecordingRepository from seven providers. The constructor and create() store them,
 * and each get() reads every provider once and passes the results to the repository constructor.
 * Nothing is cached, so each get() makes a new repository; whether its dependencies are shared
 * depends on the providers.
 */
package com.lanvonex.core.lpvr.localrecording.data;

import app.base.DefaultAppConfig;
import app.prefs.SessionStore;

import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalRecordingRepositoryFactory implements Factory<LocalRecordingRepository> {
    /**
     * The field names do not follow the supplied types, e.g. apiProvider supplies a
     * LocalRecordingCache and syncerProvider a RecorderIdProvider; match by type when changing the
     * wiring.
     */
    private final Provider<LocalRecordingZapiDataSource> remoteSourceProvider;
    private final Provider<LocalRecordingCache> apiProvider;
    private final Provider<OfflineMetadataRepository> offlineMetadataProvider;
    private final Provider<OfflineLocalRecording.OfflineLocalRecordingFactory> offlineBuilderProvider;
    private final Provider<RecorderIdProvider> syncerProvider;
    private final Provider<SessionStore> dataStoreProvider;
    private final Provider<DefaultAppConfig> preferencesProvider;

    public LocalRecordingRepositoryFactory(Provider<LocalRecordingZapiDataSource> remoteSourceProvider, Provider<LocalRecordingCache> apiProvider, Provider<OfflineMetadataRepository> offlineMetadataProvider, Provider<OfflineLocalRecording.OfflineLocalRecordingFactory> offlineBuilderProvider, Provider<RecorderIdProvider> syncerProvider, Provider<SessionStore> dataStoreProvider, Provider<DefaultAppConfig> preferencesProvider) {
        this.remoteSourceProvider = remoteSourceProvider;
        this.apiProvider = apiProvider;
        this.offlineMetadataProvider = offlineMetadataProvider;
        this.offlineBuilderProvider = offlineBuilderProvider;
        this.syncerProvider = syncerProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static Factory<LocalRecordingRepository> create(Provider<LocalRecordingZapiDataSource> remoteSourceProvider, Provider<LocalRecordingCache> apiProvider, Provider<OfflineMetadataRepository> offlineMetadataProvider, Provider<OfflineLocalRecording.OfflineLocalRecordingFactory> offlineBuilderProvider, Provider<RecorderIdProvider> syncerProvider, Provider<SessionStore> dataStoreProvider, Provider<DefaultAppConfig> preferencesProvider) {
        return new LocalRecordingRepositoryFactory(remoteSourceProvider, apiProvider, offlineMetadataProvider, offlineBuilderProvider, syncerProvider, dataStoreProvider, preferencesProvider);
    }

    @Override
    public LocalRecordingRepository get() {
        // Arguments follow the repository constructor: data source, cache, offline metadata,
        // offline recording factory, RecorderIdProvider, SessionStore, DefaultAppConfig. A null
        // provider fails here with NullPointerException rather than at construction.
        return new LocalRecordingRepository(remoteSourceProvider.get(), apiProvider.get(), offlineMetadataProvider.get(), offlineBuilderProvider.get(), syncerProvider.get(), dataStoreProvider.get(), preferencesProvider.get());
    }
}
