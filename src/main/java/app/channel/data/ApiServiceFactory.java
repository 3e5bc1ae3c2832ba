/*
 * Builds a new ChannelQualityProvider on each get() from whatever NetworkMonitor the injected
 * provider returns; create() only wraps the constructor, so nothing is cached here.
 */
package app.channel.data;

import app.util2.NetworkMonitor;

public final class ApiServiceFactory implements dagger.internal.Factory<ChannelQualityProvider> {
    private final javax.inject.Provider<NetworkMonitor> provider;

    public ApiServiceFactory(javax.inject.Provider<NetworkMonitor> provider) {
        this.provider = provider;
    }

    public static dagger.internal.Factory<ChannelQualityProvider> create(javax.inject.Provider<NetworkMonitor> provider) {
        return new ApiServiceFactory(provider);
    }

    @Override
    public ChannelQualityProvider get() {
        return new ChannelQualityProvider(provider.get());
    }
}
