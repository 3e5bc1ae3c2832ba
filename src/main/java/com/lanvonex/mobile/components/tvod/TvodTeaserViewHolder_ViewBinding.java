/*
 * Looks up the five carousel item views by id into the view holder's fields and nulls them on
 * unbind. Butterknife's findRequiredViewAsType fails when an id is missing or the view has another
 * type.
 */
package com.lanvonex.mobile.components.tvod;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mnet.player.R;

public class TvodTeaserViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding was already released.
   */
  private TvodTeaserViewHolder viewHolder;

  public TvodTeaserViewHolder_ViewBinding(TvodTeaserViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    viewHolder.container = Utils.findRequiredViewAsType(source, R.id.carrousel_item_container, "field 'container'", LinearLayout.class);
    viewHolder.title = Utils.findRequiredViewAsType(source, R.id.carrousel_item_title, "field 'title'", TextView.class);
    viewHolder.image = Utils.findRequiredViewAsType(source, R.id.carrousel_item_image, "field 'image'", SimpleDraweeView.class);
    viewHolder.play = Utils.findRequiredViewAsType(source, R.id.carrousel_item_play, "field 'play'", TextView.class);
    viewHolder.timeRemaining = Utils.findRequiredViewAsType(source, R.id.carrousel_item_time_remaining, "field 'timeRemaining'", TextView.class);
  }

  @Override
  public void unbind() {
    TvodTeaserViewHolder viewHolder = this.viewHolder;
    // A second unbind throws IllegalStateException rather than doing nothing.
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    viewHolder.container = null;
    viewHolder.title = null;
    viewHolder.image = null;
    viewHolder.play = null;
    viewHolder.timeRemaining = null;
  }
}
