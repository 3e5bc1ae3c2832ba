/*
 * Looks up the sliding container and the app bar in the inflated view and writes them into the
 * fragment's fields; unbind clears them again, and a second unbind throws because target is
 * already null.
 */
package com.lanvonex.mobile.components.recording;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.mnet.player.R;
import com.lanvonex.mobile.components.common.TabFragment_ViewBinding;

public class RecordingsFragment_ViewBinding extends TabFragment_ViewBinding {
  private RecordingsFragment target;

  public RecordingsFragment_ViewBinding(RecordingsFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type throws here, with the field name in the message.
    target.slidingContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.fragment_tabs_sliding_container_linearlayout, "field 'slidingContainerLinearLayout'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.fragment_tabs_appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    RecordingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingContainerLinearLayout = null;
    target.appBarLayout = null;

    super.unbind();
  }
}
