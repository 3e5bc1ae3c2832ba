package app.prefs;

import android.content.Context;

import h.c.b;

import j.a.a;

/**
 * Each get() builds a new CatalogStore. All instances share the same "catalog.prefs" file.
 */
public final class CatalogStoreFactory implements b<CatalogStore> {
	private final a<Context> contextProvider;

	public CatalogStoreFactory(final a<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public CatalogStore get() {
		return new CatalogStore(contextProvider.get());
	}

	public static b<CatalogStore> create(final a<Context> contextProvider) {
		return new CatalogStoreFactory(contextProvider);
	}

	/**
	 * Static route to the package-private constructor.
	 */
	public static CatalogStore provide(final Context context) {
		return new CatalogStore(context);
	}
}
