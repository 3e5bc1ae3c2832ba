/*
 * Logs in, runs a query from the search action and finds the adapter group whose heading is the
 * VOD results title. It checks that group's titles in order, then clicks the series entry. The
 * test passes when episode titles of that series appear on screen, which shows its details opened.
 */
package com.lanvonex.mobile.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import app.base.ViewIds;
import app.search.result.SearchResult;
import app.search.result.VodMovieSearchResult;
import app.search.result.VodSeriesSearchResult;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A query on the search screen lists the server's matching VOD movies and series under their heading; a series opens its details. */
@RunWith(RobolectricTestRunner.class)
public class VodSearchTest extends ServerTest {

    @Test
    public void queryListsMatchingVodTitlesAndASeriesOpensItsDetails() throws Exception {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        LoggedInStart.search(activity, "catalogue");

        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom);
        ExpandableListView list = screen.requireView().findViewById(ViewIds.search_results_list);
        SearchResultsAdapter adapter = (SearchResultsAdapter) list.getExpandableListAdapter();
        // vod stays -1 when no group carries the VOD heading, and the assertion below reports
        // that. If several groups matched, the last one would be used.
        int vod = -1;
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (((SearchListGroup<?>) adapter.getGroup(g)).getTitleRes() == R.string.vod_search_results_title) {
                vod = g;
            }
        }
        assertTrue("no VOD heading", vod >= 0);
        List<String> titles = new ArrayList<>();
        for (int c = 0; c < adapter.getChildrenCount(vod); c++) {
            titles.add(title(adapter.getChild(vod, c)));
        }
        // The order matters: the movie comes first, so child 1 is the series clicked below.
        assertEquals(Arrays.asList("Subscription Movie", "Demo Series"), titles);

        // Expanding the group first makes the packed child position map to a real flat list row.
        list.expandGroup(vod);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(vod, 1)), 0);
        LoggedInStart.settle();
        // All texts under the decor view are gathered, so the episode titles are found wherever
        // the details screen puts them.
        String texts = LoggedInStart.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("The Beginning") && texts.contains("The Middle"));
    }

    /**
     * Results other than VOD movies and series are named by their class, so an unexpected entry
     * shows in the titles list.
     */
    private static String title(SearchResult result) {
        if (result instanceof VodMovieSearchResult) {
            return ((VodMovieSearchResult) result).getTitle();
        } else if (result instanceof VodSeriesSearchResult) {
            return ((VodSeriesSearchResult) result).getTitle();
        }
        return result.getClass().getSimpleName();
    }
}
