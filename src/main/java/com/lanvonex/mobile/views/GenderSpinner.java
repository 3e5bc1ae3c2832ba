package com.lanvonex.mobile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner that reports a selection to its listener even when the chosen position is already
 * selected.
 */
public class GenderSpinner extends AppCompatSpinner {
    public GenderSpinner(Context context) {
        super(context);
    }

    public GenderSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenderSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelection(int position) {
        // Compared before super.setSelection, because afterwards the selected position already
        // equals the new one.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            dispatchItemSelected(position);
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Same check as in setSelection(int), taken before the selection changes.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            dispatchItemSelected(position);
        }
    }

    /**
     * Passes the current view and id; when no listener is set, nothing happens.
     */
    private void dispatchItemSelected(int position) {
        final AdapterView.OnItemSelectedListener onItemSelectedListener = getOnItemSelectedListener();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
