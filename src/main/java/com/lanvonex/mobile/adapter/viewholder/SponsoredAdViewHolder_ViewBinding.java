/*
 * Binds the single ad container view from the source view into a SponsoredAdViewHolder and nulls
 * it on unbind. The lookup fails if the id is missing or the view is not a ViewGroup.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mnet.player.R;

public class SponsoredAdViewHolder_ViewBinding implements Unbinder {
  private SponsoredAdViewHolder target;

  public SponsoredAdViewHolder_ViewBinding(SponsoredAdViewHolder target, View source) {
    this.target = target;

    target.adContainer = Utils.findRequiredViewAsType(source, R.id.hightlights_carrousel_item_container, "field 'adContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SponsoredAdViewHolder target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adContainer = null;
  }
}
