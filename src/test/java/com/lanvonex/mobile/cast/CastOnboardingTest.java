package com.lanvonex.mobile.cast;

import static com.lanvonex.mobile.LoggedInStart.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.base.AppSettings;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.ServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.settopbox.SetTopBoxStandIn;

/**
 * The EasyCast onboarding from the program's start with a set-top box announced to the backend: the player, while a
 * channel plays, shows the two-page onboarding when the box is found, and once more at the next playback; with both
 * steps saved in the settings it does not come back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class CastOnboardingTest extends ServerTest {

    private static final String TAG = "EASYCAST_ONBOARDING_DIALOG";

    private SetTopBoxStandIn box;

    @Before
    public void setUp() throws Exception {
        box = CastingStart.startBox("stb-hall", "Hall");
        LoggedInStart.logInWithChannelsAndGuide();
    }

    @After
    public void tearDown() {
        CastingStart.stopBox(box);
    }

    @Test
    public void theOnboardingShowsForTheFoundBoxThenForThePlaybackAndThenNoMore() throws Exception {
        AppSettings settings = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getBootstrapper();

        // A channel plays and the box is found: the first step shows; the user pages through it.
        ActivityController<MobileActivity> app = playLive("news1");
        CastingStart.await(() -> onboarding(app.get()) != null);
        assertTrue(settings.isEasycastOnboardingFullDeviceDetected());
        assertFalse(settings.isEasycastOnboardingFullPlayback());
        pageThrough(app.get());
        app.pause().stop().destroy();

        // The next time a channel plays, the playback step shows.
        ActivityController<MobileActivity> again = playLive("sport1");
        CastingStart.await(() -> onboarding(again.get()) != null);
        assertTrue(settings.isEasycastOnboardingFullPlayback());
        pageThrough(again.get());
        again.pause().stop().destroy();

        // Both steps saved: it does not show again.
        ActivityController<MobileActivity> last = playLive("news1");
        LoggedInStart.settle();
        assertNull(onboarding(last.get()));
    }

    /** The program opened on a channel's link, once the player holds the channel. */
    private static ActivityController<MobileActivity> playLive(String cid) throws InterruptedException {
        ActivityController<MobileActivity> app = Robolectric.buildActivity(MobileActivity.class,
                ProgramStart.startIntent(RuntimeEnvironment.getApplication(), "live/" + cid)).setup();
        CastingStart.await(() -> {
            Fragment player = app.get().getSupportFragmentManager().findFragmentByTag("player");
            return player != null && ((MobilePlayerFragment) player).watchManager.getPlayable() != null
                    && cid.equals(((MobilePlayerFragment) player).watchManager.getPlayable().getChannelId());
        });
        return app;
    }

    /** The onboarding dialog while it is added, or null. */
    private static DialogFragment onboarding(MobileActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        return dialog != null && dialog.isAdded() ? (DialogFragment) dialog : null;
    }

    /** The user taps "Next" on the first page and "Got it" on the second, which closes the dialog. */
    private static void pageThrough(MobileActivity activity) throws InterruptedException {
        LoggedInStart.settle();
        android.view.View window = onboarding(activity).getDialog().getWindow().getDecorView();
        tap(window, "Next");
        shadowOf(Looper.getMainLooper()).idle();
        tap(window, "Got it");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(onboarding(activity));
    }
}
