/*
 * Checks that opening the TVOD screen fills a separately built WishlistStore from the server and
 * notifies its listener exactly once.
 */
package com.lanvonex.mobile.wishlist;

import static org.junit.Assert.assertEquals;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The TVOD screen keeps the server's wishlist where the wishlist store reads it. */
@RunWith(RobolectricTestRunner.class)
public class WishlistStoreTest extends ServerTest {

    @Test
    public void tvodScreenStoresTheServersWishlist() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        WishlistStore store = new WishlistStore(RuntimeEnvironment.getApplication());
        // The store is empty before the screen opens, so the later values can only come from that
        // screen.
        assertEquals(Set.of(), store.getWishlistIds());
        // A one-element array lets the listener lambda count changes, since captured locals must
        // be effectively final.
        int[] changes = {0};
        store.registerListener(() -> changes[0]++);
        LoggedInStart.open(activity, DrawerItem.TVOD);
        assertEquals(Set.of(702L), store.getWishlistIds());
        assertEquals("Another Test Story", store.getWishlist().get(0).title);
        assertEquals(1, changes[0]);
    }
}
