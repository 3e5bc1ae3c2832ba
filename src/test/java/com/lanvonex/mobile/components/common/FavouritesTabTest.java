/*
 * Checks that picking the favourites tab in the guide turns on the app's favourites-only setting.
 * The settings object is fetched from the app component once, before login, and asked for the flag
 * before and after the tab is tapped.
 */
package com.lanvonex.mobile.components.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import app.base.AppSettings;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The guide's favourites tab, picked by the user, is kept as the "favourites only" setting. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTabTest extends ServerTest {

    @Test
    public void favouritesTabPickedInTheGuideIsKeptAsFavouritesOnly() throws Exception {
        AppSettings settings = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getBootstrapper();
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment guide = LoggedInStart.open(activity, DrawerItem.GUIDE);
        // The flag starts out false, so a true value later can only come from the tap.
        assertFalse(settings.isShowOnlyFavorites());

        // The tabs show their titles upper-cased.
        LoggedInStart.tap(guide.requireView(), activity.getString(R.string.favorites).toUpperCase(Locale.ROOT));
        // settle lets the tab change reach the settings before the flag is read again.
        LoggedInStart.settle();
        assertTrue(settings.isShowOnlyFavorites());
    }
}
