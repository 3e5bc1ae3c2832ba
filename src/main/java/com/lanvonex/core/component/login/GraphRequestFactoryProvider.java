package com.lanvonex.core.component.login;

import h.c.b;

/**
 * One shared provider instance, but every get() call builds a new factory.
 */
public final class GraphRequestFactoryProvider implements b<GraphRequestFactory> {
    private static final GraphRequestFactoryProvider INSTANCE = new GraphRequestFactoryProvider();

    public static b<GraphRequestFactory> create() {
        return INSTANCE;
    }

    @Override
    public GraphRequestFactory get() {
        return new GraphRequestFactory();
    }
}
