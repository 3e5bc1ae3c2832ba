/*
 * Extends the base binding with the favorites empty view and wires the empty-list button to
 * clickAllChannelsButton. unbind clears these before the base class clears its own fields.
 */
package com.lanvonex.mobile.components.channel.list;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mnet.player.R;

public class ChannelFavoriteFragment_ViewBinding extends BaseChannelListFragment_ViewBinding {
  private ChannelFavoriteFragment target;

  private View emptyFavoritesButton;

  public ChannelFavoriteFragment_ViewBinding(final ChannelFavoriteFragment target, View source) {
    super(target, source);

    this.target = target;

    target.favoritesEmpty = Utils.findRequiredView(source, R.id.favorites_empty, "field 'favoritesEmpty'");
    View view;
    view = Utils.findRequiredView(source, R.id.empty_favorites_button, "method 'clickAllChannelsButton'");
    emptyFavoritesButton = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // requests the channel list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAllChannelsButton();
      }
    });
  }

  /**
   * Each binding class keeps its own target field, so the "already cleared" check is made once
   * here and again in super.unbind.
   */
  @Override
  public void unbind() {
    ChannelFavoriteFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.favoritesEmpty = null;

    // The click listener holds the fragment, so it is removed along with the view reference.
    emptyFavoritesButton.setOnClickListener(null);
    emptyFavoritesButton = null;

    super.unbind();
  }
}
