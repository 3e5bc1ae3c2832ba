/*
 * These tests log in, start MobileActivity and check that hub pages fill with the server's
 * teasers. They cover the start page, the VOD and Highlights pages opened from the drawer, the
 * marquee's play sign and how the VOD teasers' pictures are sized. Teasers load after the first
 * layout, so each test waits with repeated settle calls or LoggedInStart.runUntil before it
 * asserts.
 */
package com.lanvonex.mobile.features.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import com.lanvonex.core.player.types.LiveStreamPlayable;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.components.recording.RecordingRowActionsTest;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.mnet.player.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Hub pages show the server's teaser collections with their teasers. */
@RunWith(RobolectricTestRunner.class)
public class HubScreensTest extends ServerTest {

    @Test
    public void startShowsTheHighlightsHubWithTheStartPagesTeasers() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom);
        // With no deep link, the page the activity lands on is a HubFragment2.
        assertTrue(screen instanceof HubFragment2);
        // The start page's first row is the "On now" marquee: the programme running now on the first channel.
        for (int i = 0; i < 20 && !LoggedInStart.texts(screen.getView()).contains("Midday News"); i++) {
            LoggedInStart.settle();
        }
        String texts = LoggedInStart.texts(screen.getView());
        // The message is the page's full text, so a missing teaser shows what loaded instead.
        assertTrue(texts, texts.contains("Midday News"));
    }

    /**
     * Returns null while no player fragment is attached. Pollers can then call it over and over,
     * before and during playback, without a NullPointerException.
     */
    private static WatchManager watch(MobileActivity activity) {
        MobilePlayerFragment player = (MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player");
        return player == null ? null : player.watchManager;
    }

    /** The marquee's play sign lies inside its details area: a tap on it plays the programme, not its details. */
    @Test
    @Config(shadows = CastingStart.WidevineDevice.class)
    public void tappingTheMarqueesPlaySignPlaysTheProgramme() throws Exception {
        // The media router reset, the login and the channel sync all happen before the activity
        // starts, so the started activity sees their results.
        CastingStart.freshMediaRouter();
        LoggedInStart.logIn();
        RecordingRowActionsTest.syncChannels();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom);
        LoggedInStart.runUntil("the marquee", () -> LoggedInStart.texts(screen.getView()).contains("Midday News"));
        // The play sign is found by its text, the ic_z_play string the view shows.
        LoggedInStart.tap(screen.getView(), activity.getString(R.string.ic_z_play));
        // The wait ends only once the player fragment exists and holds a LiveStreamPlayable.
        // Stopping playback and settling afterwards leaves nothing playing.
        LoggedInStart.runUntil("the programme playing", () -> watch(activity) != null && watch(activity).getPlayable() instanceof LiveStreamPlayable);
        watch(activity).stopPlayback();
        LoggedInStart.settle();
    }

    /**
     * The start page's VOD movie teaser has a picture box at its top, of its neighbours' size, in line with theirs;
     * the VOD series teaser has its picture box too.
     */
    @Test
    public void vodTeasersPicturesLineUpWithTheirNeighbours() throws InterruptedException {
        LoggedInStart.logIn();
        View screen = LoggedInStart.start(null).getSupportFragmentManager().findFragmentById(R.id.main_container_bottom).getView();
        // The row loads asynchronously, so up to 20 settle rounds wait for the film's title to
        // appear.
        for (int i = 0; i < 20 && LoggedInStart.find(screen, "The Demo Film") == null; i++) {
            LoggedInStart.settle();
        }
        // Going up three parents leads from the title's text view to the carousel row's
        // RecyclerView. This depends on how deeply the teaser layout is nested.
        RecyclerView row = (RecyclerView) LoggedInStart.find(screen, "The Demo Film").getParent().getParent().getParent();
        // RecyclerView only lays out items near the visible area, so scrolling to position 3 makes
        // the movie teaser's views exist before they are looked up.
        row.scrollToPosition(3);
        LoggedInStart.settle();
        SimpleDraweeView poster = ((View) LoggedInStart.find(screen, "Subscription Movie").getParent()).findViewById(R.id.moviePoster);
        // A top of 0 puts the poster at the very top of its teaser. Its height must equal the
        // carousel image height, the size its neighbours use.
        assertEquals(0, poster.getTop());
        assertEquals(screen.getResources().getDimensionPixelSize(R.dimen.mobile_carrousel_image_height), poster.getHeight());
        // Tests load no pictures, so the placeholder is what shows that the picture box is set up.
        assertTrue(poster.getHierarchy().hasPlaceholderImage());

        // Position 5 is scrolled in the same way so the series teaser gets laid out.
        row.scrollToPosition(5);
        LoggedInStart.settle();
        SimpleDraweeView picture = ((View) LoggedInStart.find(screen, "Demo Series").getParent()).findViewById(R.id.seriesImage);
        // Comparing with the movie poster's height makes the two kinds of teaser line up.
        assertEquals(poster.getHeight(), picture.getHeight());
        assertTrue(picture.getHierarchy().hasPlaceholderImage());
    }

    @Test
    public void vodFromTheDrawerShowsTheVodPagesTeasers() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        // open returns the fragment it put in place, so no separate lookup is needed.
        Fragment screen = LoggedInStart.open(activity, DrawerItem.VOD);
        assertTrue(screen instanceof HubFragment2);
        String texts = LoggedInStart.texts(screen.getView());
        assertTrue(texts, texts.contains("The Demo Film"));
    }

    /** A session the server forgot (code 3) is renewed by the page load, whose retries then fill Highlights again. */
    @Test
    public void highlightsFillAgainAfterTheServerForgetsTheSession() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        // The server forgets the session after startup and before Highlights opens, so the page's
        // first request meets a session the server no longer knows.
        ProgramStart.server().forgetSessions();
        Fragment screen = LoggedInStart.open(activity, DrawerItem.HIGHLIGHTS);
        // The first lambda gives the page's current texts as the description of the wait. The
        // second ends the wait once the programme shows.
        LoggedInStart.runUntil(() -> LoggedInStart.texts(screen.getView()),
                () -> LoggedInStart.texts(screen.getView()).contains("Midday News"));
    }
}
