package com.lanvonex.mobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.Optional;

import com.mnet.player.R;

import app.base.DefaultAppConfig;
import app.fragment.BaseFragment;

import javax.inject.Inject;

/**
 * This is a base overlay fragment class.
 *
 * It uses {@link R.layout#fragment_overlay_container} as root layout
 * and inflates the layout from {getContentLayoutRes()} into R.id.include_container.
 *
 * <ul>
 * <li> An optional Toolbar R.id.overlay_toolbar gets a title and a close button;
 * its visibility comes from {isToolbarVisible()}.</li>
 * <li> An optional transparent overlay R.id.fullscreen_transparent_overlay closes
 * the overlay when clicked, see {onTransparentOverlayClicked()}.</li>
 * <li> The call-site activity needs to implement
 * {@link OverlayCloseListener}      </li>
 * </ul>
 */
public abstract class OverlayFragment extends BaseFragment {

    public interface OverlayCloseListener {
        void onClose();
    }

    private OverlayCloseListener closeListener;

    Toolbar toolbar;

    @Inject DefaultAppConfig preferences;

    protected boolean isToolbarVisible() {
        return true;
    }

    /**
     * @return a string resource for the title
     */
    public abstract int getTitleRes();

    /**
     * @return layout resource id for the main content
     */
    protected abstract int getContentLayoutRes();

    /**
     * The toolbar is optional in the layout, so this does nothing when it wasn't bound. It is
     * reapplied on each view creation, so a changed isToolbarVisible result takes effect on the
     * next view.
     */
    private void setupToolbar() {
        if (toolbar == null) {
            return;
        }

        toolbar.setVisibility(isToolbarVisible() ? View.VISIBLE : View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_dialog_close_dark);
        toolbar.setNavigationOnClickListener(v -> closeOverlay());
        toolbar.setTitle(getTitleRes());
    }

    /**
     * This method should be called when user presses the close button.
     */
    protected void closeOverlay() {
        // Null after onDetach, so a close tap after detach is ignored.
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OverlayCloseListener, or this cast throws.
        this.closeListener = (OverlayCloseListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the overlay container, and the subclass content is attached
        // under include_container. If the base returns no view, no content is inflated.
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            inflater.inflate(
                    getContentLayoutRes(),
                    (ViewGroup) rootView.findViewById(R.id.include_container),
                    true);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.closeListener = null;
    }

    /**
     * Called when the transparent overlay of the parent layout is clicked.
     */
    @Optional
    protected void onTransparentOverlayClicked() {
        closeOverlay();
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so bound views are in place. Overrides must call super, or the toolbar
        // is never set up.
        setupToolbar();
    }

    @Override
    @LayoutRes
    protected final int getLayoutResId() {
        return R.layout.fragment_overlay_container;
    }

    void doNothing() {
        // Swallows clicks on the content container so they don't reach
        // the transparent overlay behind it, which would close the overlay.
    }
}
