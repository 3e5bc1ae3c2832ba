/*
 * Dagger factory that builds a RecordingQueryLoader from a context, a LoaderManager and a query
 * checker, each taken from its provider. create wraps the three providers in a new factory.
 */
package app.channel;

import android.content.Context;

import app.util2.StringResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingQueryLoaderFactory implements Factory<RecordingQueryLoader> {

    private final Provider<Context> contextProvider;
    private final Provider<androidx.loader.app.LoaderManager> loaderManagerProvider;
    private final Provider<StringResolver> queryCheckerProvider;

    public RecordingQueryLoaderFactory(Provider<Context> contextProvider, Provider<androidx.loader.app.LoaderManager> loaderManagerProvider, Provider<StringResolver> queryCheckerProvider) {
        this.contextProvider = contextProvider;
        this.loaderManagerProvider = loaderManagerProvider;
        this.queryCheckerProvider = queryCheckerProvider;
    }

    @Override
    public RecordingQueryLoader get() {
        // The providers are read on every call, so each get builds a fresh loader with whatever
        // instances the providers return at that time.
        return new RecordingQueryLoader(contextProvider.get(), loaderManagerProvider.get(), queryCheckerProvider.get());
    }

    public static Factory<RecordingQueryLoader> create(Provider<Context> contextProvider, Provider<androidx.loader.app.LoaderManager> loaderManagerProvider, Provider<StringResolver> queryCheckerProvider) {
        return new RecordingQueryLoaderFactory(contextProvider, loaderManagerProvider, queryCheckerProvider);
    }
}
