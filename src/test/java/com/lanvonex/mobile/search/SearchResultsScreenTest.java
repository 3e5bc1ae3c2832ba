/*
 * Drives the search results screen after a login and a channel sync. It reads the screen's
 * expandable adapter into an ordered map from each heading's text to its result titles. The tests
 * cover a query from the search action, typing on an empty screen opened by the search link, a
 * series episode search, presenter searches limited by a content-type filter, and a query that
 * finds nothing. The last test reaches the presenter's private use case through reflection. It
 * runs the same query on two threads and requires each result to match one computed alone.
 */
package com.lanvonex.mobile.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.base.ViewIds;
import app.search.ContentType;
import app.search.SearchPresenter;
import app.search.SearchResults;
import app.search.SearchTypeFilter;
import app.search.SearchUseCase;
import app.search.result.ChannelSearchResult;
import app.search.result.RecordingSearchResult;
import app.search.result.SearchResult;
import app.search.result.ShowSearchResult;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.components.recording.RecordingRowActionsTest;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Text search and series episode search on the results screen, each source under its own heading. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsScreenTest extends ServerTest {

    /**
     * Channels are synced before the start so the channel heading has data. uri is null for the
     * default start and "search" for the search link.
     */
    private static MobileActivity start(String uri) throws Exception {
        LoggedInStart.logIn();
        RecordingRowActionsTest.syncChannels();
        return LoggedInStart.start(uri);
    }

    /**
     * The assertion message prints whatever fragment sits in the bottom container, so a wrong
     * screen shows up in the failure.
     */
    private static SearchResultsFragment shown(MobileActivity activity) {
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom);
        assertTrue(String.valueOf(screen), screen instanceof SearchResultsFragment);
        return (SearchResultsFragment) screen;
    }

    private static ExpandableListView list(MobileActivity activity) {
        return shown(activity).requireView().findViewById(ViewIds.search_results_list);
    }

    /** Heading -> titles of its results, in the order shown. */
    private static Map<String, List<String>> groups(MobileActivity activity) {
        // Every group and child is read from the adapter whether or not it is expanded. The
        // LinkedHashMap keeps the adapter's group order, and two groups with the same heading text
        // would leave only the later one's titles.
        SearchResultsAdapter adapter = (SearchResultsAdapter) list(activity).getExpandableListAdapter();
        Map<String, List<String>> groups = new LinkedHashMap<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            List<String> titles = new ArrayList<>();
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                titles.add(title(adapter.getChild(g, c)));
            }
            groups.put(activity.getString(((SearchListGroup<?>) adapter.getGroup(g)).getTitleRes()), titles);
        }
        return groups;
    }

    /**
     * Any other result type is reported by its simple class name, so an unexpected type shows in
     * the assertion text instead of causing a cast failure.
     */
    private static String title(SearchResult result) {
        if (result instanceof ShowSearchResult) {
            return ((ShowSearchResult) result).getTitle();
        } else if (result instanceof ChannelSearchResult) {
            return ((ChannelSearchResult) result).getTitle();
        } else if (result instanceof RecordingSearchResult) {
            return ((RecordingSearchResult) result).getTitle();
        }
        return result.getClass().getSimpleName();
    }

    @Test
    public void searchActionQueryListsEverySourceUnderItsHeadingAndOpensAProgramme() throws Exception {
        MobileActivity activity = start(null);
        LoggedInStart.search(activity, "news");
        // The results stay: the search box the new screen's menu collapses runs no blank search after them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        LoggedInStart.settle();

        Map<String, List<String>> groups = groups(activity);
        // Passing the whole map as the message shows every heading on failure. "Morning News" is
        // expected twice: under past programmes and again as a recording under the playlist
        // heading.
        assertEquals(groups.toString(), listOf("Demo News HD"), groups.get(activity.getString(R.string.search_result_group_channels)));
        assertEquals(groups.toString(), listOf("Midday News"), groups.get(activity.getString(R.string.search_result_group_available_now)));
        assertEquals(groups.toString(), listOf("Morning News"), groups.get(activity.getString(R.string.search_result_group_available_past)));
        assertEquals(groups.toString(), listOf("Evening News"), groups.get(activity.getString(R.string.search_result_group_available_later)));
        assertEquals(groups.toString(), listOf("Morning News"), groups.get(activity.getString(R.string.playlist)));

        // Opening the running programme shows its details.
        ExpandableListView list = list(activity);
        // The key order of the map matches the adapter's group order, so a key's index is its
        // group position.
        int now = new ArrayList<>(groups.keySet()).indexOf(activity.getString(R.string.search_result_group_available_now));
        // The group is expanded first because flat list positions count only the children of
        // expanded groups. For example, the first child of group 1 maps to flat position 2 only
        // when group 0 is collapsed.
        list.expandGroup(now);
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(now, 0));
        list.performItemClick(null, position, 0);
        LoggedInStart.settle();
        Intent details = shadowOf(activity).getNextStartedActivity();
        // The regex strips everything up to the last dot, so ".details.DetailsActivity" compares
        // as "DetailsActivity".
        assertEquals("DetailsActivity", details.getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void searchLinkOpensAnEmptyScreenWhereTypingSearchesAfterAPause() throws Exception {
        MobileActivity activity = start("search");
        assertEquals(0, list(activity).getExpandableListAdapter().getGroupCount());

        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
        MenuItem search = toolbar.getMenu().findItem(R.id.action_search);
        assertTrue(search.isVisible());
        // setQuery is called with submit false, so only the typing path can start a search; the
        // submit path cannot.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("tennis", false);
        LoggedInStart.settle();
        // Nothing is searched while the query may still change.
        assertEquals(0, list(activity).getExpandableListAdapter().getGroupCount());
        // One second on the main looper lets the typing pause elapse, and settle() then lets the
        // search it starts complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        LoggedInStart.settle();
        assertEquals(listOf("Tennis Highlights"), groups(activity).get(activity.getString(R.string.search_result_group_available_later)));
    }

    @Test
    public void seriesSearchListsTheSeriesEpisodesByTime() throws Exception {
        MobileActivity activity = start(null);
        // Nothing in the program opens it yet, so the screen goes up as the host shows screens.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container_bottom, SearchResultsFragment.newInstanceForSeries("502", "Football Live"))
                .commitNow();
        LoggedInStart.settle();
        Map<String, List<String>> groups = groups(activity);
        // The series title appears under two headings, one for an episode airing now and one for a
        // later episode, and there must be no third heading.
        assertEquals(groups.toString(), listOf("Football Live"), groups.get(activity.getString(R.string.search_result_group_available_now)));
        assertEquals(groups.toString(), listOf("Football Live"), groups.get(activity.getString(R.string.search_result_group_available_later)));
        assertEquals(groups.toString(), 2, groups.size());
    }

    @Test
    public void onlyTheRequestedSourcesAreSearchedAndANilQueryFindsNothing() throws Exception {
        MobileActivity activity = start("search");
        SearchPresenter presenter = shown(activity).getSearchPresenter();
        presenter.searchByQuery("news", new SearchTypeFilter(ContentType.CHANNELS, ContentType.RECORDINGS));
        LoggedInStart.settle();
        Map<String, List<String>> expected = new LinkedHashMap<>();
        expected.put(activity.getString(R.string.search_result_group_channels), listOf("Demo News HD"));
        expected.put(activity.getString(R.string.playlist), listOf("Morning News"));
        // The whole map is compared, so any heading outside the two requested sources would fail
        // the test. Recordings appear under the playlist heading.
        assertEquals(expected, groups(activity));

        presenter.searchByQuery("nil", SearchTypeFilter.Companion.getAll());
        LoggedInStart.settle();
        // Besides zero groups, the no-results hint must be visible, so the empty state is shown
        // rather than an empty list alone.
        assertEquals(0, groups(activity).size());
        assertTrue(shown(activity).requireView().findViewById(ViewIds.search_hint_no_results).isShown());
    }

    /**
     * A search the screen drops (a newer query) maps its programmes on beside the next search, with the same
     * repositories: neither loses a group, a time or a date text to the other.
     */
    @Test
    public void twoSearchesMappingAtOnceKeepEveryProgrammeAndTime() throws Exception {
        MobileActivity activity = start("search");
        // The use case is read from the presenter's private field so searches bypass the presenter
        // and run on the calling threads. Renaming that field breaks this test at runtime, not at
        // compile time.
        Field field = SearchPresenter.class.getDeclaredField("searchUseCase");
        field.setAccessible(true);
        SearchUseCase useCase = (SearchUseCase) field.get(shown(activity).getSearchPresenter());
        SearchUseCase.SearchRequest request = new SearchUseCase.SearchRequest.SearchByQuery("e",
                new SearchTypeFilter(ContentType.PAST, ContentType.LIVE, ContentType.UPCOMING));
        // The baseline comes from one search on the test thread before any concurrent run. Each of
        // the 80 later results must equal it exactly.
        String alone = programmes(useCase.execute(request).blockingGet());
        Callable<Void> searches = () -> {
            for (int i = 0; i < 40; i++) {
                assertEquals(alone, programmes(useCase.execute(request).blockingGet()));
            }
            return null;
        };
        ExecutorService two = Executors.newFixedThreadPool(2);
        try {
            // invokeAll waits for both tasks. get() rethrows an assertion failed in a worker as an
            // ExecutionException, which fails the test, and the finally block shuts the pool down
            // either way.
            for (Future<Void> done : two.invokeAll(java.util.Arrays.asList(searches, searches))) {
                done.get();
            }
        } finally {
            two.shutdown();
        }
    }

    /**
     * Each show becomes a line like "Morning News 1000-2000 <date>". Each list ends with a blank
     * line, so a show that moves to another list, or a changed time or date, changes the string.
     */
    private static String programmes(SearchResults results) {
        StringBuilder sb = new StringBuilder();
        for (List<ShowSearchResult> group : java.util.Arrays.asList(results.getPastTypes(), results.getLiveTypes(), results.getChannelTypes())) {
            for (ShowSearchResult show : group) {
                sb.append(show.getTitle()).append(' ').append(show.getStartTimeInMillis()).append('-')
                        .append(show.getEndTimeInMillis()).append(' ').append(show.getDate()).append('\n');
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    /**
     * The list wraps the arguments at a fixed size. List.equals compares it element by element
     * with the ArrayList of titles built from the adapter.
     */
    private static List<String> listOf(String... titles) {
        return java.util.Arrays.asList(titles);
    }
}
