/*
 * Looks up the marquee list, the indicator row and the ad frame in the given source view, stores
 * them in a MarqueeViewHolder's fields, and clears those fields again on unbind. Each lookup fails
 * at once if its id is absent or its view has another type, so the inflated layout must contain
 * all three.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mnet.player.R;

public class MarqueeViewHolder_ViewBinding implements Unbinder {
  private MarqueeViewHolder target;

  public MarqueeViewHolder_ViewBinding(MarqueeViewHolder target, View source) {
    this.target = target;

    target.marqueeRecyclerView = Utils.findRequiredViewAsType(source, R.id.highlights_marquee, "field 'marqueeRecyclerView'", RecyclerView.class);
    target.indicators = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_indicator_container, "field 'indicators'", LinearLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_ad, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MarqueeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind call throw instead of clearing the
    // fields twice.
    this.target = null;

    target.marqueeRecyclerView = null;
    target.indicators = null;
    target.adContainer = null;
  }
}
