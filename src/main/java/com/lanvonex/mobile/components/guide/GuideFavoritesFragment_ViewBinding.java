/*
 * Binds the favorites fragment's empty view and empty-state button on top of the base guide
 * bindings, and clears them again in unbind.
 */
package com.lanvonex.mobile.components.guide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mnet.player.R;

public class GuideFavoritesFragment_ViewBinding extends GuideFragment_ViewBinding {
  private GuideFavoritesFragment target;

  private View emptyFavoritesButtonView;

  public GuideFavoritesFragment_ViewBinding(final GuideFavoritesFragment target, View source) {
    // The base bindings run first, so the spinner, web view, container and progress fields are set
    // before the subclass fields.
    super(target, source);

    this.target = target;

    target.favoritesEmptyView = Utils.findRequiredView(source, R.id.favorites_empty, "field 'favoritesEmptyView'");
    emptyFavoritesButtonView = Utils.findRequiredView(source, R.id.empty_favorites_button, "method 'clickAllChannelsButton'");
    // Butterknife's debouncing listener ignores rapid repeat clicks before forwarding to the
    // fragment.
    emptyFavoritesButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickAllChannelsButton();
      }
    });
  }

  @Override
  public void unbind() {
    GuideFavoritesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoritesEmptyView = null;

    // The listener is removed before the field is dropped; a second unbind call throws before
    // reaching here.
    emptyFavoritesButtonView.setOnClickListener(null);
    emptyFavoritesButtonView = null;

    super.unbind();
  }
}
