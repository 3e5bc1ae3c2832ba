/*
 * ButterKnife binding that fills RecordingViewHolder's view fields from a row view and wires its
 * two click targets. The constructor looks up each id and fails with an IllegalStateException
 * naming the field or method when an id is missing from the layout. The root and the overflow
 * container get debounced listeners that call onRootClicked and onOverFlowMenuClicked. unbind
 * reverses all of this and may run only once.
 */
package com.lanvonex.mobile.components.recording.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mnet.player.R;

public class RecordingViewHolder_ViewBinding implements Unbinder {
  private RecordingViewHolder target;

  /**
   * Kept only so unbind can clear the listeners set here.
   */
  private View rootView;

  private View overflowMenuView;

  public RecordingViewHolder_ViewBinding(final RecordingViewHolder target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.list_item_recording_root, "field 'root' and method 'onRootClicked'");
    target.root = view;
    rootView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootClicked();
      }
    });
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.list_item_recording_thumbnail, "field 'thumbnail'", SimpleDraweeView.class);
    target.lockIcon = Utils.findRequiredViewAsType(source, R.id.list_item_recordings_lock_icon, "field 'lockIcon'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.list_item_recording_title, "field 'titleTextView'", TextView.class);
    target.episodeTitleTextView = Utils.findRequiredViewAsType(source, R.id.list_item_recording_episode_title, "field 'episodeTitleTextView'", TextView.class);
    target.recordingStatusTextView = Utils.findRequiredViewAsType(source, R.id.list_item_recording_status_textview, "field 'recordingStatusTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.list_item_recording_progress, "field 'progressBar'", ProgressBar.class);
    target.recordingIconTextView = Utils.findRequiredViewAsType(source, R.id.list_item_recording_icon_textview, "field 'recordingIconTextView'", TextView.class);
    // Bound as a plain View, since the holder only toggles its visibility.
    target.expirationIconView = Utils.findRequiredView(source, R.id.recording_expiration_icon_textview, "field 'expirationIconView'");
    target.expirationStatusTextView = Utils.findRequiredViewAsType(source, R.id.recording_expiration_status_textview, "field 'expirationStatusTextView'", TextView.class);
    // The overflow container is bound for its click only; the holder keeps no field for it.
    view = Utils.findRequiredView(source, R.id.list_item_recordings_overflow_menu_container, "method 'onOverFlowMenuClicked'");
    overflowMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOverFlowMenuClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RecordingViewHolder target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the holder and its views.
    target.root = null;
    target.thumbnail = null;
    target.lockIcon = null;
    target.titleTextView = null;
    target.episodeTitleTextView = null;
    target.recordingStatusTextView = null;
    target.progressBar = null;
    target.recordingIconTextView = null;
    target.expirationIconView = null;
    target.expirationStatusTextView = null;

    rootView.setOnClickListener(null);
    rootView = null;
    overflowMenuView.setOnClickListener(null);
    overflowMenuView = null;
  }
}
