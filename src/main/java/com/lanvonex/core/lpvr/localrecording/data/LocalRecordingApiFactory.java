/*
 * Returns one shared, stateless factory from create(), whose get() constructs a new
 * LocalRecordingCache each time, so no two get() calls share a cache.
 */
package com.lanvonex.core.lpvr.localrecording.data;

import dagger.internal.Factory;

public final class LocalRecordingApiFactory implements Factory<LocalRecordingCache> {
    private static final LocalRecordingApiFactory INSTANCE = new LocalRecordingApiFactory();

    public static Factory<LocalRecordingCache> create() {
        return INSTANCE;
    }

    @Override
    public LocalRecordingCache get() {
        return new LocalRecordingCache();
    }
}
