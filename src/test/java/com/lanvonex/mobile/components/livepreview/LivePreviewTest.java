/*
 * Logs in, fills the channel list and favorites by running their update use cases directly, then
 * opens the live preview screen and checks the grid of its first tab. The list `prepared` is the
 * link between the player and the test: a listener added to the app's player before the activity
 * starts appends the URI of each media item it buffers. After tapping a grid cell, the test polls
 * that list until the tapped channel's stream appears.
 */
package com.lanvonex.mobile.components.livepreview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.channel.data.ChannelData;
import app.di.providers.AppComponent;
import app.player.host.ExoVideoPlayer;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lanvonex.core.component.channel.ChannelProviderWrapper;
import com.lanvonex.core.component.channel.ChannelsUpdateUseCase;
import com.lanvonex.core.component.channel.FavoritesUpdateUseCase;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The live preview screen from the drawer, after the channel update the ChannelsUpdateWorker runs after login: its
 * "all channels" tab shows every channel in one grid, and a tapped cell plays that channel locally.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class LivePreviewTest extends ServerTest {

    /**
     * Collects the channel id of each adapter item in adapter order; an empty adapter gives an
     * empty list, and an item that is not ChannelData fails with a ClassCastException.
     */
    private static List<String> cids(GridView grid) {
        List<String> cids = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            cids.add(((ChannelData) grid.getAdapter().getItem(i)).getCid());
        }
        return cids;
    }

    @Test
    public void allChannelsInOneGridAndATappedCellPlaysItsChannel() throws Exception {
        LoggedInStart.logIn();
        Context context = RuntimeEnvironment.getApplication();
        AppComponent g = ((MobileApp) context).getAppComponent();
        // Both use cases are built by hand from the app component's own dependencies, so the
        // channel and favorites data exist before any screen is opened.
        ChannelsUpdateUseCase channels = new ChannelsUpdateUseCase(new ChannelProviderWrapper(context),
                g.getServiceFactory(), g.getChannelRepository(), g.getStreamUrlProvider());
        FavoritesUpdateUseCase favorites = new FavoritesUpdateUseCase(g.getServiceFactory(),
                new ChannelProviderWrapper(context), g.getBroadcastManager());
        // runBlocking lets Java call the suspend execute by passing on the continuation, and
        // blocks until it returns; channels run before favorites.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> channels.execute(null, cont));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> favorites.execute(cont));
        // Registered before the activity starts, so no buffering of the tapped stream is missed.
        listenToThePlayer((ExoVideoPlayer) g.getPlayerConfig());

        MobileActivity activity = LoggedInStart.start(null);
        Fragment screen = LoggedInStart.open(activity, DrawerItem.LIVE_PREVIEW);
        ViewPager pager = screen.getView().findViewById(R.id.fragment_tabs_viewpager);
        // instantiateItem makes the pager create page 0 now; its fragment's view holds the grid.
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        GridView grid = tab.getView().findViewById(R.id.channels_gridview);
        List<String> listed = cids(grid);
        // A size of 4 together with containsAll of four distinct ids means the grid holds exactly
        // these channels, each once, in any order; the message shows what was listed.
        assertTrue(listed.toString(), listed.size() == 4 && listed.containsAll(List.of("news1", "sport1", "movies1", "kids1")));

        int sport = cids(grid).indexOf("sport1");
        // The cell view comes from the adapter with no view to reuse, and performItemClick returns
        // true only when an item click listener is set.
        assertTrue(grid.performItemClick(grid.getAdapter().getView(sport, null, grid), sport, grid.getItemIdAtPosition(sport)));
        // The expected URI is the server base URL from the system property plus the channel's
        // stream path, matching the URIs the listener records.
        String uri = System.getProperty("zapi.base.url") + "/streams/sport1.mpd";
        // Waits up to 15 s of real time. Each pass drains the main looper and then sleeps 20 ms so
        // that work posted from other threads can arrive; the assertion message shows what was
        // prepared so far.
        long end = System.currentTimeMillis() + 15000;
        while (!prepared.contains(uri)) {
            assertTrue("sport1 never prepared, have " + prepared, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** URIs of the media items the local player prepared, heard at each buffering start. */
    private final List<String> prepared = new CopyOnWriteArrayList<>();

    private void listenToThePlayer(ExoVideoPlayer player) {
        player.addListener(new LoggedInStart.PlayerEvents() {
            @Override
            public void onBuffering() {
                // No SimpleExoPlayer may exist yet, and the player may have no current item, so
                // both nulls are skipped.
                SimpleExoPlayer exo = LoggedInStart.exoPlayer(player);
                MediaItem item = exo == null ? null : exo.getCurrentMediaItem();
                if (item != null) {
                    // Every buffering start adds an entry, so one stream can appear more than
                    // once; the loop only checks containment.
                    prepared.add(item.playbackProperties.uri.toString());
                }
            }
        });
    }
}
