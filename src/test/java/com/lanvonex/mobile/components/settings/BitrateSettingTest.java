/*
 * Two tests cover the stream quality spinners of the settings overlay, whose selected positions
 * equal Bitrate ordinals. wifiSpinner opens the overlay from the drawer and uses first to dig the
 * Spinner out of the wifi row. The first test picks LOW, closes the overlay with onClose and
 * reopens it to read the stored choice. The second plays recording 9001, changes both the wifi and
 * the mobile quality, closes the overlay and checks that the new player resumes near the old
 * position.
 */
package com.lanvonex.mobile.components.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import app.player.host.ExoVideoPlayer;

import com.google.android.exoplayer2.SimpleExoPlayer;

import com.lanvonex.core.model.Bitrate;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The wifi stream quality picked on the settings overlay is stored when it closes and shown when it opens again. */
@RunWith(RobolectricTestRunner.class)
public class BitrateSettingTest extends ServerTest {

    /**
     * Each call opens the overlay again, so a second call reads a spinner built from the stored
     * setting.
     */
    private static Spinner wifiSpinner(MobileActivity activity) throws InterruptedException {
        View row = LoggedInStart.open(activity, DrawerItem.SETTINGS).getView()
                .findViewById(R.id.settings_wifi_bitrate_settingsspinner);
        return first((ViewGroup) row);
    }

    /**
     * Depth-first in child order: the first Spinner found wins, and null comes back when the group
     * holds none.
     */
    private static Spinner first(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Spinner) return (Spinner) child;
            // A subtree that holds a Spinner is searched again to return it, before any later
            // sibling is looked at.
            if (child instanceof ViewGroup && first((ViewGroup) child) != null) return first((ViewGroup) child);
        }
        return null;
    }

    @Test
    public void wifiQualityIsKeptAcrossReopening() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        Spinner wifi = wifiSpinner(activity);
        assertEquals("default wifi quality", Bitrate.HIGH.ordinal(), wifi.getSelectedItemPosition());
        wifi.setSelection(Bitrate.LOW.ordinal());
        LoggedInStart.settle();
        // Closing the overlay is what stores the selection.
        activity.onClose();
        LoggedInStart.settle();

        assertEquals(Bitrate.LOW.ordinal(), wifiSpinner(activity).getSelectedItemPosition());
    }

    /** A new quality reloads the playing recording at the place it had reached, not a pre-padding further on. */
    @Test
    @Config(shadows = CastingStart.WidevineDevice.class)
    public void aNewQualityReloadsThePlayingRecordingWhereItWas() throws Exception {
        LoggedInStart.addAacDecoder();
        LoggedInStart.logInWithChannelsAndGuide();
        MobileActivity activity = LoggedInStart.start("recording/9001");
        ExoVideoPlayer player = (ExoVideoPlayer) ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent()
                .getPlayerConfig();
        LoggedInStart.runUntil("the recording playing", player::isPlaying);
        // The current player instance is kept, so that a reload can be told apart by a different
        // instance.
        SimpleExoPlayer before = LoggedInStart.exoPlayer(player);

        // Both qualities change, so the one of the network in use does.
        View settings = LoggedInStart.open(activity, DrawerItem.SETTINGS).getView();
        // The position is read just before the change, so it is the place the reload must return
        // to.
        long position = before.getCurrentPosition();
        first((ViewGroup) settings.findViewById(R.id.settings_wifi_bitrate_settingsspinner)).setSelection(Bitrate.LOW.ordinal());
        first((ViewGroup) settings.findViewById(R.id.settings_mobile_bitrate_settingsspinner)).setSelection(Bitrate.HIGH.ordinal());
        LoggedInStart.settle();
        activity.onClose();
        LoggedInStart.runUntil("the recording reloaded", () -> LoggedInStart.exoPlayer(player) != null
                && LoggedInStart.exoPlayer(player) != before);
        // The new player starts where the old one was, not a pre-padding (60 s) ahead.
        long after = LoggedInStart.exoPlayer(player).getCurrentPosition();
        // With 60 s of pre-padding, a jump ahead fails the 30000 ms bound: 10000 then 70000
        // differs by 60000, while 10000 then 10500 passes.
        assertTrue(position + " ms, then " + after + " ms", Math.abs(after - position) < 30000);
        LoggedInStart.runUntil("the recording playing again", player::isPlaying);
    }
}
