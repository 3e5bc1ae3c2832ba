/*
 * Dagger factory that makes a new RecordingsListAdapter on every get, passing the view-holder
 * provider through create.
 */
package com.lanvonex.mobile.components.recording.list;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingsListAdapter_Factory implements Factory<RecordingsListAdapter> {
  private final Provider<RecordingViewHolder> viewHolderProvider;

  public RecordingsListAdapter_Factory(Provider<RecordingViewHolder> viewHolderProvider) {
    this.viewHolderProvider = viewHolderProvider;
  }

  @Override
  public RecordingsListAdapter get() {
    // Delegates to create so both paths build the adapter the same way.
    return create(viewHolderProvider);
  }

  public static RecordingsListAdapter create(
      Provider<RecordingViewHolder> viewHolderProvider) {
    return new RecordingsListAdapter(viewHolderProvider);
  }
}
