/*
 * Binds LivePreviewFragment's views from the inflated layout with Butter Knife and wires the
 * empty-favorites button to clickAllChannelsButton. The constructor looks up the grid, the
 * empty-state view and the button. unbind clears the fragment's view fields and the button's
 * listener, and may run only once per binding.
 */
package com.lanvonex.mobile.components.livepreview;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;

import com.mnet.player.R;

public class LivePreviewFragment_ViewBinding implements Unbinder {
    private LivePreviewFragment target;

    /**
     * Kept so unbind can remove the click listener from the button after the fragment's own fields
     * are cleared.
     */
    private View emptyFavoritesButton;

    public LivePreviewFragment_ViewBinding(final LivePreviewFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if the id is absent from the layout,
        // so all three views must exist in it.
        target.gridView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.channels_gridview, "field 'gridView'", GridView.class);
        target.favoritesEmpty = butterknife.internal.Utils.findRequiredView(source, R.id.favorites_empty, "field 'favoritesEmpty'");
        view = butterknife.internal.Utils.findRequiredView(source, R.id.empty_favorites_button, "method 'clickAllChannelsButton'");
        emptyFavoritesButton = view;
        // The debouncing listener drops clicks that arrive in quick succession, so one tap
        // requests the channel list once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAllChannelsButton();
            }
        });
    }

    @Override
    public void unbind() {
        LivePreviewFragment target = this.target;
        // Clearing target first makes a second unbind call fail fast instead of touching a
        // fragment that is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.favoritesEmpty = null;

        emptyFavoritesButton.setOnClickListener(null);
        emptyFavoritesButton = null;
    }
}
