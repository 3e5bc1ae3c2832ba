/*
 * Adapter type for RecordingInfo items that creates RecordingViewHolders through an injected
 * provider and gives each new holder the current item listener.
 */
package com.lanvonex.mobile.components.recording.list;

import com.lanvonex.core.model.RecordingInfo;

import app.adapter.AdapterType;

import javax.inject.Provider;

public class RecordingsListAdapter extends AdapterType<RecordingInfo, RecordingViewHolder> {
    private RecordingViewHolder.RecordingItemListener listener;

    RecordingsListAdapter(Provider<RecordingViewHolder> recordingViewHolderProvider) {
        super(recordingViewHolderProvider);
    }

    public void setListener(RecordingViewHolder.RecordingItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecordingViewHolder createViewHolder() {
        RecordingViewHolder holder = super.createViewHolder();
        // A holder gets whatever listener is set when it is created, so setListener must run
        // before the first holder is made; RecordingsListFragment.onCreate does this before
        // registering the type.
        holder.setListener(listener);
        return holder;
    }
}
