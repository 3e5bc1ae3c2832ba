/*
 * Dagger factory for IntentFactory. get() fetches a UriBuilderFactory from the provider on each
 * call and passes it to the static createIntentFactory, which other code can also call directly
 * with an existing instance.
 */
package app.util2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntentFactoryProvider implements Factory<IntentFactory> {

    private final Provider<UriBuilderFactory> provider;

    public IntentFactoryProvider(Provider<UriBuilderFactory> provider) {
        this.provider = provider;
    }

    public static Factory<IntentFactory> create(Provider<UriBuilderFactory> provider) {
        return new IntentFactoryProvider(provider);
    }

    public static IntentFactory createIntentFactory(
            UriBuilderFactory uriBuilderFactory) {
        return new IntentFactory(uriBuilderFactory);
    }

    @Override
    public IntentFactory get() {
        return createIntentFactory(provider.get());
    }
}
