/*
 * Exposes one shared factory instance through create(); its get() builds a new
 * OfflineLocalRecording.OfflineLocalRecordingFactory each time, so this class never shares the
 * nested factory between calls.
 */
package com.lanvonex.core.lpvr.localrecording.data;

import dagger.internal.Factory;

public final class OfflineLocalRecordingBuilderFactory implements Factory<OfflineLocalRecording.OfflineLocalRecordingFactory> {
    private static final OfflineLocalRecordingBuilderFactory INSTANCE = new OfflineLocalRecordingBuilderFactory();

    public static Factory<OfflineLocalRecording.OfflineLocalRecordingFactory> create() {
        return INSTANCE;
    }

    @Override
    public OfflineLocalRecording.OfflineLocalRecordingFactory get() {
        return new OfflineLocalRecording.OfflineLocalRecordingFactory();
    }
}
