/*
 * Binds LoginFragment's optional toolbar and overlay view and sets its isTablet flag from the
 * tablet_ui bool resource. unbind clears the two view fields and may run only once, while isTablet
 * keeps its value.
 */
package com.lanvonex.mobile.components.login;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mnet.player.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        // Optional lookups give null when the id is absent, which is why LoginFragment checks both
        // toolbar and overlayView for null.
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.overlay_toolbar, "field 'toolbar'", Toolbar.class);
        target.overlayView = source.findViewById(R.id.fullscreen_transparent_overlay);

        final Resources resources = source.getContext().getResources();

        // The same tablet_ui resource decides OnboardingActivity's orientation, so both stay
        // consistent.
        target.isTablet = resources.getBoolean(R.bool.tablet_ui);
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // Clearing target first makes a repeated unbind call throw instead of acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.overlayView = null;
    }
}
