/*
 * Robolectric tests of the TVOD screen, opened from the drawer after a login. One test checks that
 * the pager's first page is a HubFragment showing the films and that the tab titles are present.
 * Another, on a large fixed screen, checks that every row spans the list and every card is fully
 * visible with a placeholder image. A third stops the server for one load-more and checks that the
 * row's page offset goes back, so the page is asked for again.
 */
package com.lanvonex.mobile.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mnet.player.R;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.fragments.HubFragment;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.models.TeaserCollection;
import com.lanvonex.mobile.ServerTest;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        // Assumes the pager's first child fragment is the all-movies page.
        Fragment allMovies = tvod.getChildFragmentManager().getFragments().get(0);
        assertTrue(allMovies instanceof HubFragment);
        String texts = LoggedInStart.texts(allMovies.getView());
        assertTrue(texts, texts.contains("Films") && texts.contains("The Demo Film"));
        String tabs = LoggedInStart.texts(tvod.getView());
        assertTrue(tabs, tabs.contains("all movies") && tabs.contains("my movies"));
    }

    /**
     * A 1080 × 1920 dp screen at mdpi is large enough for the rows and their cards to lay out on
     * screen.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void filmRowsSpanTheListWithEveryFilmCardWholeInItsPictureBox() throws InterruptedException {
        LoggedInStart.logIn();
        Fragment tvod = LoggedInStart.open(LoggedInStart.start(null), DrawerItem.TVOD);
        RecyclerView list = tvod.getView().findViewById(R.id.hub_carrousels);
        // Also waits until no layout is pending, so the widths and visible areas read below are
        // final.
        LoggedInStart.runUntil("the rows laid out with their cards", () -> LoggedInStart.find(list, "Morning News") != null
                && LoggedInStart.find(LoggedInStart.row(list, "My watch list"), "Another Test Story") != null && !list.isLayoutRequested());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(list.getWidth(), list.getChildAt(i).getWidth());
            ViewGroup cards = list.getChildAt(i).findViewById(R.id.highlights_teaser_collection_carrousel);
            for (int j = 0; j < cards.getChildCount(); j++) {
                View card = cards.getChildAt(j);
                // Checks only the children that are film cards, passing over any other views in
                // the carousel.
                if (card.getId() == R.id.carrousel_item_container) {
                    Rect shown = new Rect();
                    // getGlobalVisibleRect returns false for a view that is fully clipped. A
                    // visible area equal to the card's full size means no part of the card is cut
                    // off.
                    assertTrue(card.getGlobalVisibleRect(shown) && shown.width() == card.getWidth() && shown.height() == card.getHeight());
                    assertTrue(((SimpleDraweeView) card.findViewById(R.id.carrousel_item_image)).getHierarchy().hasPlaceholderImage());
                }
            }
        }
    }

    /**
     * A row's page whose request fails (the network down) is not passed over: the row's next load-more asks for it
     * again. The load-more is the call the row's scroll listener makes near its end.
     */
    @Test
    public void aRowsPageThatFailedIsAskedForAgainByTheRowsNextLoadMore() throws Exception {
        LoggedInStart.logIn();
        Fragment tvod = LoggedInStart.open(LoggedInStart.start(null), DrawerItem.TVOD);
        RecyclerView list = tvod.getView().findViewById(R.id.hub_carrousels);
        LoggedInStart.runUntil("the watch list row", () -> LoggedInStart.find(LoggedInStart.row(list, "My watch list"), "Another Test Story") != null);
        LoggedInStart.settle();
        RecyclerView row = LoggedInStart.row(list, "My watch list").findViewById(R.id.highlights_teaser_collection_carrousel);
        // The row's carousel carries its TeaserCollection as its tag.
        TeaserCollection watchList = (TeaserCollection) row.getTag();
        // The offset of the next page is recorded before the request that is about to fail.
        int nextPageOffset = watchList.getAdapter().getCurrentPage();

        StandInServer server = ProgramStart.server();
        // The port is kept so the server can restart where the app expects it.
        int port = server.port();
        server.stop();
        try {
            ((HighlightsAdapter) list.getAdapter()).onLoadMore(watchList);
            // The offset returning to the saved value means the failed page's advance was undone.
            // The message supplier reports the current offset if the wait times out.
            LoggedInStart.runUntil(() -> "the failed page's offset taken back, now " + watchList.getAdapter().getCurrentPage(),
                    () -> watchList.getAdapter().getCurrentPage() == nextPageOffset);
        } finally {
            // Restarts the server even if the wait fails, so the class's later tests still have a
            // server.
            server.start(port);
        }
    }
}
