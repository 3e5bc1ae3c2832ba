package app.util2;

import h.c.b;

import j.a.a;

public final class IntentFactoryProvider implements b<IntentFactory> {

    private final a<UriBuilderFactory> provider;

    public IntentFactoryProvider(a<UriBuilderFactory> provider) {
        this.provider = provider;
    }

    public static b<IntentFactory> create(a<UriBuilderFactory> provider) {
        return new IntentFactoryProvider(provider);
    }

    /**
     * Static entry that reaches IntentFactory's package-private constructor. get() calls it again
     * each time, so every call gives a new factory.
     */
    public static IntentFactory createIntentFactory(
            UriBuilderFactory uriBuilderFactory) {
        return new IntentFactory(uriBuilderFactory);
    }

    @Override
    public IntentFactory get() {
        return createIntentFactory(provider.get());
    }
}
