package com.lanvonex.mobile.hubcontent;

import static com.lanvonex.mobile.LoggedInStart.tap;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.hub.teaser.model.TeaserModel;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.hub.carousel2.BaseCarouselAdapter;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A collection shown as hub content (the VOD page's "All titles" tab) is sorted by the sorting chosen in its dialog,
 * which a finger on the page's sort control opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterAndSortTest extends ServerTest {

    private static String firstTitle(RecyclerView list) {
        List<TeaserModel> teasers = ((BaseCarouselAdapter) list.getAdapter()).getCurrentList();
        return teasers.isEmpty() ? null : teasers.get(0).getTitle();
    }

    @Test
    public void choosingASortingReloadsTheCollectionInThatOrder() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment vod = LoggedInStart.open(activity, DrawerItem.VOD);
        // The drawer slides shut as frames are drawn, as on a device; the frame after it is shut clears its scrim,
        // which until then takes a tap on the page.
        DrawerLayout drawer = activity.findViewById(R.id.main_layout_drawer);
        View screen = activity.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        LoggedInStart.runUntil("the drawer closed", () -> {
            boolean shut = !drawer.isDrawerVisible(GravityCompat.START);
            screen.draw(frame);
            return shut;
        });
        tap(vod.getView(), "All titles");
        LoggedInStart.settle();
        Fragment content = vod.getChildFragmentManager().findFragmentByTag("HubContentFragmentTag");
        RecyclerView list = content.getView().findViewById(R.id.verticalRecyclerView);
        LoggedInStart.runUntil(() -> "listed, first: " + firstTitle(list), () -> "The Demo Film".equals(firstTitle(list)));

        // The sort control shows its sign and word, and a finger on it opens the sortings.
        View sort = LoggedInStart.find(content.getView(), activity.getString(R.string.sort));
        assertNotNull(LoggedInStart.texts(content.getView()), sort);
        LoggedInStart.fingerTap(sort);
        LoggedInStart.runUntil("the sortings shown", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "A to Z");
        LoggedInStart.runUntil(() -> "sorted, first: " + firstTitle(list),
                () -> "Another Test Story".equals(firstTitle(list)));
    }
}
