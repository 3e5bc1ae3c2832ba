/*
 * Turns media router routes into CastDeviceViewHolder rows. The base type uses the injected
 * provider to create holders, and each new holder receives the click listener that was set on this
 * adapter.
 */
package com.lanvonex.mobile.components.easycast.list;

import javax.inject.Provider;

import app.adapter.AdapterType;

import androidx.mediarouter.media.MediaRouter;

/**
 * The adapter for the {@link CastDeviceViewHolder}'s.
 */
public class CastDeviceAdapter extends AdapterType<MediaRouter.RouteInfo, CastDeviceViewHolder> {

  private CastDeviceViewHolder.ClickListener clickListener;

  CastDeviceAdapter(Provider<CastDeviceViewHolder> provider) {
    super(provider);
  }

  public void setClickListener(CastDeviceViewHolder.ClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public CastDeviceViewHolder createViewHolder() {
    CastDeviceViewHolder viewHolder = super.createViewHolder();
    // The listener is copied into the holder when the holder is created. Call setClickListener
    // before holders exist, because holders created earlier keep the listener that was current
    // then, possibly null.
    viewHolder.setClickListener(clickListener);
    return viewHolder;
  }
}
