/*
 * ButterKnife binding for RecordingsListFragment. It assigns the recycler view, swipe layout and
 * empty-state view by id, and wires the browse-guide button to onBrowseGuideClick through a
 * debounced click listener. A missing id throws with a message naming the field or method. unbind
 * clears the fields and the listener, and throws if called twice.
 */
package com.lanvonex.mobile.components.recording.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mnet.player.R;
import com.lanvonex.mobile.views.CustomSwipeRefreshLayout;

public class RecordingsListFragment_ViewBinding implements Unbinder {
  private RecordingsListFragment target;

  private View browseGuideView;

  public RecordingsListFragment_ViewBinding(final RecordingsListFragment target, View source) {
    this.target = target;

    View view;
    target.recordingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recording_list, "field 'recordingsRecyclerView'", RecyclerView.class);
    target.recordingsSwipeLayout = Utils.findRequiredViewAsType(source, R.id.recording_swipe_container, "field 'recordingsSwipeLayout'", CustomSwipeRefreshLayout.class);
    target.recordingsEmptyStateView = Utils.findRequiredView(source, R.id.recordings_empty_view, "field 'recordingsEmptyStateView'");
    // The browse-guide button has only a click binding, with no field.
    view = Utils.findRequiredView(source, R.id.recordings_browse_guide, "method 'onBrowseGuideClick'");
    browseGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBrowseGuideClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecordingsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordingsRecyclerView = null;
    target.recordingsSwipeLayout = null;
    target.recordingsEmptyStateView = null;

    // Clears the listener so the view stops referencing the fragment.
    browseGuideView.setOnClickListener(null);
    browseGuideView = null;
  }
}
