/*
 * Holds the live-preview tab screen, which offers an all-channels tab and a favorites tab, each
 * showing a LivePreviewFragment. It reports Tracking.Screen.preview, maps to the LIVE_PREVIEW
 * drawer entry and has the live_preview title.
 */
package com.lanvonex.mobile.components.livepreview;

import com.mnet.player.R;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.components.common.PlayerTabFragment;
import com.lanvonex.mobile.components.common.tabs.TabItem;
import com.lanvonex.mobile.models.DrawerItem;

import app.di.component.MainComponent;

import java.util.Arrays;
import java.util.List;

public class LivePreviewScreen extends PlayerTabFragment {

    /**
     * A public no-argument constructor lets the framework re-create the fragment on its own.
     */
    public LivePreviewScreen() {

    }

    public static LivePreviewScreen newInstance() {
        return new LivePreviewScreen();
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.preview;
    }

    @Override
    public DrawerItem getDrawerItem() {
        return DrawerItem.LIVE_PREVIEW;
    }

    @Override
    protected void onHubContentTypeSelected(MainComponent component) {
        component.inject(this);
    }

    @Override
    protected List<TabItem> createTabs() {
        // The tab order is fixed: first the all-channels tab (favorites false), then the favorites
        // tab (favorites true).
        return Arrays.asList(
                LivePreviewFragment.createScreenItem(R.string.all_channels, false),
                LivePreviewFragment.createScreenItem(R.string.favorites, true)
        );
    }

    @Override
    public int getTitleResId() {
        return R.string.live_preview;
    }
}
