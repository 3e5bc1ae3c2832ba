/*
 * Supplies a new ChannelDataRepository on every get(), built from a ContentResolver and a
 * ChannelCursorReader taken from two injected providers; create() just wraps the constructor.
 */
package app.channel.data;

import android.content.ContentResolver;

import app.util2.ChannelCursorReader;

public final class ContentSyncFactory implements dagger.internal.Factory<ChannelDataRepository> {
    private final javax.inject.Provider<ContentResolver> contextProvider;
    private final javax.inject.Provider<ChannelCursorReader> storeProvider;

    public ContentSyncFactory(javax.inject.Provider<ContentResolver> contextProvider, javax.inject.Provider<ChannelCursorReader> storeProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    public static dagger.internal.Factory<ChannelDataRepository> create(javax.inject.Provider<ContentResolver> contextProvider, javax.inject.Provider<ChannelCursorReader> storeProvider) {
        return new ContentSyncFactory(contextProvider, storeProvider);
    }

    @Override
    public ChannelDataRepository get() {
        // The resolver goes first and the cursor reader second, matching the repository
        // constructor's order. Each call asks both providers again, so any caching is up to them.
        return new ChannelDataRepository(contextProvider.get(), storeProvider.get());
    }
}
