/*
 * Checks where the server's ad slots appear for a logged-in session: the activity's interstitial,
 * an ad item in the highlights hub list and a banner in the guide. Each test logs in and starts
 * the main activity with no deep link. Two recursive helpers walk a view tree depth-first, parent
 * before children. One gathers every ad view it meets, and the other returns the first view of a
 * given type. The hub's ad is read from the list adapter's current items rather than from views,
 * so it is found even when its row is not laid out.
 */
package com.lanvonex.mobile.components.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvonex.core.component.hub.item.AdViewState;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ad slots from the stand-in server fill the highlights hub and the guide of a session that allows ads. */
@RunWith(RobolectricTestRunner.class)
public class HubAdTest extends ServerTest {

    /**
     * Parents are visited before their children and children in index order, so out ends up in
     * layout order; views are only appended, and out is never cleared.
     */
    private static void collect(View view, List<PublisherAdView> out) {
        if (view instanceof PublisherAdView) out.add((PublisherAdView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Returns the earliest match in depth-first preorder, the view itself before its children, or
     * null when nothing matches; a caller that dereferences the result then fails with
     * NullPointerException.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void startRequestsTheInterstitialForTheServersSlot() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        assertEquals("/0000/demo/interstitial", activity.interstitialAd.getAdUnitId());
    }

    @Test
    public void highlightsHubGetsTheMedrectAndTheGuideTheBanner() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment hub = activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom);
        RecyclerView list = hub.getView().findViewById(R.id.carouselsView);
        List<?> items = ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList();
        // at stays -1 when the list holds no ad item, and the loop keeps the last ad index, so
        // with several ad items the last one is the one checked.
        int at = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof AdViewState) at = i;
        }
        // Indexes count from zero, so 2 is the third item.
        assertEquals("phone highlights ad goes third", 2, at);
        assertEquals("/0000/demo/medrect", ((AdViewState) items.get(at)).getAdResponse().getAdUnitId());

        Fragment guide = LoggedInStart.open(activity, DrawerItem.GUIDE);
        // Only the guide fragment's own view is searched, so the banner must sit inside that
        // fragment's layout.
        PublisherAdView banner = first(guide.getView(), PublisherAdView.class);
        assertEquals("/0000/demo/mobile_banner", banner.getAdUnitId());
    }
}
