/*
 * Assigns the title TextView and the Spinner of a SettingsSpinnerView from its inflated layout,
 * failing if either ID is missing or has the wrong type. unbind nulls both fields again.
 */
package com.lanvonex.mobile.views;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mnet.player.R;

public class SettingsSpinnerView_ViewBinding implements Unbinder {
    private SettingsSpinnerView target;

    public SettingsSpinnerView_ViewBinding(SettingsSpinnerView target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.settings_spinner_view_title, "field 'titleTextView'", TextView.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.settings_spinner_view_spinner, "field 'spinner'", Spinner.class);
    }

    @Override
    public void unbind() {
        SettingsSpinnerView target = this.target;
        // unbind may run only once, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.spinner = null;
    }
}
