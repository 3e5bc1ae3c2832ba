package app.util2;

import com.lanvonex.core.service.GsonProvider;

import app.channel.data.ChannelDataFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ChannelDataManager, passing the GsonProvider first and the ChannelDataFactory second to
 * match the constructor order. get() produces a new manager on every call.
 */
public final class ChannelDataManager_Factory implements Factory<ChannelDataManager> {
    private final Provider<GsonProvider> serviceProvider;
    private final Provider<ChannelDataFactory> repositoryProvider;

    public ChannelDataManager_Factory(Provider<GsonProvider> serviceProvider, Provider<ChannelDataFactory> repositoryProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ChannelDataManager get() {
        return new ChannelDataManager(this.serviceProvider.get(), this.repositoryProvider.get());
    }

    public static Factory<ChannelDataManager> create(Provider<GsonProvider> serviceProvider, Provider<ChannelDataFactory> repositoryProvider) {
        return new ChannelDataManager_Factory(serviceProvider, repositoryProvider);
    }
}
