package com.lanvonex.mobile.image;

import android.content.res.Resources;

import app.util2.OrientationProvider;

/**
 * Every get() resolves both providers and builds a new MarqueeSizer, so no height cache is shared
 * between instances.
 */
public final class MarqueeSizerFactory implements h.c.b<MarqueeSizer> {
  private final j.a.a<Resources> resourcesProvider;
  private final j.a.a<OrientationProvider> settingsProvider;

  public MarqueeSizerFactory(j.a.a<Resources> resourcesProvider, j.a.a<OrientationProvider> settingsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MarqueeSizer get() {
    return new MarqueeSizer(resourcesProvider.get(), settingsProvider.get());
  }

  public static h.c.b<MarqueeSizer> create(j.a.a<Resources> resourcesProvider, j.a.a<OrientationProvider> settingsProvider) {
    return new MarqueeSizerFactory(resourcesProvider, settingsProvider);
  }

}
