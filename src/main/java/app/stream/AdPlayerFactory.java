/*
 * Builds a NetmetrixTracker from four providers for zapi access, device identity, default app
 * config and session storage. Each provider is resolved only when get is called, and the values
 * are passed in constructor order. The static create method wraps the constructor and returns the
 * plain Factory interface.
 */
package app.stream;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.service.retrofit.ZapiRetrofitApi;

import app.base.DefaultAppConfig;
import app.prefs.SessionStore;

public final class AdPlayerFactory implements Factory<NetmetrixTracker> {
    private final Provider<ZapiRetrofitApi> zapiProvider;
    private final Provider<DeviceIdentifier> deviceIdProvider;
    private final Provider<DefaultAppConfig> settingsProvider;
    private final Provider<SessionStore> analyticsProvider;

    public AdPlayerFactory(Provider<ZapiRetrofitApi> zapiProvider, Provider<DeviceIdentifier> deviceIdProvider, Provider<DefaultAppConfig> settingsProvider, Provider<SessionStore> analyticsProvider) {
        this.zapiProvider = zapiProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static Factory<NetmetrixTracker> create(Provider<ZapiRetrofitApi> zapiProvider, Provider<DeviceIdentifier> deviceIdProvider, Provider<DefaultAppConfig> settingsProvider, Provider<SessionStore> analyticsProvider) {
        return new AdPlayerFactory(zapiProvider, deviceIdProvider, settingsProvider, analyticsProvider);
    }

    /**
     * Returns a new tracker on every call and caches nothing, so any sharing depends on how the
     * providers behave.
     */
    @Override
    public NetmetrixTracker get() {
        return new NetmetrixTracker(this.zapiProvider.get(), this.deviceIdProvider.get(), this.settingsProvider.get(), this.analyticsProvider.get());
    }
}
