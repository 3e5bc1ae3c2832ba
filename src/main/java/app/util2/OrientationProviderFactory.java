package app.util2;

import android.content.res.Resources;

import h.c.b;

import j.a.a;

/**
 * Takes Resources from the provider at each get(), and every call builds a new
 * OrientationProvider.
 */
public final class OrientationProviderFactory implements b<OrientationProvider> {
  private final a<Resources> resourcesProvider;

  public OrientationProviderFactory(final a<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public OrientationProvider get() {
    return new OrientationProvider(resourcesProvider.get());
  }

  public static b<OrientationProvider> create(final a<Resources> resourcesProvider) {
    return new OrientationProviderFactory(resourcesProvider);
  }
}
