/*
 * Dagger factory that builds a new OrientationProvider around the resources its provider yields on
 * each get call; create only wraps the provider.
 */
package app.util2;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrientationProviderFactory implements Factory<OrientationProvider> {
  private final Provider<Resources> resourcesProvider;

  public OrientationProviderFactory(final Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public OrientationProvider get() {
    return new OrientationProvider(resourcesProvider.get());
  }

  public static Factory<OrientationProvider> create(final Provider<Resources> resourcesProvider) {
    return new OrientationProviderFactory(resourcesProvider);
  }
}
