/*
 * Tab fragment in which page 1 means favorites only. The page choice and the setting in
 * AppSettings are kept in step in both directions.
 */
package com.lanvonex.mobile.components.common;

import android.os.Bundle;
import android.view.View;

import app.base.AppSettings;

public abstract class PlayerTabFragment extends TabFragment {

    /**
     * Must be injected before onViewCreated runs, because that method reads it.
     */
    AppSettings playbackController;

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores the favorites page when the setting is on; otherwise the pager's default page
        // stays selected.
        if (playbackController.isShowOnlyFavorites()) {
            selectPage(1);
        }
    }

    @Override public void onPageSelected(int position) {
        // Any page other than 1 turns favorites-only off.
        boolean showFavoritesOnly = position == 1;
        playbackController.setShowOnlyFavorites(showFavoritesOnly);
    }
}
