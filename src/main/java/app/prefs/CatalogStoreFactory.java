/*
 * Dagger factory for CatalogStore: get builds a fresh store from whatever context the provider
 * yields on that call, while provide builds one directly from a context the caller already has.
 */
package app.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatalogStoreFactory implements Factory<CatalogStore> {
	private final Provider<Context> contextProvider;

	public CatalogStoreFactory(final Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public CatalogStore get() {
		return new CatalogStore(contextProvider.get());
	}

	public static Factory<CatalogStore> create(final Provider<Context> contextProvider) {
		return new CatalogStoreFactory(contextProvider);
	}

	public static CatalogStore provide(final Context context) {
		return new CatalogStore(context);
	}
}
