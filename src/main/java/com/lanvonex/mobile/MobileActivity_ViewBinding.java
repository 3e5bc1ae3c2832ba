/*
 * ButterKnife binding that, when constructed, looks up ten views of MobileActivity by resource id
 * and writes them into the activity's fields, then clears those fields in unbind. The target
 * reference also records the binding state: it is non-null while bound and null once unbind has
 * run.
 */
package com.lanvonex.mobile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mnet.player.R;
import com.lanvonex.mobile.views.castcontroller.CastControllerView;

public class MobileActivity_ViewBinding implements Unbinder {
  private MobileActivity target;

  public MobileActivity_ViewBinding(MobileActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the quoted field when the id is absent from
    // source or the view has another type, so a layout missing any of these ids cannot be bound.
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_layout_drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'toolbar'", Toolbar.class);
    target.containerTop = Utils.findRequiredViewAsType(source, R.id.main_container_top, "field 'containerTop'", ViewGroup.class);
    target.containerBottom = Utils.findRequiredViewAsType(source, R.id.main_container_bottom, "field 'containerBottom'", ViewGroup.class);
    target.containerMiniDetails = Utils.findRequiredViewAsType(source, R.id.main_container_top_mini, "field 'containerMiniDetails'", ViewGroup.class);
    // This is the only lookup without a type cast, so the field receives a plain View.
    target.containerBottomShadow = Utils.findRequiredView(source, R.id.main_container_bottom_shadow, "field 'containerBottomShadow'");
    target.castControl = Utils.findRequiredViewAsType(source, R.id.fragment_vp_cast_control, "field 'castControl'", CastControllerView.class);
    target.containerAd = Utils.findRequiredViewAsType(source, R.id.main_container_bottom_ad, "field 'containerAd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MobileActivity target = this.target;
    // A second unbind call stops here with an exception, because the first call set the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContainer = null;
    target.drawerLayout = null;
    target.coordinatorLayout = null;
    target.toolbar = null;
    target.containerTop = null;
    target.containerBottom = null;
    target.containerMiniDetails = null;
    target.containerBottomShadow = null;
    target.castControl = null;
    target.containerAd = null;
  }
}
