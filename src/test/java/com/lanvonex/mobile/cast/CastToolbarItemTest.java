package com.lanvonex.mobile.cast;

import static com.lanvonex.mobile.LoggedInStart.find;
import static com.lanvonex.mobile.LoggedInStart.tap;
import static com.lanvonex.mobile.cast.CastingStart.await;
import static com.lanvonex.mobile.cast.CastingStart.awaitBoxConnected;
import static com.lanvonex.mobile.cast.CastingStart.boxRoute;
import static com.lanvonex.mobile.cast.CastingStart.startBox;
import static com.lanvonex.mobile.cast.CastingStart.stopBox;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.media.MediaRouter;

import app.di.providers.AppComponent;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.fragments.EasyCastDialogFragment;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.settopbox.SetTopBoxStandIn;

/**
 * The toolbar's cast item from the program's start: with a set-top box announced to the backend, a tap on it opens
 * the EasyCast device picker, which lists the box; picking the box selects its route.
 */
@RunWith(RobolectricTestRunner.class)
public class CastToolbarItemTest extends ServerTest {

    /**
     * boxRoute matches this as a substring of route ids, so it must appear in the id of the box's
     * route.
     */
    private static final String BOX = "stb-kitchen";

    private SetTopBoxStandIn box;

    @Before
    public void setUp() throws Exception {
        box = startBox(BOX, "Kitchen");
    }

    @After
    public void tearDown() {
        // stopBox also removes CastingStart's dialog listener, and it skips the box when setUp
        // failed before assigning it.
        stopBox(box);
    }

    @Test
    public void theCastItemOpensThePickerAndPickingTheBoxSelectsItsRoute() throws Exception {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        EasyCastManager castManager = graph.getCastSession();

        Menu menu = ((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_cast).isVisible());
        // performIdentifierAction returns true only if the item's action was handled; the picker
        // is looked up only after settle.
        assertTrue(menu.performIdentifierAction(R.id.action_cast, 0));
        LoggedInStart.settle();
        EasyCastDialogFragment picker = (EasyCastDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("lanvonex.easycast.dialog.tag");
        View dialog = picker.getDialog().getWindow().getDecorView();

        // The box comes in through the receiver list the picker asked for and is listed under its route's name.
        MediaRouter.RouteInfo[] route = new MediaRouter.RouteInfo[1];
        // The one-element array lets the lambda hand the found route out. The route's name must
        // also be found on screen, because tap looks it up by that text.
        await(() -> (route[0] = boxRoute(castManager, BOX)) != null && find(dialog, route[0].getName()) != null);
        tap(dialog, route[0].getName());

        // awaitBoxConnected settles after connecting, so the selection has finished before the
        // route ids are compared.
        awaitBoxConnected(graph);
        assertEquals(route[0].getId(), MediaRouter.getInstance(activity).getSelectedRoute().getId());
    }
}
