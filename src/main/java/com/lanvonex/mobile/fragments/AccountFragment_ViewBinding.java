/*
 * Connects AccountFragment to its layout. The constructor finds each view by id and writes it into
 * the fragment's fields, and it attaches a click on the logout button that calls openLogoutDialog.
 * The required lookups fail when their view is missing, while the toolbar is optional and can end
 * up null. unbind clears those fields and the listener, then hands off to the parent binding; a
 * second unbind throws IllegalStateException.
 */
package com.lanvonex.mobile.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mnet.player.R;

/**
 * Binds the views and the logout click on construction. unbind() undoes the binding exactly once.
 */
public class AccountFragment_ViewBinding extends OverlayFragment_ViewBinding {
    private AccountFragment target;

    private View logoutButton;

    public AccountFragment_ViewBinding(final AccountFragment target, View source) {
        // The parent binds its own fields first.
        super(target, source);
        this.target = target;

        target.mTextSubscriptionsHeader = Utils.findRequiredViewAsType(source, R.id.account_subscriptions_header, "field 'mTextSubscriptionsHeader'", TextView.class);
        target.mLayoutAccountInfo = Utils.findRequiredViewAsType(source, R.id.layout_account_info, "field 'mLayoutAccountInfo'", LinearLayout.class);
        target.mLayoutSubscriptions = Utils.findRequiredViewAsType(source, R.id.account_subscriptions_container, "field 'mLayoutSubscriptions'", LinearLayout.class);
        target.mLayoutProgressBar = Utils.findRequiredViewAsType(source, R.id.layout_progress_bar, "field 'mLayoutProgressBar'", LinearLayout.class);
        target.mAccountEmail = Utils.findRequiredViewAsType(source, R.id.account_email, "field 'mAccountEmail'", TextView.class);
        // Optional, so a layout without this toolbar leaves mToolbar null instead of failing.
        target.mToolbar = Utils.findOptionalViewAsType(source, R.id.overlay_toolbar, "field 'mToolbar'", Toolbar.class);
        View view = Utils.findRequiredView(source, R.id.account_logout_button, "method 'openLogoutDialog'");
        logoutButton = view;
        // The debouncing listener drops clicks that come in quick succession, so a double tap
        // doesn't open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openLogoutDialog();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy keeps the fragment in reach after the field is nulled, which marks the
        // binding as cleared.
        AccountFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTextSubscriptionsHeader = null;
            target.mLayoutAccountInfo = null;
            target.mLayoutSubscriptions = null;
            target.mLayoutProgressBar = null;
            target.mAccountEmail = null;
            target.mToolbar = null;
            // Removing the listener drops the anonymous class's hold on the fragment.
            logoutButton.setOnClickListener(null);
            logoutButton = null;
            super.unbind();
        }
    }
}
