package app.stream;

import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.service.retrofit.ZapiRetrofitApi;

import app.base.DefaultAppConfig;
import app.prefs.SessionStore;

/**
 * Builds a NetmetrixTracker from four providers; nothing is cached between calls.
 */
public final class AdPlayerFactory implements h.c.b<NetmetrixTracker> {
    private final j.a.a<ZapiRetrofitApi> zapiProvider;
    private final j.a.a<DeviceIdentifier> deviceIdProvider;
    private final j.a.a<DefaultAppConfig> settingsProvider;
    private final j.a.a<SessionStore> analyticsProvider;

    public AdPlayerFactory(j.a.a<ZapiRetrofitApi> zapiProvider, j.a.a<DeviceIdentifier> deviceIdProvider, j.a.a<DefaultAppConfig> settingsProvider, j.a.a<SessionStore> analyticsProvider) {
        this.zapiProvider = zapiProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static h.c.b<NetmetrixTracker> create(j.a.a<ZapiRetrofitApi> zapiProvider, j.a.a<DeviceIdentifier> deviceIdProvider, j.a.a<DefaultAppConfig> settingsProvider, j.a.a<SessionStore> analyticsProvider) {
        return new AdPlayerFactory(zapiProvider, deviceIdProvider, settingsProvider, analyticsProvider);
    }

    /**
     * Every call asks each provider again and returns a new NetmetrixTracker, with arguments in
     * constructor order.
     */
    @Override
    public NetmetrixTracker get() {
        return new NetmetrixTracker(this.zapiProvider.get(), this.deviceIdProvider.get(), this.settingsProvider.get(), this.analyticsProvider.get());
    }
}
