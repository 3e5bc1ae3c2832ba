/*
 * Looks up the title TextView and the Switch of a SettingsSwitchView by ID and assigns them to its
 * fields. unbind clears both fields again.
 */
package com.lanvonex.mobile.views;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mnet.player.R;

public class SettingsSwitchView_ViewBinding implements Unbinder {
    private SettingsSwitchView target;

    public SettingsSwitchView_ViewBinding(SettingsSwitchView target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
        target.aSwitch = Utils.findRequiredViewAsType(source, R.id.settings_switch, "field 'aSwitch'", Switch.class);
    }

    @Override
    public void unbind() {
        SettingsSwitchView target = this.target;
        // Throws on a second unbind, because the first one drops the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.aSwitch = null;
    }
}
