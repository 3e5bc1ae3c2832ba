package com.lanvonex.mobile.components.easycast.list;

public final class CastDeviceAdapter_Factory implements h.c.b<CastDeviceAdapter> {
  /**
   * Each call returns a new adapter around the given provider.
   */
  public static CastDeviceAdapter newInstance(j.a.a<CastDeviceViewHolder> viewHolderProvider) {
    return new CastDeviceAdapter(viewHolderProvider);
  }
}
