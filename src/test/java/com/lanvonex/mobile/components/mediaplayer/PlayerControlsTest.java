package com.lanvonex.mobile.components.mediaplayer;

import static com.lanvonex.mobile.LoggedInStart.exoPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.player.host.ExoVideoPlayer;

import com.lanvonex.core.component.player.ActiveControlState;
import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.player.types.LiveStreamPlayable;
import com.lanvonex.core.player.types.RecallPlayable;
import com.lanvonex.core.player.types.TimeshiftStream;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

/**
 * The mobile player's controls from the program's start: a live channel is played through its deep link (as
 * MobilePlayerFragmentTest starts it), then the controls' buttons are tapped and the player's answer is checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class PlayerControlsTest extends ServerTest {

    /** Times the local player reported playing. */
    private final AtomicInteger started = new AtomicInteger();

    /**
     * A finger tap at a control of the player where it shows on the screen. As a user does, the drawer that opens over
     * the screen at the first start is closed first, and where the controls are hidden, a tap on the video shows them.
     */
    public static void tapControl(Activity activity, int id) throws InterruptedException {
        ((DrawerLayout) activity.findViewById(R.id.main_layout_drawer)).closeDrawer(GravityCompat.START, false);
        View control = activity.findViewById(id);
        if (!control.isShown()) {
            LoggedInStart.fingerTap(activity.findViewById(R.id.fragment_vp_video));
        }
        LoggedInStart.fingerTap(control);
    }

    private static ExoVideoPlayer player() {
        return (ExoVideoPlayer) ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getPlayerConfig();
    }

    @Before
    public void logInWithChannelsAndGuide() throws Exception {
        LoggedInStart.logInWithChannelsAndGuide();
        player().addListener(new LoggedInStart.PlayerEvents() {
            @Override public void onStarted() { started.incrementAndGet(); }
        });
    }

    /**
     * The controls' presenter hears the player: news1 started playing reaches the controls' view state (no
     * longer loading, not paused, pause offered).
     */
    @Test
    public void playerStartReachesTheControls() throws InterruptedException {
        MobileActivity activity = LoggedInStart.playLive("news1");
        LoggedInStart.runUntil("news1 playing", () -> started.get() > 0);
        MobileVideoControllerView controls = activity.findViewById(R.id.fragment_vp_controllers);
        PlayerControlsViewState state = controls.playerControlView.getPlayerControlsViewState();
        assertEquals(String.valueOf(state), ActiveControlState.INSTANCE, state.getPlayPause());
        assertFalse(String.valueOf(state), state.getLoading());
        assertFalse(String.valueOf(state), state.getPaused());
    }

    /**
     * The controls hide 3 s after the channel started; a tap on the video brings them back until the timer hides
     * them again, and a tap while they show hides them.
     */
    @Test
    public void tapOnTheVideoShowsTheControlsAndTheyHideAgain() throws InterruptedException {
        MobileActivity activity = LoggedInStart.playLive("news1");
        View video = activity.findViewById(R.id.fragment_vp_video);
        View controls = activity.findViewById(R.id.fragment_vp_controllers);
        LoggedInStart.runUntil("news1 playing, its controls hidden", () -> started.get() > 0 && !controls.isShown());
        assertTrue(video.performClick());
        assertTrue(controls.isShown());
        LoggedInStart.runUntil("the controls hidden again", () -> !controls.isShown());
        assertTrue(video.performClick());
        assertTrue(video.performClick());
        assertFalse(controls.isShown());
    }

    /**
     * The fullscreen control asks for landscape, which is full screen: once the phone has turned, the video fills the
     * screen, the toolbar, the programme strip and the screen below hidden. Held sideways, the phone's turns lead
     * the screen again (auto-rotate); there the control asks for portrait, which leaves full screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void fullscreenTapFillsTheScreenWithTheVideoAndATapLeavesIt() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        MobileActivity activity = LoggedInStart.playLive("news1");
        LoggedInStart.runUntil("news1 playing", () -> started.get() > 0);
        tapControl(activity, R.id.playerControlsFullscreenButton);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

        activity = turn(activity, "+land");
        View video = activity.findViewById(R.id.fragment_vp_video);
        Rect shown = new Rect();
        assertTrue(video.getGlobalVisibleRect(shown));
        assertEquals(new Rect(0, 0, 640, 360), shown);
        assertFalse(activity.findViewById(R.id.main_toolbar).isShown());
        assertFalse(activity.findViewById(R.id.fragment_vp_viewpager).isShown());
        assertFalse(activity.findViewById(R.id.main_container_bottom).isShown());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {9.8f, 0.1f, 0.5f}).build());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());

        tapControl(activity, R.id.playerControlsFullscreenButton);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        activity = turn(activity, "+port");
        assertTrue(activity.findViewById(R.id.main_toolbar).isShown());
        assertTrue(activity.findViewById(R.id.fragment_vp_viewpager).isShown());
    }

    /**
     * The phone turned as the activity asked: the host hands it the new configuration (Robolectric's configuration
     * change, which makes a new activity, keeping the orientation asked for as the system does) and lays it out.
     */
    @SuppressWarnings("unchecked")
    private static MobileActivity turn(MobileActivity activity, String orientation) throws Exception {
        Field field = ShadowActivity.class.getDeclaredField("controller");
        field.setAccessible(true);
        ActivityController<MobileActivity> controller = (ActivityController<MobileActivity>) field.get(shadowOf(activity));
        RuntimeEnvironment.setQualifiers(orientation);
        MobileActivity turned = controller.configurationChange().visible().get();
        turned.setRequestedOrientation(activity.getRequestedOrientation());
        LoggedInStart.runUntil("playing again", () -> player().isPlaying());
        DisplayMetrics screen = turned.getResources().getDisplayMetrics();
        View root = turned.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        return turned;
    }

    /**
     * The restart control, offered while the live channel plays its programme, plays that programme from its
     * start (news1's "Midday News" in the stand-in server's guide).
     */
    @Test
    public void restartTapPlaysTheLiveProgrammeFromItsStart() throws InterruptedException {
        MobileActivity activity = LoggedInStart.playLive("news1");
        LoggedInStart.runUntil("news1 playing", () -> started.get() > 0);
        MobileVideoControllerView controls = activity.findViewById(R.id.fragment_vp_controllers);
        assertEquals(ActiveControlState.INSTANCE, controls.playerControlView.getPlayerControlsViewState().getRestart());
        tapControl(activity, R.id.playerControlsButtonRestart);
        MobilePlayerFragment fragment = (MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player");
        LoggedInStart.runUntil(() -> "the programme recalled: " + fragment.watchManager.getPlayable(),
                () -> fragment.watchManager.getPlayable() instanceof RecallPlayable);
        RecallPlayable recall = (RecallPlayable) fragment.watchManager.getPlayable();
        assertEquals("Midday News", recall.getProgramInfo().getTitle());
        assertEquals(-1L, recall.getPosition());
    }

    /** LIVE, offered once the paused channel plays on as a timeshift stream, plays the channel live again. */
    @Test
    public void liveTapReturnsFromTheTimeshiftToTheLiveChannel() throws InterruptedException {
        MobileActivity activity = LoggedInStart.playLive("news1");
        LoggedInStart.runUntil("news1 playing", () -> started.get() > 0);
        MobileVideoControllerView controls = activity.findViewById(R.id.fragment_vp_controllers);
        MobilePlayerFragment fragment = (MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player");
        tapControl(activity, R.id.playerControlsButtonPlayPause);
        LoggedInStart.runUntil("news1 paused", () -> controls.playerControlView.getPlayerControlsViewState().getPaused());
        tapControl(activity, R.id.playerControlsButtonPlayPause);
        LoggedInStart.runUntil(() -> "played on as a timeshift stream: " + fragment.watchManager.getPlayable(),
                () -> fragment.watchManager.getPlayable() instanceof TimeshiftStream && player().isPlaying());
        tapControl(activity, R.id.playerControlsButtonLive);
        LoggedInStart.runUntil(() -> "news1 live again: " + fragment.watchManager.getPlayable(),
                () -> fragment.watchManager.getPlayable() instanceof LiveStreamPlayable && player().isPlaying());
        assertEquals("news1", fragment.watchManager.getPlayable().getChannelId());
    }

    /** The close tap on a playing channel stops the watch and the local player, which releases ExoPlayer. */
    @Test
    public void closeTappedStopsTheChannelAndThePlayer() throws InterruptedException {
        MobileActivity activity = LoggedInStart.playLive("news1");
        LoggedInStart.runUntil("news1 playing", () -> started.get() > 0);
        tapControl(activity, R.id.playerControlsButtonClose);
        LoggedInStart.settle();
        MobilePlayerFragment fragment = (MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player");
        assertNull(fragment.watchManager.getPlayable());
        assertNull(exoPlayer(player()));
    }
}
