package app.channel.data;

import app.util2.NetworkMonitor;

public final class ApiServiceFactory implements h.c.b<ChannelQualityProvider> {
    private final j.a.a<NetworkMonitor> provider;

    public ApiServiceFactory(j.a.a<NetworkMonitor> provider) {
        this.provider = provider;
    }

    public static h.c.b<ChannelQualityProvider> create(j.a.a<NetworkMonitor> provider) {
        return new ApiServiceFactory(provider);
    }

    /**
     * Builds a new quality provider per call, resolving the monitor through the provider each
     * time.
     */
    @Override
    public ChannelQualityProvider get() {
        return new ChannelQualityProvider(provider.get());
    }
}
