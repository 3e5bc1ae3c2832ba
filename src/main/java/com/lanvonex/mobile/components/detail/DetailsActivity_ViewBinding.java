/*
 * Binds DetailsActivity's optional coordinator layout: when the layout has
 * details_coordinator_layout, a debounced click on it calls the activity's goBack method, and
 * unbind removes that listener. Without that view no listener is set and unbind only clears the
 * target.
 */
package com.lanvonex.mobile.components.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.mnet.player.R;

public final class DetailsActivity_ViewBinding implements Unbinder {
    private DetailsActivity target;
    private View viewCoordinatorLayout;

    public DetailsActivity_ViewBinding(DetailsActivity target, View source) {
        this.target = target;

        View view = source.findViewById(R.id.details_coordinator_layout);
        if (view != null) {
            this.viewCoordinatorLayout = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.goBack$app_mnetUiMobileAppRelease();
                }
            });
        }
    }

    @Override
    public void unbind() {
        // unbind may run once only; a second call finds target null and throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        if (viewCoordinatorLayout != null) {
            viewCoordinatorLayout.setOnClickListener(null);
            viewCoordinatorLayout = null;
        }
    }
}
