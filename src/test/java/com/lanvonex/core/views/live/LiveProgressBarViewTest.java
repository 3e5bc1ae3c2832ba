package com.lanvonex.core.views.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveProgressBarViewTest {

    private static final long MINUTE = 60_000L;
    private final LiveProgressBarView bar = new LiveProgressBarView(RuntimeEnvironment.getApplication());

    public LiveProgressBarViewTest() {
        // The presenter scales to R.integer.teaser_progress_max; the bar must carry the same max
        // (the layouts in src/main/res don't set it yet, see report).
        bar.setMax(RuntimeEnvironment.getApplication().getResources().getInteger(com.mnet.player.R.integer.teaser_progress_max));
    }

    /** The presenter reads the wall clock, so intervals are set relative to it. */
    private void show(long startOffset, long endOffset) {
        long now = System.currentTimeMillis();
        bar.getLiveProgressViewPresenter().setCurrentInterval(new LiveInterval(now + startOffset, now + endOffset));
        bar.startPresenter();
    }

    private static long nextRefreshIn() {
        // Whatever else is due now on the main looper (the sandbox's own tasks) runs first.
        shadowOf(Looper.getMainLooper()).idle();
        long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
        return next == 0 ? -1 : next - SystemClock.uptimeMillis();
    }

    /** Lets the wall clock pass the scheduled moment, then runs the scheduled refresh. */
    private static void runScheduledRefresh() throws InterruptedException {
        Thread.sleep(200);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    @Test
    public void liveShowFillsTheBarByElapsedShareAndRefreshesEveryMinute() {
        long before = SystemClock.uptimeMillis();
        show(-15 * MINUTE, 45 * MINUTE);
        long after = SystemClock.uptimeMillis();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(250, bar.getProgress());
        // The sandbox's clock may move on while the refresh is posted, so the minute counts from then.
        long next = nextRefreshIn() + SystemClock.uptimeMillis();
        assertTrue("a minute after it was posted", next >= before + MINUTE && next <= after + MINUTE);
    }

    @Test
    public void barAppearsWhenTheShowStartsAndHidesWhenItEnds() throws InterruptedException {
        show(100, 60 * MINUTE);
        assertEquals(View.INVISIBLE, bar.getVisibility());
        runScheduledRefresh();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(0, bar.getProgress());

        bar.stopPresenter();
        show(-MINUTE, 100); // the end comes before the next minute, so the refresh lands on it
        assertEquals(View.VISIBLE, bar.getVisibility());
        runScheduledRefresh();
        assertEquals(View.INVISIBLE, bar.getVisibility());
        assertEquals("nothing more after the end", -1, nextRefreshIn());
    }

    @Test
    public void outsideLiveTheGivenNonLiveProgressShowsAndStopCancelsRefreshes() {
        bar.getLiveProgressViewPresenter().setNonLiveProgress(0.5f);
        show(-2 * MINUTE, -MINUTE);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(500, bar.getProgress());
        try {
            bar.getLiveProgressViewPresenter().setNonLiveProgress(1.5f);
            fail("non-live progress above 1");
        } catch (IllegalStateException expected) {
        }

        bar.stopPresenter();
        show(-MINUTE, 9 * MINUTE);
        bar.stopPresenter();
        assertEquals(-1, nextRefreshIn());
    }
}
