/*
 * Builds a new ChannelAvailabilityChecker on each get(), passing a fresh ChannelQualityProvider
 * from the injected provider to its constructor; create() is a static shortcut for the
 * constructor.
 */
package app.channel.data;

public final class ApiClientFactory implements dagger.internal.Factory<ChannelAvailabilityChecker> {
    private final javax.inject.Provider<ChannelQualityProvider> provider;

    public ApiClientFactory(javax.inject.Provider<ChannelQualityProvider> provider) {
        this.provider = provider;
    }

    public static dagger.internal.Factory<ChannelAvailabilityChecker> create(javax.inject.Provider<ChannelQualityProvider> provider) {
        return new ApiClientFactory(provider);
    }

    @Override
    public ChannelAvailabilityChecker get() {
        return new ChannelAvailabilityChecker(provider.get());
    }
}
