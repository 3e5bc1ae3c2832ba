package com.lanvonex.mobile.settopbox;

import static com.lanvonex.mobile.cast.CastingStart.await;
import static com.lanvonex.mobile.cast.CastingStart.freshMediaRouter;
import static org.junit.Assert.assertNotNull;

import android.media.AudioManager;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.media.VolumeProviderCompat;
import androidx.mediarouter.media.MediaRouter;

import app.di.providers.AppComponent;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.cast.EasyCastManager;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.settopbox.SetTopBoxStandIn;

/**
 * The phone's volume keys while a set-top box is the selected route: the main screen hands them, through its media
 * session, to the box, five steps a press.
 */
@RunWith(RobolectricTestRunner.class)
public class SetTopBoxVolumeKeysTest {

    private SetTopBoxStandIn box;
    private EasyCastManager castManager;

    private final EasyCastManager.EasyCastListener dialog = new EasyCastManager.EasyCastListener() {
        @Override public void onRoutesAdded(List<MediaRouter.RouteInfo> routes) { }
        @Override public void onRoutesRemoved(List<MediaRouter.RouteInfo> routes) { }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        ProgramStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ProgramStart.stopServer();
    }

    @After
    public void tearDown() {
        if (castManager != null) castManager.removeListener(dialog);
        if (box != null) box.stop();
    }

    @Test
    public void volumeKeysOnTheMainScreenStepTheSelectedBoxVolume() throws Exception {
        freshMediaRouter();
        box = new SetTopBoxStandIn("stb-kitchen", "Kitchen").start();
        box.registerWith(System.getProperty("zapi.base.url"));
        LoggedInStart.logIn();
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        ActivityController<MobileActivity> app = Robolectric.buildActivity(MobileActivity.class,
                ProgramStart.startIntent(RuntimeEnvironment.getApplication(), null)).setup();
        LoggedInStart.settle();

        // The cast dialog listens, the user picks the box, then comes back to the main screen.
        castManager = graph.getCastSession();
        castManager.addListener(dialog);
        MediaRouter.RouteInfo[] route = new MediaRouter.RouteInfo[1];
        await(() -> {
            for (MediaRouter.RouteInfo r : castManager.fetchRoutes()) {
                if (r.getId().contains("stb-kitchen") && castManager.isPlayerRoute(r)) route[0] = r;
            }
            return route[0] != null;
        });
        castManager.onRouteSelected(route[0]);
        await(() -> graph.getCastStateManager().isConnected() && graph.getSessionRepository().isSetTopBoxConnected());
        LoggedInStart.settle();
        app.pause().resume();

        // The screen now has a media controller, whose session plays remotely; a volume key press reaches that
        // session's volume provider (the system service between them, which the host lacks, is skipped).
        assertNotNull(MediaControllerCompat.getMediaController(app.get()));
        int before = box.volume();
        VolumeProviderCompat keys = volumeProvider(castManager);
        // The session shows the box's volume once the route has heard the box's status.
        await(() -> keys.getCurrentVolume() == before);
        keys.onAdjustVolume(AudioManager.ADJUST_RAISE);
        await(() -> box.volume() == before + 5);
        keys.onAdjustVolume(AudioManager.ADJUST_LOWER);
        await(() -> box.calls().stream().filter("set_volume"::equals).count() == 2);
        keys.onAdjustVolume(AudioManager.ADJUST_LOWER);
        await(() -> box.volume() == before - 5);
    }

    private static VolumeProviderCompat volumeProvider(EasyCastManager castManager) throws ReflectiveOperationException {
        Field session = EasyCastManager.class.getDeclaredField("castSessionCallback");
        session.setAccessible(true);
        Field provider = CastVolumeSession.class.getDeclaredField("volumeProvider");
        provider.setAccessible(true);
        return (VolumeProviderCompat) provider.get(session.get(castManager));
    }
}
