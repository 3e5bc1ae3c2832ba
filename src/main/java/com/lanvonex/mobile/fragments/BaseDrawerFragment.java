/*
 * Base for fragments opened from a navigation drawer. Subclasses supply their drawer entry and
 * title resource, and the attaching context is told about every resume through Callback.
 */
package com.lanvonex.mobile.fragments;

import android.content.Context;

import app.fragment.BaseFragment;

import com.lanvonex.mobile.models.DrawerItem;

public abstract class BaseDrawerFragment extends BaseFragment {

    private Callback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the attaching context to implement Callback; otherwise attaching fails
        // with ClassCastException.
        callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the notification when onDetach has already cleared the callback.
        if (callback != null) {
            callback.onResumed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    abstract public DrawerItem getDrawerItem();

    abstract public int getTitleResId();

    public boolean isSearchEnabled() {
        return false;
    }

    public boolean isToolbarEnabled() {
        return false;
    }

    public interface Callback {
        void onResumed();
    }
}
