/*
 * Binds HubFragment's carousel list and root layout from the inflated view by id and type, and
 * nulls both fields on unbind, which may run only once. A missing view, or one of the wrong type,
 * makes binding fail.
 */
package com.lanvonex.mobile.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mnet.player.R;

public class HubFragment_ViewBinding implements Unbinder {
  private HubFragment target;

  public HubFragment_ViewBinding(HubFragment target, View source) {
    this.target = target;

    target.carrousels = Utils.findRequiredViewAsType(source, R.id.hub_carrousels, "field 'carrousels'", RecyclerView.class);
    target.hubRoot = Utils.findRequiredViewAsType(source, R.id.hub_root, "field 'hubRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carrousels = null;
    target.hubRoot = null;
  }
}
