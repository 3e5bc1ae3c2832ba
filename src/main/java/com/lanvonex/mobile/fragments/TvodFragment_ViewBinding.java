/*
 * Binds the TVOD pager and its tab strip from the inflated view. Both lookups are required, so
 * binding fails if R.id.tvod_pager or R.id.tvod_pager_tabs is missing.
 */
package com.lanvonex.mobile.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mnet.player.R;
import com.lanvonex.core.views.SlidingTabLayout;

public class TvodFragment_ViewBinding implements Unbinder {
  private TvodFragment target;

  @UiThread
  public TvodFragment_ViewBinding(TvodFragment target, View source) {
    this.target = target;

    target.mTvodPager = Utils.findRequiredViewAsType(source, R.id.tvod_pager, "field 'mTvodPager'", ViewPager.class);
    target.mTvodTabs = Utils.findRequiredViewAsType(source, R.id.tvod_pager_tabs, "field 'mTvodTabs'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    TvodFragment target = this.target;
    // unbind nulls both fields and may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvodPager = null;
    target.mTvodTabs = null;
  }
}
