/*
 * Presents one media router route in a list row. bindDevice pushes the route's name, description
 * and connection state to the attached view and remembers the route, and onDeviceClicked forwards
 * that remembered route to the click listener. Attach the view before binding and set the listener
 * before clicks arrive; otherwise both calls do nothing.
 */
package com.lanvonex.mobile.components.easycast.list;

import com.lanvonex.mobile.cast.EasyCastManager;

import app.mvp.BasePresenter;
import app.util2.StringResolver;

import androidx.mediarouter.media.MediaRouter;

public class CastDevicePresenter extends BasePresenter<CastDevicePresenter.View> {

  public interface View {
    void setName(String name);
    void setDescription(String description);
    void setConnected(boolean connected);
  }

  private CastDeviceViewHolder.ClickListener clickListener;
  private MediaRouter.RouteInfo currentDevice;

  public CastDevicePresenter(StringResolver StringResolver) {
  }

  public void bindDevice(MediaRouter.RouteInfo device) {
    View view = getView();
    // Binding is skipped when no view is attached or the device is null. In that case
    // currentDevice keeps whatever route was bound before.
    if (view == null || device == null) {
      return;
    }

    currentDevice = device;
    String name = device.getName();
    String description = device.getDescription();

    view.setName(name);
    // A null or empty description clears the previous text in the view.
    if(description != null && !description.isEmpty()) {
      view.setDescription(description);
    } else {
      view.setDescription("");
    }
    // The row counts as connected when the route id contains EasyCastManager.playerClassName.
    view.setConnected(device.getId().contains(EasyCastManager.playerClassName));
  }

  public void onDeviceClicked() {
    // A click that arrives before any successful bind, or when no listener is set, is dropped
    // without notice.
    if (currentDevice == null) {
      return;
    }
    if (clickListener == null) {
      return;
    }
    clickListener.onDeviceSelected(currentDevice);
  }

  public void setClickListener(CastDeviceViewHolder.ClickListener clickListener) {
    this.clickListener = clickListener;
  }
}
