/*
 * Keeps one shared factory instance, returned by create(), whose get() builds a new
 * PlayerInfoStateFactory on every call.
 */
package com.lanvonex.core.component.player;

import dagger.internal.Factory;

public final class PlayerFactory implements Factory<PlayerInfoStateFactory> {
    private static final PlayerFactory INSTANCE = new PlayerFactory();

    public static Factory<PlayerInfoStateFactory> create() {
        return INSTANCE;
    }

    @Override
    public PlayerInfoStateFactory get() {
        return new PlayerInfoStateFactory();
    }
}
