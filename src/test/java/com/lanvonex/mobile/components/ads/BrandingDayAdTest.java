/*
 * Checks that playing a live channel in portrait on a phone fills the branding-day container
 * beside the player with an ad view for the server's branding slot. Channels are first fetched
 * into the app's repository by running the channel update use case to completion. The activity is
 * then started on the channel's deep link. The test waits until the player's playable is that
 * channel, then waits again until the container holds a view, and finally reads that view's ad
 * unit.
 */
package com.lanvonex.mobile.components.ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;

import app.di.providers.AppComponent;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lanvonex.core.component.channel.ChannelProviderWrapper;
import com.lanvonex.core.component.channel.ChannelsUpdateUseCase;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The branding-day ad beside the player: on a phone in portrait (R.bool.branding_day_portrait), not casting and not
 * in full screen, a channel that plays without a timeshift registration (the stand-in's movies1) gets the stand-in
 * server's branding_day ad slot loaded into the player's ad slot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class BrandingDayAdTest extends ServerTest {

    @Test
    public void playingChannelGetsTheBrandingDayAdBesideThePlayer() throws Exception {
        LoggedInStart.logIn();
        Context context = RuntimeEnvironment.getApplication();
        AppComponent g = ((MobileApp) context).getAppComponent();
        // The use case is built from the app component's own factory, repository and stream URL
        // provider, so the channels it fetches are stored where the rest of the app reads them.
        ChannelsUpdateUseCase channels = new ChannelsUpdateUseCase(new ChannelProviderWrapper(context),
                g.getServiceFactory(), g.getChannelRepository(), g.getStreamUrlProvider());
        // runBlocking runs the suspending execute to its end on this thread, so the channels are
        // stored before the activity starts.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> channels.execute(null, cont));

        MobileActivity activity = LoggedInStart.start("live/movies1");
        MobilePlayerFragment player = (MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player");
        // The playable can still be null before playback begins, so it is null-checked before its
        // channel id is read; runUntil polls this condition under the given label.
        LoggedInStart.runUntil("playing movies1", () -> player.watchManager.getPlayable() != null
                && "movies1".equals(player.watchManager.getPlayable().getChannelId()));
        ViewGroup slot = activity.findViewById(R.id.fragment_vp_branding_day_ad_container);
        // The ad view is added some time after play starts, so a second wait is needed; reading
        // the slot at once could find it empty.
        LoggedInStart.runUntil("an ad in the slot", () -> slot.getChildCount() > 0);
        // The cast assumes the first child is a PublisherAdView; a child of any other type fails
        // with ClassCastException instead of an assertion message.
        assertEquals("/0000/demo/branding", ((PublisherAdView) slot.getChildAt(0)).getAdUnitId());
    }
}
