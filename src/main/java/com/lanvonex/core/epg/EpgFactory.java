/*
 * Hands out one shared factory instance whose get() builds a new EpgEntityMapper on each call.
 */
package com.lanvonex.core.epg;

import dagger.internal.Factory;

public final class EpgFactory implements Factory<EpgEntityMapper> {
    private static final EpgFactory INSTANCE = new EpgFactory();

    public static Factory<EpgEntityMapper> create() {
        return INSTANCE;
    }

    @Override
    public EpgEntityMapper get() {
        return new EpgEntityMapper();
    }
}
