package app.channel.data;

public final class ApiClientFactory implements h.c.b<ChannelAvailabilityChecker> {
    private final j.a.a<ChannelQualityProvider> provider;

    public ApiClientFactory(j.a.a<ChannelQualityProvider> provider) {
        this.provider = provider;
    }

    public static h.c.b<ChannelAvailabilityChecker> create(j.a.a<ChannelQualityProvider> provider) {
        return new ApiClientFactory(provider);
    }

    /**
     * Asks the provider again on each call, so every checker gets whatever instance the provider
     * returns then.
     */
    @Override
    public ChannelAvailabilityChecker get() {
        return new ChannelAvailabilityChecker(provider.get());
    }
}
