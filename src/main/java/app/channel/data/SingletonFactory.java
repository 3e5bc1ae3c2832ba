/*
 * Hands out one shared factory object through getInstance(), while each get() call creates a new
 * ChannelData.Factory.
 */
package app.channel.data;

public final class SingletonFactory implements dagger.internal.Factory<ChannelData.Factory> {
    private static final SingletonFactory INSTANCE = new SingletonFactory();

    public static dagger.internal.Factory<ChannelData.Factory> getInstance() {
        return INSTANCE;
    }

    @Override
    public ChannelData.Factory get() {
        return new ChannelData.Factory();
    }
}
