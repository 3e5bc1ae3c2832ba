/*
 * Dagger factory for UserAgentProvider: create() hands out one shared factory, but each get()
 * builds a new provider.
 */
package com.lanvonex.core.service.factory;

public final class InstanceFactory implements dagger.internal.Factory<UserAgentProvider> {
    private static final InstanceFactory instance = new InstanceFactory();

    @Override
    public UserAgentProvider get() {
        return new UserAgentProvider();
    }

    public static dagger.internal.Factory<UserAgentProvider> create() {
        return instance;
    }
}
