package com.lanvonex.mobile.components.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.tabs.TabLayout;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * On a screen 600dp wide or more (R.bool.showMiniDetails), in portrait (not full screen), the channel playing shows
 * the programme running now in the mini detail beside the player (its selected tab reads light on the dark strip), and the stand-in server's TV side ad slot for the
 * channel is loaded into the side ad container.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class, qualifiers = "sw800dp-w800dp-h1280dp-port")
public class MiniDetailTest extends ServerTest {

    @Test
    public void channelPlayingOnATabletShowsItsProgrammeAndTheSideAdBesideThePlayer() throws Exception {
        LoggedInStart.logInWithChannelsAndGuide();
        MobileActivity activity = LoggedInStart.playLive("news1");
        ViewGroup mini = activity.findViewById(R.id.main_container_top_mini);
        LoggedInStart.idleUntil("the programme in the mini detail", () -> {
            TextView title = mini.findViewById(R.id.details_title);
            return title != null && "Midday News".contentEquals(title.getText());
        });
        assertEquals(View.VISIBLE, mini.getVisibility());
        assertEquals(activity.getColor(R.color.nuance100), ((TabLayout) mini.findViewById(R.id.details_pager_tabs))
                .getTabTextColors().getColorForState(new int[] {android.R.attr.state_selected}, 0));

        // The side ad requested for the channel; the ad SDK (no ad server here) then reports it loaded.
        Object presenter = ReflectionHelpers.getField(activity, "detailsPresenter");
        LoggedInStart.idleUntil("the side ad requested", () -> ReflectionHelpers.getField(presenter, "adView") != null);
        PublisherAdView ad = ReflectionHelpers.getField(presenter, "adView");
        assertEquals("/0000/demo/tv_side", ad.getAdUnitId());
        ad.getAdListener().onAdLoaded();
        ViewGroup slot = activity.findViewById(R.id.main_container_bottom_ad);
        assertSame(ad, slot.getChildAt(0));
        assertEquals(View.VISIBLE, slot.getVisibility());

        // The start's interstitial shows: the side ad goes; closed, the side ad is requested again.
        activity.interstitialAd.getAdListener().onAdLoaded();
        assertEquals(View.GONE, slot.getVisibility());
        assertNull(ReflectionHelpers.getField(presenter, "adView"));
        activity.interstitialAd.getAdListener().onAdClosed();
        LoggedInStart.idleUntil("the side ad requested again", () -> ReflectionHelpers.getField(presenter, "adView") != null);
    }
}
