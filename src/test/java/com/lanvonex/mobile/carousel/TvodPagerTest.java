package com.lanvonex.mobile.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mnet.player.R;

import java.time.Duration;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.fragments.HubFragment;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StandInServer;

/** The TVOD screen's pager: the all-movies hub and the user's rentals. */
@RunWith(RobolectricTestRunner.class)
public class TvodPagerTest extends ServerTest {

    @Test
    public void allMoviesTabShowsTheVodPagesFilmsLoggedIn() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment tvod = LoggedInStart.open(activity, DrawerItem.TVOD);
        LoggedInStart.settle();
        Fragment allMovies = tvod.getChildFragmentManager().getFragments().get(0);
        assertTrue(allMovies instanceof HubFragment);
        String texts = LoggedInStart.texts(allMovies.getView());
        assertTrue(texts, texts.contains("Films") && texts.contains("The Demo Film"));
        String tabs = LoggedInStart.texts(tvod.getView());
        assertTrue(tabs, tabs.contains("all movies") && tabs.contains("my movies"));
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void filmRowsSpanTheListWithEveryFilmCardWholeInItsPictureBox() throws InterruptedException {
        LoggedInStart.logIn();
        Fragment tvod = LoggedInStart.open(LoggedInStart.start(null), DrawerItem.TVOD);
        RecyclerView list = tvod.getView().findViewById(R.id.hub_carrousels);
        LoggedInStart.runUntil("the rows laid out with their cards", () -> LoggedInStart.find(list, "Morning News") != null
                && LoggedInStart.find(LoggedInStart.row(list, "My watch list"), "Another Test Story") != null && !list.isLayoutRequested());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(list.getWidth(), list.getChildAt(i).getWidth());
            ViewGroup cards = list.getChildAt(i).findViewById(R.id.highlights_teaser_collection_carrousel);
            for (int j = 0; j < cards.getChildCount(); j++) {
                View card = cards.getChildAt(j);
                if (card.getId() == R.id.carrousel_item_container) {
                    Rect shown = new Rect();
                    assertTrue(card.getGlobalVisibleRect(shown) && shown.width() == card.getWidth() && shown.height() == card.getHeight());
                    assertTrue(((SimpleDraweeView) card.findViewById(R.id.carrousel_item_image)).getHierarchy().hasPlaceholderImage());
                }
            }
        }
    }

    /**
     * A row's next page whose request fails (the network down for that one request) is asked for again by the row's
     * next load-more, so the teasers of that page still come.
     */
    @Test
    public void aRowsPageThatFailedComesWithTheRowsNextLoadMore() throws Exception {
        // An account of its own, with no recordings yet: the recordable channels' 11 programmes make its
        // "Recorded films" row one teaser longer than the row's page of 10.
        LoggedInStart.logInAs("trial@example.com");
        for (long programme : new long[] {1001, 1002, 1003, 1004, 1005, 2001, 2002, 2003, 3001, 3002, 3003}) {
            ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getServiceFactory().addProgramToPlaylist(programme).blockingGet();
        }
        Fragment tvod = LoggedInStart.open(LoggedInStart.start(null), DrawerItem.TVOD);
        RecyclerView list = tvod.getView().findViewById(R.id.hub_carrousels);
        list.scrollToPosition(2);
        LoggedInStart.runUntil("the row's first page", () -> LoggedInStart.row(list, "Recorded films") != null
                && ((CarouselAdapter) ((RecyclerView) LoggedInStart.row(list, "Recorded films")
                        .findViewById(R.id.highlights_teaser_collection_carrousel)).getAdapter()).getContentCount() == 10);
        // The hub's refresh half a second after it shows (HighlightsAdapter.setSplitMode) binds the row again at its
        // first teaser; it is let pass before the row is scrolled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView row = LoggedInStart.row(list, "Recorded films").findViewById(R.id.highlights_teaser_collection_carrousel);

        // Scrolled near the end of the 10 teasers, the row asks for its next page while the network is down.
        StandInServer server = ProgramStart.server();
        int port = server.port();
        server.stop();
        row.scrollToPosition(8);
        LoggedInStart.settle();
        assertEquals(10, ((CarouselAdapter) row.getAdapter()).getContentCount());
        // The network back, scrolled further: the row asks again.
        server.start(port);
        row.scrollToPosition(10);
        LoggedInStart.runUntil(() -> ((CarouselAdapter) row.getAdapter()).getContentCount() + " teasers, the row shows:\n"
                + LoggedInStart.texts(row),
                () -> LoggedInStart.find(row, "The Quiet Lake") != null);
    }
}
