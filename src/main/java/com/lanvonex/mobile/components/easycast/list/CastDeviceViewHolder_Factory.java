/*
 * A Dagger Factory that builds a CastDeviceViewHolder from a Context and a CastDevicePresenter.
 * Both are fetched from their providers on each get call, so every holder receives whatever
 * presenter the provider yields at that moment.
 */
package com.lanvonex.mobile.components.easycast.list;

import javax.inject.Provider;

import dagger.internal.Factory;

import android.content.Context;

public final class CastDeviceViewHolder_Factory implements Factory<CastDeviceViewHolder> {
  private final Provider<Context> contextProvider;

  private final Provider<CastDevicePresenter> presenterProvider;

  public CastDeviceViewHolder_Factory(Provider<Context> contextProvider,
      Provider<CastDevicePresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CastDeviceViewHolder get() {
    // The new holder attaches itself to the presenter inside its own constructor.
    return new CastDeviceViewHolder(contextProvider.get(), presenterProvider.get());
  }

  public static Factory<CastDeviceViewHolder> newInstance(Provider<Context> contextProvider,
      Provider<CastDevicePresenter> presenterProvider) {
    return new CastDeviceViewHolder_Factory(contextProvider, presenterProvider);
  }
}
