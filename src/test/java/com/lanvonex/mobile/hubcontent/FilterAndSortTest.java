package com.lanvonex.mobile.hubcontent;

import static com.lanvonex.mobile.LoggedInStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.hub.carousel2.BaseCarouselAdapter;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A collection shown as hub content (the VOD page's "All titles" tab) is sorted by the sorting chosen in its dialog. */
@RunWith(RobolectricTestRunner.class)
public class FilterAndSortTest extends ServerTest {

    private static String firstTitle(RecyclerView list) {
        return ((BaseCarouselAdapter) list.getAdapter()).getCurrentList().get(0).getTitle();
    }

    @Test
    public void choosingASortingReloadsTheCollectionInThatOrder() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment vod = LoggedInStart.open(activity, DrawerItem.VOD);
        tap(vod.getView(), "All titles");
        LoggedInStart.settle();
        Fragment content = vod.getChildFragmentManager().findFragmentByTag("HubContentFragmentTag");
        RecyclerView list = content.getView().findViewById(R.id.verticalRecyclerView);
        assertEquals("The Demo Film", firstTitle(list));

        content.getView().findViewById(R.id.sortAndFilterLayout).performClick();
        LoggedInStart.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog != null && dialog.isShowing());
        tap(dialog.getWindow().getDecorView(), "A to Z");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoggedInStart.settle();
        assertEquals("Another Test Story", firstTitle(list));
    }
}
