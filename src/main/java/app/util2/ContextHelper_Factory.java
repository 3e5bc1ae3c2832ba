/*
 * Dagger factory that builds a fresh LocalBroadcastHelper from the current Context on every get()
 * call; create wraps a Context provider in a new factory.
 */
package app.util2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextHelper_Factory implements Factory<LocalBroadcastHelper> {
    private final Provider<Context> contextProvider;

    public ContextHelper_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public LocalBroadcastHelper get() {
        return new LocalBroadcastHelper(contextProvider.get());
    }

    public static Factory<LocalBroadcastHelper> create(Provider<Context> contextProvider) {
        return new ContextHelper_Factory(contextProvider);
    }
}
