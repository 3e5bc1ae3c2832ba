/*
 * Dagger factory for GraphRequestFactory: create returns one shared provider instance, while each
 * get call builds a new GraphRequestFactory.
 */
package com.lanvonex.core.component.login;

import dagger.internal.Factory;

public final class GraphRequestFactoryProvider implements Factory<GraphRequestFactory> {
    private static final GraphRequestFactoryProvider INSTANCE = new GraphRequestFactoryProvider();

    public static Factory<GraphRequestFactory> create() {
        return INSTANCE;
    }

    @Override
    public GraphRequestFactory get() {
        return new GraphRequestFactory();
    }
}
