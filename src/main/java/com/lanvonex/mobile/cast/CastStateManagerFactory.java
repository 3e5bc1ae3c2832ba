/*
 * Supplies CastStateManager instances for dependency injection from EasyCastManager and CastHelper
 * providers.
 */
package com.lanvonex.mobile.cast;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastStateManagerFactory implements Factory<CastStateManager> {
    private final Provider<EasyCastManager> castSession;
    private final Provider<CastHelper> castPlayer;

    public CastStateManagerFactory(Provider<EasyCastManager> castSessionProvider, Provider<CastHelper> castPlayerProvider) {
        castSession = castSessionProvider;
        castPlayer = castPlayerProvider;
    }

    public static Factory<CastStateManager> create(Provider<EasyCastManager> castSessionProvider, Provider<CastHelper> castPlayerProvider){
        return new CastStateManagerFactory( castSessionProvider, castPlayerProvider);
    }

    /**
     * Every call builds a fresh CastStateManager with all flags false, so its flags are shared
     * only among code holding that same instance.
     */
    @Override
    public CastStateManager get() {
        return new CastStateManager(castSession.get(), castPlayer.get());
    }
}
