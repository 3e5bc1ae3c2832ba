package app.channel.data;

import android.content.ContentResolver;

import app.util2.ChannelCursorReader;

public final class ContentSyncFactory implements h.c.b<ChannelDataRepository> {
    private final j.a.a<ContentResolver> contextProvider;
    private final j.a.a<ChannelCursorReader> storeProvider;

    public ContentSyncFactory(j.a.a<ContentResolver> contextProvider, j.a.a<ChannelCursorReader> storeProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    public static h.c.b<ChannelDataRepository> create(j.a.a<ContentResolver> contextProvider, j.a.a<ChannelCursorReader> storeProvider) {
        return new ContentSyncFactory(contextProvider, storeProvider);
    }

    /**
     * Resolves both providers on every call, resolver first and reader second, and passes them in
     * that order to a new repository.
     */
    @Override
    public ChannelDataRepository get() {
        return new ChannelDataRepository(contextProvider.get(), storeProvider.get());
    }
}
