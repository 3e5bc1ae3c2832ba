package app.channel;

import android.content.Context;

import app.util2.StringResolver;

import h.c.b;

import j.a.a;

/**
 * Each get() builds a new RecordingQueryLoader, asking all three providers again. Instances are
 * never shared between calls.
 */
public final class RecordingQueryLoaderFactory implements b<RecordingQueryLoader> {

    private final a<Context> contextProvider;
    private final a<f.m.a.a> loaderManagerProvider;
    private final a<StringResolver> queryCheckerProvider;

    public RecordingQueryLoaderFactory(a<Context> contextProvider, a<f.m.a.a> loaderManagerProvider, a<StringResolver> queryCheckerProvider) {
        this.contextProvider = contextProvider;
        this.loaderManagerProvider = loaderManagerProvider;
        this.queryCheckerProvider = queryCheckerProvider;
    }

    @Override
    public RecordingQueryLoader get() {
        return new RecordingQueryLoader(contextProvider.get(), loaderManagerProvider.get(), queryCheckerProvider.get());
    }

    /**
     * Same as calling the constructor; provided as a static entry point.
     */
    public static b<RecordingQueryLoader> create(a<Context> contextProvider, a<f.m.a.a> loaderManagerProvider, a<StringResolver> queryCheckerProvider) {
        return new RecordingQueryLoaderFactory(contextProvider, loaderManagerProvider, queryCheckerProvider);
    }
}
