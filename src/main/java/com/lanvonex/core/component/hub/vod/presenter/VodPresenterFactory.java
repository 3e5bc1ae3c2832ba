/*
 * Dagger factory that assembles a WatchListRepository from the VodWatchListZapiDataSource made by
 * VodInteractorFactory and a SessionStore. The providers are stored as given and resolved only
 * when get() runs.
 */
package com.lanvonex.core.component.hub.vod.presenter;

import app.prefs.SessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodPresenterFactory implements Factory<WatchListRepository> {
  private final Provider<VodWatchListZapiDataSource> vodProvider;
  private final Provider<SessionStore> settingsProvider;

  public VodPresenterFactory(
      Provider<VodWatchListZapiDataSource> vodProvider, Provider<SessionStore> settingsProvider) {
    this.vodProvider = vodProvider;
    this.settingsProvider = settingsProvider;
  }

  public static Factory<WatchListRepository> create(
      Provider<VodWatchListZapiDataSource> vodProvider, Provider<SessionStore> settingsProvider) {
    return new VodPresenterFactory(vodProvider, settingsProvider);
  }

  @Override
  public WatchListRepository get() {
    // Provider order follows the constructor, with the data source first and the session store
    // second; each get() yields a new repository.
    return new WatchListRepository(vodProvider.get(), settingsProvider.get());
  }
}
