/*
 * Dagger factory that builds a VodWatchListZapiDataSource around a VodApi; VodPresenterFactory
 * consumes the result when building WatchListRepository.
 */
package com.lanvonex.core.component.hub.vod.presenter;

import com.lanvonex.core.component.hub.vod.api.VodApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodInteractorFactory implements Factory<VodWatchListZapiDataSource> {
  private final Provider<VodApi> apiProvider;

  public VodInteractorFactory(Provider<VodApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static Factory<VodWatchListZapiDataSource> create(Provider<VodApi> apiProvider) {
    return new VodInteractorFactory(apiProvider);
  }

  @Override
  public VodWatchListZapiDataSource get() {
    // A new data source is created on each call, wrapping whatever VodApi the provider returns at
    // that moment.
    return new VodWatchListZapiDataSource(apiProvider.get());
  }
}
