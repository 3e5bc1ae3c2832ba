/*
 * Base for one screen state of the login flow. A subclass names its layout, container and state.
 * This class binds the subclass's annotated fields with ButterKnife, attaches it to an optional
 * presenter and shows or hides the container it finds.
 */
package com.lanvonex.core.component.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.mvp.BaseScreen;
import app.util2.StringResolver;

public abstract class BaseStateView<ViewPresenter extends BaseScreen> {

    public static int defaultLayoutId = -1;
    protected final ViewPresenter presenter;
    protected final StringResolver strings;
    private View view;
    private Unbinder unbinder;

    public BaseStateView(ViewPresenter presenter, StringResolver strings) {
        this.presenter = presenter;
        this.strings = strings;
    }

    /**
     * Order matters: fields are bound first, then the presenter receives this view, and only then
     * is the container looked up. Until a container is found, show and hide do nothing.
     */
    public void bind(View view) {
        unbinder = ButterKnife.bind(this, view);
        if (presenter != null) {
            presenter.setView(this);
        }

        this.view = view.findViewById(getContainerId());
    }

    protected abstract int getLayoutId();

    protected abstract int getContainerId();

    protected abstract boolean isPersistent();

    public abstract LoginState getState();

    public ViewPresenter getPresenter() {
        return presenter;
    }

    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Can be called twice: the unbinder is nulled after its first use, and dropping the container
     * turns later show and hide calls into no-ops.
     */
    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        if (presenter != null) {
            presenter.detachView();
        }

        view = null;
    }

    public abstract boolean isDismissible();


    public enum LoginState {
        LOGIN, REGISTER, FORGOT_PASSWORD, IN_PROGRESS
    }
}
