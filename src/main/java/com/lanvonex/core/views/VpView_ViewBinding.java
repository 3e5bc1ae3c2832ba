/*
 * Assigns the seven required child views of a VpView from a source view by id, and clears those
 * fields on unbind; the injected presenter, device identifier and banner text are not touched
 * here.
 */
package com.lanvonex.core.views;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.mnet.player.R;

public class VpView_ViewBinding implements Unbinder {
  private VpView target;

  public VpView_ViewBinding(VpView target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when its id is absent or the view has another
    // type, so the layout must contain every one of these views.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.view_ad_layout_ima_ui_container, "field 'adContainer'", FrameLayout.class);
    target.debugTextViewLeft = Utils.findRequiredViewAsType(source, R.id.player_debug_text_view_left, "field 'debugTextViewLeft'", TextView.class);
    target.debugTextViewRight = Utils.findRequiredViewAsType(source, R.id.player_debug_text_view_right, "field 'debugTextViewRight'", TextView.class);
    target.debugTextViewBottomRight = Utils.findRequiredViewAsType(source, R.id.player_debug_text_view_bottom_right, "field 'debugTextViewBottomRight'", TextView.class);
    target.subtitlesView = Utils.findRequiredViewAsType(source, R.id.view_vp_subtitles, "field 'subtitlesView'", SubtitleView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.view_vp_surface, "field 'surfaceView'", SurfaceView.class);
    target.adForcedSkip = Utils.findRequiredViewAsType(source, R.id.view_ad_layout_ima_forced_skip_textview, "field 'adForcedSkip'", TextView.class);
  }

  @Override
  public void unbind() {
    VpView target = this.target;
    // A second unbind throws because the target is cleared on the first call; afterwards the
    // view's fields are null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adContainer = null;
    target.debugTextViewLeft = null;
    target.debugTextViewRight = null;
    target.debugTextViewBottomRight = null;
    target.subtitlesView = null;
    target.surfaceView = null;
    target.adForcedSkip = null;
  }
}
