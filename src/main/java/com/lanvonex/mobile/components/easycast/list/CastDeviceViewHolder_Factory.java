package com.lanvonex.mobile.components.easycast.list;

import android.content.Context;

public final class CastDeviceViewHolder_Factory implements h.c.b<CastDeviceViewHolder> {
  private final j.a.a<Context> contextProvider;

  private final j.a.a<CastDevicePresenter> presenterProvider;

  public CastDeviceViewHolder_Factory(j.a.a<Context> contextProvider,
      j.a.a<CastDevicePresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CastDeviceViewHolder get() {
    return new CastDeviceViewHolder(contextProvider.get(), presenterProvider.get());
  }

  /**
   * Returns a factory. No holder is built until get() is called.
   */
  public static h.c.b<CastDeviceViewHolder> newInstance(j.a.a<Context> contextProvider,
      j.a.a<CastDevicePresenter> presenterProvider) {
    return new CastDeviceViewHolder_Factory(contextProvider, presenterProvider);
  }
}
