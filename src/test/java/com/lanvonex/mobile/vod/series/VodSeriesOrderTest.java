/*
 * Drives the logged-in app under Robolectric against the test's server, acting only through views
 * and waiting with LoggedInStart.settle after each tap or click before reading the screen or app
 * state. The order sheet and the confirmation are found with the recursive dialog helper over the
 * activity's fragment managers. The failure alert is found through Robolectric's latest-dialog
 * shadow. The server's purchase grant is set between the failed order and the retried one, so one
 * flow covers both outcomes.
 */
package com.lanvonex.mobile.vod.series;

import static com.lanvonex.mobile.LoggedInStart.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewIds;

import com.lanvonex.core.player.types.VodEpisodeStream;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.ServerTest;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.vod.order.VodOrderConfirmationDialog;
import com.lanvonex.mobile.vod.orderoptions.VodContentOrderBottomSheet;
import com.mnet.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A VOD series from its row of the VOD hub: its details open, it goes on the watch list, and an episode is bought
 * through the order sheet; unpaid the order fails with the app's dialog, paid (the stand-in server's grant) and tried
 * again it is bought, and the bought episode plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class VodSeriesOrderTest extends ServerTest {

    @Test
    public void seriesFromTheHubRowGoesOnTheWatchListAndABoughtEpisodePlays() throws Exception {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment vod = LoggedInStart.open(activity, DrawerItem.VOD);
        RecyclerView carousel = vod.getView().findViewById(ViewIds.carouselRecyclerview);
        // Scrolling to the last position first lets the row that the tap searches for by text be
        // bound.
        carousel.scrollToPosition(carousel.getAdapter().getItemCount() - 1);
        LoggedInStart.settle();
        LoggedInStart.tap(carousel, "Demo Series");
        LoggedInStart.settle();
        View root = activity.getWindow().getDecorView();
        // The message lists the screen's texts, so a failure shows what was on screen in place of
        // the episode title.
        assertNotNull(LoggedInStart.texts(root), find(root, "The Beginning"));

        root.findViewById(ViewIds.bookmarkButton).performClick();
        LoggedInStart.settle();
        // blockingGet waits for the hub's watch list, and the check is on its string form, so it
        // passes wherever the series id vs-1 appears.
        String watchList = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getVodHub()
                .getWatchList().blockingGet().toString();
        assertTrue(watchList, watchList.contains("vs-1"));

        // The episode's order sheet, its "buy episode" option, then the confirmation of its one term.
        View episode = LoggedInStart.row(root, "The Beginning");
        episode.findViewById(ViewIds.orderInfoTextView).performClick();
        LoggedInStart.settle();
        // The helper returns null when no such fragment exists, so a missing sheet fails on the
        // next line with a NullPointerException.
        DialogFragment sheet = dialog(activity.getSupportFragmentManager(), VodContentOrderBottomSheet.class);
        LoggedInStart.tap(sheet.getDialog().getWindow().getDecorView(), "Buy episode (from 1.99)");
        LoggedInStart.settle();
        dialog(activity.getSupportFragmentManager(), VodOrderConfirmationDialog.class).requireView()
                .findViewById(ViewIds.confirmButton).performClick();
        LoggedInStart.settle();
        // The latest shown dialog is taken to be the failure alert, and its message must equal the
        // app's purchase-failed string.
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.purchase_failed_message),
                ((TextView) failed.findViewById(android.R.id.message)).getText().toString());

        // The grant must be set before the retry, because the first order went out without one and
        // failed.
        ProgramStart.server().grantNextPurchase();
        failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // try again
        LoggedInStart.settle();
        // A successful purchase shows a toast naming the episode, and that toast text is also the
        // assertion's failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("The Beginning"));

        // Bought: the episode's card plays it.
        LoggedInStart.settle();
        LoggedInStart.row(root, "The Beginning").findViewById(ViewIds.viewRoot).performClick();
        // Polls until the fragment tagged player exists and plays a VodEpisodeStream whose URL
        // ends with the episode's stream path; the null check covers the time before that fragment
        // is added.
        LoggedInStart.idleUntil("the episode playing", () -> {
            MobilePlayerFragment player = (MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player");
            return player != null && player.watchManager.getPlayable() instanceof VodEpisodeStream
                    && player.watchManager.getPlayable().getStreamInfo().getUrl().endsWith("/streams/vod-vse-1-1.mpd");
        });
    }

    /** The shown dialog fragment of the type, in the manager or a child's. */
    private static <T extends DialogFragment> T dialog(FragmentManager manager, Class<T> type) {
        // Searches depth first: each fragment is checked, then its child fragments, before the
        // next sibling, and the first match wins.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = dialog(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        // Null when neither this manager nor any child manager holds the type, including when
        // there are no fragments at all.
        return null;
    }
}
