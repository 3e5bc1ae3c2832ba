/*
 * Links a BottomSheetItem's icon and text fields to views found by ID in the given view, and
 * clears them again on unbind.
 */
package com.lanvonex.mobile.components.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mnet.player.R;

public class BottomSheetItem_ViewBinding implements Unbinder {
    private BottomSheetItem target;

    public BottomSheetItem_ViewBinding(BottomSheetItem bottomSheetItem, View view) {
        this.target = bottomSheetItem;
        // Fails straight away if either view is missing from the layout or is not a TextView.
        bottomSheetItem.icon = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.bottom_sheet_item_icon, "field 'icon'", TextView.class);
        bottomSheetItem.text = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.bottom_sheet_item_text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        BottomSheetItem bottomSheetItem = this.target;
        if (bottomSheetItem == null) {
            // A second unbind finds target already null and throws, so each binding can be
            // released only once.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        bottomSheetItem.icon = null;
        bottomSheetItem.text = null;
    }
}
