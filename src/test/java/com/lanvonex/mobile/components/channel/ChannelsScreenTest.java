/*
 * Drives the channels screen of a logged-in user. Channels and favourites are loaded through the
 * same two use cases a background worker runs, the screen is opened from the drawer or from a deep
 * link, and channel ids are then read from the expandable lists on the pager's tabs. Pages are
 * switched without animation and the app is settled before each tab's fragment is fetched, because
 * a tab's view exists only once its page has been built. One test rebuilds the activity and finds
 * the new instance through lifecycle callbacks. Another swaps the main thread's uncaught-exception
 * handler for the length of the run and restores it afterwards.
 */
package com.lanvonex.mobile.components.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.di.providers.AppComponent;

import com.lanvonex.core.component.channel.ChannelProviderWrapper;
import com.lanvonex.core.component.channel.ChannelsUpdateUseCase;
import com.lanvonex.core.component.channel.FavoritesUpdateUseCase;
import com.lanvonex.mobile.components.channel.list.ChannelListFragment;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The channels screen of a logged-in user after the channel update the ChannelsUpdateWorker runs after login: the
 * all-channels tab lists the server's channels in their groups, the favourites tab the account's favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelsScreenTest extends ServerTest {

    /** The two use cases of ChannelsUpdateWorker, built as ChannelWorkerInjector builds them. */
    private static void updateChannels() throws InterruptedException {
        // The application doubles as the Context the channel provider wrappers need and as the
        // holder of the app component.
        Context context = RuntimeEnvironment.getApplication();
        AppComponent g = ((MobileApp) context).getAppComponent();
        ChannelsUpdateUseCase channels = new ChannelsUpdateUseCase(new ChannelProviderWrapper(context),
                g.getServiceFactory(), g.getChannelRepository(), g.getStreamUrlProvider());
        FavoritesUpdateUseCase favorites = new FavoritesUpdateUseCase(g.getServiceFactory(),
                new ChannelProviderWrapper(context), g.getBroadcastManager());
        // The two updates run one after the other, channels first. Each runs to its end on this
        // thread, so both are stored before any activity starts.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> channels.execute(null, cont));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> favorites.execute(cont));
    }

    /**
     * The walk goes group by group and child by child, so ids come out in display order. A child
     * whose pair does not start with a ChannelData adds null, which counts toward the size and
     * fails the containsAll checks.
     */
    private static List<String> listed(ExpandableListView list) {
        List<String> cids = new ArrayList<>();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                cids.add(((kotlin.Pair<?, ?>) adapter.getChild(g, c)).getFirst() instanceof app.channel.data.ChannelData
                        ? ((app.channel.data.ChannelData) ((kotlin.Pair<?, ?>) adapter.getChild(g, c)).getFirst()).getCid()
                        : null);
            }
        }
        return cids;
    }

    private static ExpandableListView listOnPage(Fragment screen, ViewPager pager, int page) throws InterruptedException {
        // Passing false turns off smooth scrolling, so the page changes at once. settle then lets
        // the pager build that page's fragment before it is looked up.
        pager.setCurrentItem(page, false);
        LoggedInStart.settle();
        // The adapter is asked for the fragment at this page; its view is only non-null because
        // the page was built during the settle above.
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        return tab.getView().findViewById(R.id.channel_list);
    }

    @Test
    public void allChannelsByGroupAndTheFavouritesTab() throws InterruptedException {
        LoggedInStart.logIn();
        updateChannels();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment screen = LoggedInStart.open(activity, DrawerItem.CHANNELS);
        ViewPager pager = screen.getView().findViewById(R.id.fragment_tabs_viewpager);

        ExpandableListView all = listOnPage(screen, pager, 0);
        List<String> listedAll = listed(all);
        // Because the size is exactly 4 and all four distinct ids are present, the list holds
        // exactly these channels, in any order and none twice.
        assertTrue(listedAll.toString(), listedAll.size() == 4
                && listedAll.containsAll(List.of("news1", "sport1", "movies1", "kids1")));
        // Four channels in three groups means at least one group holds two of them.
        assertEquals(3, all.getExpandableListAdapter().getGroupCount());

        ExpandableListView favourites = listOnPage(screen, pager, 1);
        // The extra idle lets the favourites tab finish filling its list before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> favoured = listed(favourites);
        // A size of exactly 2 with both ids present means the favourites tab shows these two
        // channels and nothing else.
        assertTrue(favoured.toString(), favoured.size() == 2 && favoured.containsAll(List.of("news1", "sport1")));
    }

    /**
     * The activity rebuilt (the phone turned) with the channels screen open: its tabs come back from the saved state,
     * and pulling the all-channels list down still reaches the screen, which, offline, says there is no connection.
     */
    @Test
    public void pullingTheListDownAfterTheActivityIsRebuiltStillRefreshes() throws Exception {
        LoggedInStart.logIn();
        updateChannels();
        MobileActivity activity = LoggedInStart.start(null);
        LoggedInStart.open(activity, DrawerItem.CHANNELS);
        // recreate() builds a new activity instance, and this listener records every instance
        // created so the test can pick out the rebuilt one.
        List<Activity> created = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle state) { created.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        activity.recreate();
        LoggedInStart.settle();
        // The last activity created after recreate() is the rebuilt one, so the old reference is
        // no longer used below.
        MobileActivity rebuilt = (MobileActivity) created.get(created.size() - 1);
        Fragment screen = rebuilt.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom);
        Fragment allChannels = null;
        // Only fragments restored into the screen's child manager are searched. If none is a
        // ChannelListFragment, allChannels stays null and the refresh call below throws
        // NullPointerException.
        for (Fragment tab : screen.getChildFragmentManager().getFragments()) {
            if (tab instanceof ChannelListFragment) allChannels = tab;
        }

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the shadow reports no connection; the broadcast announces
        // the change, and idling the looper delivers it before the pull.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The finger pulls the list down: the layout calls its refresh listener.
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(allChannels.getView()
                .findViewById(R.id.channel_list_swiperefreshlayout))).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest toast must carry exactly the app's no-connection string, which shows that the
        // refresh reached the rebuilt screen.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_internet_connection),
                ShadowToast.getTextOfLatestToast());
    }

    /**
     * An account that may not record (upsell@example.com) opens Channels from its link with nothing thrown on the main
     * thread, where on a device an uncaught exception closes the app.
     */
    @Test
    public void channelsOpenForAnAccountThatMayNotRecord() throws Exception {
        // Throwables that reach the main thread's uncaught handler are collected here rather than
        // ending the run. The previous handler is saved first so finally can put it back even when
        // an assertion fails.
        List<Throwable> uncaught = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler given = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            LoggedInStart.logInAs("upsell@example.com");
            LoggedInStart.loadChannels();
            LoggedInStart.loadGuide(3600, 3600);
            MobileActivity activity = LoggedInStart.start("channels");
            Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom);
            // A count of four on the all-channels tab shows that the screen built its list for
            // this account.
            assertEquals(4, listed(listOnPage(screen, screen.getView().findViewById(R.id.fragment_tabs_viewpager), 0)).size());
        } finally {
            main.setUncaughtExceptionHandler(given);
        }
        // This check runs after the original handler is back, and its message lists every
        // throwable that was recorded.
        assertTrue(uncaught.toString(), uncaught.isEmpty());
    }
}
