package com.lanvonex.mobile.carousel;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.fragments.HubFragment;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The TVOD screen's pager: the all-movies hub and the user's rentals. */
@RunWith(RobolectricTestRunner.class)
public class TvodPagerTest extends ServerTest {

    @Test
    public void allMoviesTabShowsTheVodPagesFilmsLoggedIn() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment tvod = LoggedInStart.open(activity, DrawerItem.TVOD);
        LoggedInStart.settle();
        Fragment allMovies = tvod.getChildFragmentManager().getFragments().get(0);
        assertTrue(allMovies instanceof HubFragment);
        String texts = LoggedInStart.texts(allMovies.getView());
        assertTrue(texts, texts.contains("Films") && texts.contains("The Demo Film"));
        String tabs = LoggedInStart.texts(tvod.getView());
        assertTrue(tabs, tabs.contains("all movies") && tabs.contains("my movies"));
    }
}
