/*
 * Binds a CastDeviceViewHolder to its layout. The constructor looks up the name, description and
 * icon views by id and stores them in the holder's fields, then routes clicks on the row root to
 * onCastDeviceClicked through a debouncing listener. unbind reverses all of this and may be called
 * only once.
 */
package com.lanvonex.mobile.components.easycast.list;

import butterknife.internal.Utils;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mnet.player.R;

public class CastDeviceViewHolder_ViewBinding implements Unbinder {
  private CastDeviceViewHolder target;

  private View deviceRootView;

  public CastDeviceViewHolder_ViewBinding(final CastDeviceViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.list_item_cast_device_name, "field 'nameTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.list_item_cast_device_description, "field 'descriptionTextView'", TextView.class);
    target.iconTextView = Utils.findRequiredViewAsType(source, R.id.list_item_cast_device_icon, "field 'iconTextView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.list_item_cast_device_root, "method 'onCastDeviceClicked'");
    deviceRootView = view;
    // DebouncingOnClickListener collapses clicks that arrive in quick succession, so one tap leads
    // to a single selection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCastDeviceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CastDeviceViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.descriptionTextView = null;
    target.iconTextView = null;

    // Removing the listener stops the root view from holding a reference to the holder.
    deviceRootView.setOnClickListener(null);
    deviceRootView = null;
  }
}
