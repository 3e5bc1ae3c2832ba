/*
 * Binds DrillDownFragment.recyclerView to the view with id hightlights_drill_down, failing if that
 * view is missing or is not a RecyclerView; unbind clears the field again.
 */
package com.lanvonex.mobile.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mnet.player.R;

public class DrillDownFragment_ViewBinding implements Unbinder {
  private DrillDownFragment target;

  public DrillDownFragment_ViewBinding(DrillDownFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.hightlights_drill_down, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DrillDownFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
