/*
 * Wires six views of a MobilePlayerView to the views found by ID in a source layout and clears
 * them again on unbind. The constructor looks up each view with Utils.findRequiredViewAsType,
 * which fails when an ID is absent or the view has another type. unbind nulls the same six fields
 * and may run only once, because the stored target is dropped on the first call.
 */
package com.lanvonex.mobile.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mnet.player.R;
import com.lanvonex.core.views.VpView;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerView;
import com.lanvonex.mobile.views.zapping.viewpager.ZappingViewPager;

public class MobilePlayerView_ViewBinding implements Unbinder {
    private MobilePlayerView target;

    /**
     * The source must already contain every listed ID. Each lookup is independent of the others,
     * so the order of these assignments does not matter.
     */
    public MobilePlayerView_ViewBinding(MobilePlayerView target, View source) {
        this.target = target;

        target.mobileVideoControllerView = Utils.findRequiredViewAsType(source, R.id.fragment_vp_controllers, "field 'mobileVideoControllerView'", MobileVideoControllerView.class);
        target.videoPlayerView = Utils.findRequiredViewAsType(source, R.id.fragment_vp_video, "field 'videoPlayerView'", VpView.class);
        target.fragmentRootLayout = Utils.findRequiredViewAsType(source, R.id.fragment_root, "field 'fragmentRootLayout'", ConstraintLayout.class);
        target.videoPlayerAnchor = Utils.findRequiredViewAsType(source, R.id.fragment_vp_root, "field 'videoPlayerAnchor'", RelativeLayout.class);
        target.brandingDayAdContainer = Utils.findRequiredViewAsType(source, R.id.fragment_vp_branding_day_ad_container, "field 'brandingDayAdContainer'", FrameLayout.class);
        target.zapViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_vp_viewpager, "field 'zapViewPager'", ZappingViewPager.class);
    }

    @Override
    public void unbind() {
        MobilePlayerView target = this.target;
        // A second unbind call reaches this throw, because the first call set target to null
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops every view reference that binding gave the target.
        target.mobileVideoControllerView = null;
        target.videoPlayerView = null;
        target.fragmentRootLayout = null;
        target.videoPlayerAnchor = null;
        target.brandingDayAdContainer = null;
        target.zapViewPager = null;
    }
}
