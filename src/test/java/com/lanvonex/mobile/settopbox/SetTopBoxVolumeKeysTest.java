package com.lanvonex.mobile.settopbox;

import static com.lanvonex.mobile.cast.CastingStart.await;
import static com.lanvonex.mobile.cast.CastingStart.selectBox;
import static com.lanvonex.mobile.cast.CastingStart.startBox;
import static com.lanvonex.mobile.cast.CastingStart.stopBox;
import static org.junit.Assert.assertNotNull;

import android.media.AudioManager;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.media.VolumeProviderCompat;

import app.di.providers.AppComponent;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.cast.EasyCastManager;
import com.lanvonex.mobile.ServerTest;

import java.lang.reflect.Field;

import org.junit.After;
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
public class SetTopBoxVolumeKeysTest extends ServerTest {

    private SetTopBoxStandIn box;

    @After
    public void tearDown() {
        stopBox(box);
    }

    @Test
    public void volumeKeysOnTheMainScreenStepTheSelectedBoxVolume() throws Exception {
        box = startBox("stb-kitchen", "Kitchen");
        LoggedInStart.logIn();
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        ActivityController<MobileActivity> app = Robolectric.buildActivity(MobileActivity.class,
                ProgramStart.startIntent(RuntimeEnvironment.getApplication(), null)).setup();
        LoggedInStart.settle();

        // The cast dialog listens, the user picks the box, then comes back to the main screen.
        selectBox(graph, "stb-kitchen");
        app.pause().resume();

        // The screen now has a media controller, whose session plays remotely; a volume key press reaches that
        // session's volume provider (the system service between them, which the host lacks, is skipped).
        assertNotNull(MediaControllerCompat.getMediaController(app.get()));
        int before = box.volume();
        VolumeProviderCompat keys = volumeProvider(graph.getCastSession());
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
