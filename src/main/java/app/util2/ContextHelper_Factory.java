package app.util2;

import android.content.Context;

import h.c.b;

import j.a.a;

/**
 * get() creates a fresh ContextHelper on every call, so no instance is shared between callers.
 */
public final class ContextHelper_Factory implements b<ContextHelper> {
    private final a<Context> contextProvider;

    public ContextHelper_Factory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextHelper get() {
        return new ContextHelper(contextProvider.get());
    }

    public static b<ContextHelper> create(a<Context> contextProvider) {
        return new ContextHelper_Factory(contextProvider);
    }
}
