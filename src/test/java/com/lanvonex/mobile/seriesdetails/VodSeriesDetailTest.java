package com.lanvonex.mobile.seriesdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.base.ViewIds;

import com.google.android.material.tabs.TabLayout;

import com.lanvonex.core.component.hub.vod.api.VodApi;
import com.lanvonex.core.model.VodSeries;
import com.lanvonex.core.model.VodWatchedItem;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ServerTest;
import com.lanvonex.mobile.vod.details.SeasonFragment;
import com.mnet.player.R;

import java.util.Map;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A VOD series opened through the host shows its details, its season tabs and the current season's episodes; the
 * selected tab of each strip reads light on the dark strip.
 */
@RunWith(RobolectricTestRunner.class)
public class VodSeriesDetailTest extends ServerTest {

    @Test
    public void openedSeriesShowsItsSeasonsAndEpisodes() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        VodSeries series = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getVodHub()
                .getSeries("vs-1", null).blockingGet();
        activity.onOpenVodSeriesDetails(series, null);
        LoggedInStart.settle();

        View root = activity.getWindow().getDecorView();
        String texts = LoggedInStart.texts(root);
        assertTrue(texts, texts.contains("Demo Series"));
        assertTrue(texts, texts.contains("The Beginning"));
        assertTrue(texts, texts.contains("The Middle"));
        assertTrue(texts, !texts.contains("The Return"));
        for (int tabs : new int[] {ViewIds.descriptionTabLayout, ViewIds.vodSeasonTabLayout}) {
            assertEquals(activity.getColor(R.color.nuance100), ((TabLayout) root.findViewById(tabs)).getTabTextColors()
                    .getColorForState(new int[] {android.R.attr.state_selected}, 0));
        }
    }

    /** The bookmark shows the series' watch-list state with its word; a tap puts the series on the server's watch list. */
    @Test
    public void bookmarkShowsItsStateAndPutsTheSeriesOnTheWatchList() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        VodApi vod = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getVodHub();
        activity.onOpenVodSeriesDetails(vod.getSeries("vs-1", null).blockingGet(), null);
        LoggedInStart.settle();
        TextView bookmark = activity.findViewById(ViewIds.bookmarkButton);
        TextView label = activity.findViewById(ViewIds.bookmarkButtonLabel);
        LoggedInStart.runUntil("the watch-list state", () -> label.length() > 0);
        assertEquals(activity.getString(R.string.ic_z_bookmark), bookmark.getText().toString());
        assertEquals(activity.getString(R.string.bookmark), label.getText().toString());

        bookmark.performClick();
        LoggedInStart.runUntil("the new watch-list state", () -> !label.getText().toString().equals(activity.getString(R.string.bookmark)));
        Map<String, VodWatchedItem> series = vod.getWatchList().blockingGet().getVodSeries();
        assertTrue(String.valueOf(series), series != null && series.containsKey("vs-1"));
        assertEquals(activity.getString(R.string.ic_z_bookmark_remove), bookmark.getText().toString());
        assertEquals(activity.getString(R.string.remove_bookmark), label.getText().toString());
    }

    /** Back on the series from a screen opened over it (its view made anew), a tap on the bookmark still reaches the server. */
    @Test
    public void bookmarkPutsTheSeriesOnTheWatchListAfterComingBack() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        // The drawer that opens at the first start is closed, so that back leaves the screen on top.
        ((DrawerLayout) activity.findViewById(R.id.main_layout_drawer)).closeDrawer(GravityCompat.START, false);
        VodApi vod = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getVodHub();
        activity.onOpenVodSeriesDetails(vod.getSeries("vs-1", null).blockingGet(), null);
        LoggedInStart.settle();
        activity.onOpenVodSeriesDetails(vod.getSeries("vs-1", null).blockingGet(), null);
        LoggedInStart.settle();
        activity.onBackPressed();
        LoggedInStart.settle();
        TextView label = activity.findViewById(ViewIds.bookmarkButtonLabel);
        LoggedInStart.runUntil("the watch-list state", () -> label.length() > 0);

        // The network is slower than the tap: the request goes out after it.
        LoggedInStart.clickAndAnswer(activity.findViewById(ViewIds.bookmarkButton));
        try {
            Map<String, VodWatchedItem> series = vod.getWatchList().blockingGet().getVodSeries();
            assertTrue(String.valueOf(series), series != null && series.containsKey("vs-1"));
        } finally {
            vod.removeFromWatchList("vs-1", "Vod::Series").blockingGet();
        }
    }

    /** Of the season pages only the current season's lists its episodes; the next season's shows none of them. */
    @Test
    public void theNextSeasonsPageDoesNotListTheCurrentSeasonsEpisodes() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        VodApi vod = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getVodHub();
        activity.onOpenVodSeriesDetails(vod.getSeries("vs-1", null).blockingGet(), null);
        LoggedInStart.settle();

        Fragment details = activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom);
        int pages = 0;
        int listing = 0;
        for (Fragment page : details.getChildFragmentManager().getFragments()) {
            if (page instanceof SeasonFragment) {
                pages++;
                if (LoggedInStart.texts(page.requireView()).contains("The Beginning")) listing++;
            }
        }
        assertEquals(2, pages);
        assertEquals(1, listing);
    }
}
