/*
 * Generated view binder for MarqueeItemViewHolder that assigns each view field from the inflated
 * layout by id. The constructor looks up every view as required, and Butter Knife's Utils throws
 * when one is absent or of the wrong type. unbind nulls the same fields and can run only once.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mnet.player.R;
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView;

public class MarqueeItemViewHolder_ViewBinding implements Unbinder {
  private MarqueeItemViewHolder target;

  /**
   * Binding happens in the constructor, so the holder's view fields are set as soon as this object
   * exists. The quoted field names appear only in the error message for a failed lookup.
   */
  public MarqueeItemViewHolder_ViewBinding(MarqueeItemViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_item_container, "field 'container'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_item_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_item_subtitle, "field 'subtitle'", TextView.class);
    target.extraInfo = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_item_extra_info, "field 'extraInfo'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_item_time, "field 'time'", TextView.class);
    // info and metadataContainer are plain Views, so no type check is made beyond existence.
    target.info = Utils.findRequiredView(source, R.id.highlights_marquee_item_info, "field 'info'");
    target.image = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_item_image, "field 'image'", SimpleDraweeView.class);
    target.recordOptionsButtonTextView = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_item_record, "field 'recordOptionsButtonTextView'", TextView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_item_play, "field 'play'", TextView.class);
    target.recordingStatusLiveIconTextView = Utils.findRequiredViewAsType(source, R.id.recordingStatusLiveIconTextView, "field 'recordingStatusLiveIconTextView'", RecordingStatusLiveIconTextView.class);
    target.metadataContainer = Utils.findRequiredView(source, R.id.highlights_marquee_item_metadata_container, "field 'metadataContainer'");
  }

  @Override
  public void unbind() {
    MarqueeItemViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling a holder's
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.title = null;
    target.subtitle = null;
    target.extraInfo = null;
    target.time = null;
    target.info = null;
    target.image = null;
    target.recordOptionsButtonTextView = null;
    target.play = null;
    target.recordingStatusLiveIconTextView = null;
    target.metadataContainer = null;
  }
}
