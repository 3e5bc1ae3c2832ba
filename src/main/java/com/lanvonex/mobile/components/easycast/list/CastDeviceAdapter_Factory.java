/*
 * A Dagger Factory that builds a CastDeviceAdapter around a stored Provider of
 * CastDeviceViewHolder. The adapter receives the provider itself rather than a single holder, so
 * it can create a fresh holder for every row.
 */
package com.lanvonex.mobile.components.easycast.list;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CastDeviceAdapter_Factory implements Factory<CastDeviceAdapter> {
  private final Provider<CastDeviceViewHolder> viewHolderProvider;

  public CastDeviceAdapter_Factory(Provider<CastDeviceViewHolder> viewHolderProvider) {
    this.viewHolderProvider = viewHolderProvider;
  }

  public static CastDeviceAdapter_Factory create(Provider<CastDeviceViewHolder> viewHolderProvider) {
    return new CastDeviceAdapter_Factory(viewHolderProvider);
  }

  @Override
  public CastDeviceAdapter get() {
    // Each get call returns a new adapter, and nothing is cached here.
    return newInstance(viewHolderProvider);
  }

  public static CastDeviceAdapter newInstance(Provider<CastDeviceViewHolder> viewHolderProvider) {
    return new CastDeviceAdapter(viewHolderProvider);
  }
}
