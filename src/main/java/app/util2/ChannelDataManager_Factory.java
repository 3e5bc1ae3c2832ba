package app.util2;

import com.lanvonex.core.service.GsonProvider;

import app.channel.data.ChannelDataFactory;

import h.c.b;

import j.a.a;

/**
 * Builds a ChannelDataManager, passing the GsonProvider first and the ChannelDataFactory second to
 * match the constructor order. get() produces a new manager on every call.
 */
public final class ChannelDataManager_Factory implements b<ChannelDataManager> {
    private final a<GsonProvider> serviceProvider;
    private final a<ChannelDataFactory> repositoryProvider;

    public ChannelDataManager_Factory(a<GsonProvider> serviceProvider, a<ChannelDataFactory> repositoryProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ChannelDataManager get() {
        return new ChannelDataManager(this.serviceProvider.get(), this.repositoryProvider.get());
    }

    public static b<ChannelDataManager> create(a<GsonProvider> serviceProvider, a<ChannelDataFactory> repositoryProvider) {
        return new ChannelDataManager_Factory(serviceProvider, repositoryProvider);
    }
}
