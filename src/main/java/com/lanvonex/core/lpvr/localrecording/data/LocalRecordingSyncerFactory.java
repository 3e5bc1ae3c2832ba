/*
 * Builds a RecorderIdProvider on each get() from a LocalRecordingZapiDataSource, a
 * DefaultAppConfig and an AppSettings, fetching each from its provider only when get() runs. The
 * constructor and create() just keep the three providers, so a missing binding surfaces at get()
 * time.
 */
package com.lanvonex.core.lpvr.localrecording.data;

import app.base.AppSettings;
import app.base.DefaultAppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalRecordingSyncerFactory implements Factory<RecorderIdProvider> {
    private final Provider<LocalRecordingZapiDataSource> localRecordingServiceProvider;
    private final Provider<DefaultAppConfig> preferencesProvider;
    private final Provider<AppSettings> appPrefsProvider;

    public LocalRecordingSyncerFactory(Provider<LocalRecordingZapiDataSource> localRecordingServiceProvider, Provider<DefaultAppConfig> preferencesProvider, Provider<AppSettings> appPrefsProvider) {
        this.localRecordingServiceProvider = localRecordingServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.appPrefsProvider = appPrefsProvider;
    }

    public static Factory<RecorderIdProvider> create(Provider<LocalRecordingZapiDataSource> localRecordingServiceProvider, Provider<DefaultAppConfig> preferencesProvider, Provider<AppSettings> appPrefsProvider) {
        return new LocalRecordingSyncerFactory(localRecordingServiceProvider, preferencesProvider, appPrefsProvider);
    }

    @Override
    public RecorderIdProvider get() {
        // Arguments follow the RecorderIdProvider constructor: data source, DefaultAppConfig, then
        // AppSettings, each from its own provider.
        return new RecorderIdProvider(localRecordingServiceProvider.get(), preferencesProvider.get(), appPrefsProvider.get());
    }
}
