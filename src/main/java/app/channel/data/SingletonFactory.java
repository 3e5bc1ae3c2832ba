package app.channel.data;

/**
 * Provider for the channel data factory; one shared provider instance serves every caller.
 */
public final class SingletonFactory implements h.c.b<ChannelData.ChannelDataFactory> {
    private static final SingletonFactory INSTANCE = new SingletonFactory();

    public static h.c.b<ChannelData.ChannelDataFactory> getInstance() {
        return INSTANCE;
    }

    /**
     * Every call builds a fresh factory; only this provider itself is shared.
     */
    @Override
    public ChannelData.ChannelDataFactory get() {
        return new ChannelData.ChannelDataFactory();
    }
}
