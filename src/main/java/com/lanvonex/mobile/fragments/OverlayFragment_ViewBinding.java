/*
 * Wires an overlay fragment's views. The toolbar and transparent overlay are optional lookups,
 * while the content container is required. Overlay clicks call onTransparentOverlayClicked,
 * container clicks call doNothing, and unbind clears the toolbar field and both click listeners.
 */
package com.lanvonex.mobile.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mnet.player.R;

public class OverlayFragment_ViewBinding implements Unbinder {
  private OverlayFragment target;

  private View transparentOverlayView;

  private View includeContainerView;

  @UiThread
  public OverlayFragment_ViewBinding(final OverlayFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.overlay_toolbar, "field 'toolbar'", Toolbar.class);
    // The overlay may be absent from the layout, so its reference and listener are kept only when
    // found; unbind checks the same null before clearing it.
    view = source.findViewById(R.id.fullscreen_transparent_overlay);
    if (view != null) {
      transparentOverlayView = view;
      // ButterKnife's debouncing listener turns rapid repeated taps into a single call, so one
      // close request results.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTransparentOverlayClicked();
        }
      });
    }
    // Required lookup: it throws if the container is missing, and the description names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.include_container, "method 'doNothing'");
    includeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNothing();
      }
    });
  }

  @Override
  public void unbind() {
    OverlayFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    if (transparentOverlayView != null) {
      transparentOverlayView.setOnClickListener(null);
      transparentOverlayView = null;
    }
    includeContainerView.setOnClickListener(null);
    includeContainerView = null;
  }
}
