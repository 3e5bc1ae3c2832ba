/*
 * Progress state of the login flow: it has no presenter, uses the shared default layout id, shows
 * the progress container and cannot be dismissed. It counts as persistent, which lets
 * LoginFlowPresenter.canLogin return true while it is current.
 */
package com.lanvonex.core.component.login;

import com.mnet.player.R;

import app.util2.StringResolver;

public class InProgressStateView extends BaseStateView {

    public InProgressStateView(StringResolver strings) {
        super(null, strings);
    }

    @Override
    public LoginState getState() {
        return LoginState.IN_PROGRESS;
    }

    @Override
    protected int getLayoutId() {
        return defaultLayoutId;
    }

    @Override
    public boolean isDismissible() {
        return false;
    }

    @Override
    protected int getContainerId() {
        return R.id.progress_container;
    }

    @Override
    public boolean isPersistent() {
        return true;
    }
}
