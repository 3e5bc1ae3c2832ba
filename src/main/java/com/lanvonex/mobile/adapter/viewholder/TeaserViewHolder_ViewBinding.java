/*
 * Looks up each view field of a TeaserViewHolder by resource id in the inflated layout and assigns
 * it. A missing view, or one of the wrong type, makes the lookup fail at once. The more-info view
 * also gets a debouncing click listener that calls onMoreInfoClick. unbind reverses all of this:
 * it nulls every view field, removes that listener and drops its own references, and it may run
 * only once per binding.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mnet.player.R;
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView;

public class TeaserViewHolder_ViewBinding implements Unbinder {
  private TeaserViewHolder target;

  /**
   * Kept so unbind can remove the click listener after the holder's field has already been
   * cleared.
   */
  private View moreInfoView;

  public TeaserViewHolder_ViewBinding(TeaserViewHolder target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws when the id is absent or the view is not of the given
    // class; the quoted text names the field in that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'container'", CardView.class);
    target.imageDraweeView = Utils.findRequiredViewAsType(source, R.id.itemImageView, "field 'imageDraweeView'", SimpleDraweeView.class);
    target.logoDraweeView = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoDraweeView'", SimpleDraweeView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.itemSubtitle, "field 'subtitleTextView'", TextView.class);
    // Looked up as a plain View first and cast separately, because the same view also needs the
    // click listener below. The message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.moreInfoTextView, "field 'moreInfoTextView' and method 'onMoreInfoClick'");
    target.moreInfoTextView = Utils.castView(view, R.id.moreInfoTextView, "field 'moreInfoTextView'", TextView.class);
    moreInfoView = view;
    // The debouncing listener drops a click that comes while it is still disabled after the
    // previous one, so a double tap opens only one bottom sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreInfoClick();
      }
    });
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.itemTimeTextView, "field 'timeTextView'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.itemProgressBar, "field 'progress'", ProgressBar.class);
    target.primaryButton = Utils.findRequiredViewAsType(source, R.id.itemPlayButtonTextView, "field 'primaryButton'", TextView.class);
    target.listButton = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'listButton'", TextView.class);
    target.recordButton = Utils.findRequiredViewAsType(source, R.id.item_record, "field 'recordButton'", TextView.class);
    // imageContainer and lowerCard are plain Views, so no cast is needed.
    target.imageContainer = Utils.findRequiredView(source, R.id.image_container, "field 'imageContainer'");
    target.lowerCard = Utils.findRequiredView(source, R.id.itemLowerCardContainer, "field 'lowerCard'");
    target.recordingStatusLiveIconTextView = Utils.findRequiredViewAsType(source, R.id.recordingStatusLiveIconTextView, "field 'recordingStatusLiveIconTextView'", RecordingStatusLiveIconTextView.class);
  }

  @Override
  public void unbind() {
    TeaserViewHolder target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing a
    // holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.imageDraweeView = null;
    target.logoDraweeView = null;
    target.titleTextView = null;
    target.subtitleTextView = null;
    target.moreInfoTextView = null;
    target.timeTextView = null;
    target.progress = null;
    target.primaryButton = null;
    target.listButton = null;
    target.recordButton = null;
    target.imageContainer = null;
    target.lowerCard = null;
    target.recordingStatusLiveIconTextView = null;

    // Uses the saved reference because target.moreInfoTextView was already set to null above.
    moreInfoView.setOnClickListener(null);
    moreInfoView = null;
  }
}
