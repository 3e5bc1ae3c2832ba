package app.util2;

import com.lanvonex.core.service.GsonProvider;

import app.channel.data.ChannelData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ChannelCursorReader, passing the GsonProvider first and the ChannelData.Factory second to
 * match the constructor order. get() produces a new manager on every call.
 */
public final class ChannelCursorReader_Factory implements Factory<ChannelCursorReader> {
    private final Provider<GsonProvider> serviceProvider;
    private final Provider<ChannelData.Factory> repositoryProvider;

    public ChannelCursorReader_Factory(Provider<GsonProvider> serviceProvider, Provider<ChannelData.Factory> repositoryProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ChannelCursorReader get() {
        return new ChannelCursorReader(this.serviceProvider.get(), this.repositoryProvider.get());
    }

    public static Factory<ChannelCursorReader> create(Provider<GsonProvider> serviceProvider, Provider<ChannelData.Factory> repositoryProvider) {
        return new ChannelCursorReader_Factory(serviceProvider, repositoryProvider);
    }
}
