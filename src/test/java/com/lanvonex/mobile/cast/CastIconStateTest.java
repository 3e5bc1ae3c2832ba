package com.lanvonex.mobile.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.media.MediaRouter;

import app.di.providers.AppComponent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.settopbox.SetTopBoxStandIn;

/**
 * The toolbar's cast icon on a device with Google Play services: from the program's start with a set-top box
 * announced to the backend, the icon is idle; once the box's route is picked it shows connecting, then connected.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CastIconStateTest.PlayServicesPresent.class)
public class CastIconStateTest extends ServerTest {

    private static final String BOX = "stb-study";

    /** A device with Google Play services, as the cast icon checks it (the host has none). */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    private SetTopBoxStandIn box;

    @Before
    public void setUp() throws Exception {
        box = CastingStart.startBox(BOX, "Study");
    }

    @After
    public void tearDown() {
        CastingStart.stopBox(box);
    }

    @Test
    public void theIconTurnsFromIdleToConnectedWhenTheBoxIsPicked() throws Exception {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        EasyCastManager castManager = graph.getCastSession();
        MenuItem item = ((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().findItem(R.id.action_cast);

        // As the cast dialog does: it listens until the box's route is there. The icon stays idle.
        CastingStart.openCastDialog(graph);
        MediaRouter.RouteInfo[] route = new MediaRouter.RouteInfo[1];
        CastingStart.await(() -> (route[0] = CastingStart.boxRoute(castManager, BOX)) != null);
        LoggedInStart.settle();
        assertTrue(item.isVisible());
        assertEquals(tint(R.color.nuance90), item.getIcon().getColorFilter());
        // The icon is the word cut out of a wide plate, not a bare square: about a quarter of it is the letters' holes.
        Bitmap icon = Bitmap.createBitmap(item.getIcon().getIntrinsicWidth(), item.getIcon().getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        item.getIcon().setBounds(0, 0, icon.getWidth(), icon.getHeight());
        item.getIcon().draw(new Canvas(icon));
        int holes = 0;
        for (int x = 0; x < icon.getWidth(); x++) {
            for (int y = 0; y < icon.getHeight(); y++) {
                holes += Color.alpha(icon.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        assertTrue(holes + " of " + icon.getWidth() * icon.getHeight(), icon.getWidth() > icon.getHeight()
                && holes > icon.getWidth() * icon.getHeight() / 6 && holes < icon.getWidth() * icon.getHeight() / 2);

        // The user picks the box: the icon shows connecting (in the idle colour), then the connected colour.
        castManager.onRouteSelected(route[0]);
        CastingStart.await(() -> graph.getCastStateManager().isConnected());
        assertEquals(tint(R.color.nuance90), item.getIcon().getColorFilter());
        // The connecting state waits 3 s (looper time) before it turns into connected.
        for (int i = 0; i < 100 && !tint(R.color.brand_secondary).equals(item.getIcon().getColorFilter()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(tint(R.color.brand_secondary), item.getIcon().getColorFilter());
    }

    private static PorterDuffColorFilter tint(int colorRes) {
        return new PorterDuffColorFilter(RuntimeEnvironment.getApplication().getResources().getColor(colorRes),
                PorterDuff.Mode.SRC_ATOP);
    }
}
