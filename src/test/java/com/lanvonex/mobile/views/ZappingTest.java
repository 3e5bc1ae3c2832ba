package com.lanvonex.mobile.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.views.zapping.viewpager.ZappingViewPager;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Zapping in the running player: a swipe of the pager below the video that comes to rest on a side page selects the
 * neighbouring channel of the channel list 250 ms later, and the player plays it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class ZappingTest extends ServerTest {

    /** Logged in, with the channel list and the guide around now stored as the update workers store them. */
    @Before
    public void logInWithChannelsAndGuide() throws Exception {
        LoggedInStart.logInWithChannelsAndGuide();
    }

    private String playing() {
        MobilePlayerFragment player = (MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player");
        return player.watchManager.getPlayable() == null ? null : player.watchManager.getPlayable().getChannelId();
    }

    private MobileActivity activity;

    /** Plays the channel from its deep link and waits until the pager pages through the channel list around it. */
    private ZappingViewPager startOn(String cid) throws InterruptedException {
        activity = LoggedInStart.playLive(cid);
        ZappingViewPager pager = activity.findViewById(R.id.fragment_vp_viewpager);
        LoggedInStart.runUntil("pager around " + cid, () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3
                && pager.getCurrentItem() == 1 && pager.getWidth() > 0);
        return pager;
    }

    /**
     * A finger's swipe of most of a page (left for the next page, right for the previous one) that is let go: the
     * pager settles on the page, with frames drawn until it rests; then the 250 ms the selection waits pass.
     */
    private static void swipe(ZappingViewPager pager, int pages) {
        assertTrue(pager.beginFakeDrag());
        for (int i = 0; i < 7; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.fakeDragBy(-pages * pager.getWidth() / 10f);
        }
        pager.endFakeDrag();
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        assertEquals(ViewPager.SCROLL_STATE_IDLE, pagerScrollState(pager));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(260));
    }

    private static int pagerScrollState(ViewPager pager) {
        try {
            java.lang.reflect.Field field = ViewPager.class.getDeclaredField("mScrollState");
            field.setAccessible(true);
            return field.getInt(pager);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aSwipeToTheNextPagePlaysTheNextChannel() throws InterruptedException {
        ZappingViewPager pager = startOn("news1");
        swipe(pager, 1);
        LoggedInStart.runUntil("playing sport1, have " + playing(), () -> "sport1".equals(playing()));
        // The pager centres on the channel now playing, ready for the next swipe.
        LoggedInStart.runUntil("pager back on its middle page", () -> pager.getCurrentItem() == 1);
    }

    @Test
    public void aSwipeBackFromTheFirstChannelWrapsToTheLast() throws InterruptedException {
        ZappingViewPager pager = startOn("news1");
        swipe(pager, -1);
        LoggedInStart.runUntil("playing kids1, have " + playing(), () -> "kids1".equals(playing()));
    }
}
