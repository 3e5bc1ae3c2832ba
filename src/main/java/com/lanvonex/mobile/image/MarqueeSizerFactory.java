/*
 * Dagger factory that builds a new MarqueeSizer on every get(), pulling Resources and the
 * orientation provider from their providers at that moment.
 */
package com.lanvonex.mobile.image;

import android.content.res.Resources;

import app.util2.OrientationProvider;

public final class MarqueeSizerFactory implements dagger.internal.Factory<MarqueeSizer> {
  private final javax.inject.Provider<Resources> resourcesProvider;
  private final javax.inject.Provider<OrientationProvider> settingsProvider;

  public MarqueeSizerFactory(javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<OrientationProvider> settingsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MarqueeSizer get() {
    // Each call gets a new sizer with its own size cache; nothing here reuses instances.
    return new MarqueeSizer(resourcesProvider.get(), settingsProvider.get());
  }

  /**
   * Only wraps the providers; none is queried until get().
   */
  public static dagger.internal.Factory<MarqueeSizer> create(javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<OrientationProvider> settingsProvider) {
    return new MarqueeSizerFactory(resourcesProvider, settingsProvider);
  }

}
