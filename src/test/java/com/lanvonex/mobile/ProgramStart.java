package com.lanvonex.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.work.impl.WorkManagerImpl;

import app.environment.Environment;

import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import com.lanvonex.mobile.components.login.OnboardingActivity;

import com.mnet.player.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.StandInServer;

/**
 * The program's start in its host, Robolectric (the README's start command): the stand-in server on loopback, the
 * app's environment setting pointed at it, the Application from the manifest, then the launcher activity from the
 * launcher intent, or from the deep link given as -Dstart.uri (live/&lt;cid&gt;, channels, recordings) as the system
 * would hand it on; with -Dstart.login=&lt;e-mail&gt;:&lt;password&gt; the user then logs in on the onboarding it opens. The screen it shows
 * (the details on top where a programme's link opened them) is saved as target/start-screen.png. The host's media DRM
 * answers as a device's software Widevine does (CastingStart.WidevineDevice), so that the player plays what a link asks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CastingStart.WidevineDevice.class, qualifiers = "w1080dp-h1920dp-mdpi")
public class ProgramStart {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new StandInServer();
        server.start(0);
        System.setProperty("zapi.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The stand-in server the program runs against (to read what it received). */
    public static StandInServer server() {
        return server;
    }

    /** The setting the app reads its backend from, as the settings screen would store it. */
    public static void pointAtStandInServer(Context context) {
        context.getSharedPreferences("lanvonex.prefs", Context.MODE_PRIVATE).edit()
                .putInt("zapi_environment", Environment.LOCAL.ordinal()).commit();
        asOnDevice(context);
    }

    /**
     * What a device's package manager fills in and Robolectric leaves null: the app's process name. WorkManager
     * reads it to run its workers (channel and EPG updates) in the app's main process.
     */
    private static void asOnDevice(Context context) {
        context.getApplicationInfo().processName = context.getPackageName();
        // Each test runs a new Application in the same JVM. The process-wide instances made for an earlier one
        // (WorkManager's, the billing controller of BillingFactory) are dropped, so that the app makes them for this
        // one, as a new process would.
        if (application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            try {
                WorkManagerImpl.setDelegate(null);
                dropStatic(WorkManagerImpl.class, "sDefaultInstance");
                dropStatic(Class.forName("app.billing.factory.BillingFactory"), "instance");
                // androidx MediaRouter's process-wide router too: Robolectric resets the framework router it calls.
                dropStatic(androidx.mediarouter.media.MediaRouter.class, "sGlobal");
                // The local broadcast manager, whose receivers (screens of the earlier one's activities) would hear this one's broadcasts.
                dropStatic(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance");
                // ExoPlayer's list of the device's decoders, as read on the earlier one's device.
                com.google.android.exoplayer2.mediacodec.MediaCodecUtil.clearDecoderInfoCache();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Context application;

    private static void dropStatic(Class<?> owner, String field) throws ReflectiveOperationException {
        Field instance = owner.getDeclaredField(field);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The launcher intent, or the deep link as the shortcuts send it. */
    public static Intent startIntent(Context context, String uri) {
        Intent intent;
        if (uri == null || uri.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            // A short form (live/<cid>, channels, recordings) gets the app's own scheme and host, as the shortcuts send it.
            String link = uri.contains("://") ? uri : context.getString(R.string.DEEP_LINK_SCHEME) + "://"
                    + context.getString(R.string.DEEP_LINK_HOST) + "/" + uri;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.getPackageName());
        }
        return intent;
    }

    public static MobileActivity start(String uri) {
        return start(uri, null);
    }

    /**
     * As {@link #start(String)}; where the program then opens its onboarding (no session yet) and a login
     * (&lt;e-mail&gt;:&lt;password&gt;) is given, the user logs in on the onboarding's login screen and comes back to
     * the program, which by then shows what the update workers fetched.
     */
    public static MobileActivity start(String uri, String login) {
        Context context = RuntimeEnvironment.getApplication();
        pointAtStandInServer(context);
        // A phone is used by touch: in touch mode no view takes focus by itself (out of it the first focusable view does,
        // and a page list scrolls to keep a focused row in sight, at times past the start page's marquee).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ActivityController<MobileActivity> controller =
                Robolectric.buildActivity(MobileActivity.class, startIntent(context, uri)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = login == null ? null : shadowOf(controller.get()).getNextStartedActivity();
        if (next != null && next.getComponent() != null
                && next.getComponent().getClassName().equals(OnboardingActivity.class.getName())) {
            controller.pause().stop();
            logInOnOnboarding(next, login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
            controller.restart().resume();
            waitForUpdates();
        }
        return controller.get();
    }

    private static void logInOnOnboarding(Intent intent, String email, String password) {
        ActivityController<OnboardingActivity> onboarding = Robolectric.buildActivity(OnboardingActivity.class, intent).setup();
        waitForUpdates();
        OnboardingActivity activity = onboarding.get();
        activity.findViewById(R.id.onboarding_login_textview).performClick();
        waitForUpdates();
        ((TextView) activity.findViewById(R.id.login_email)).setText(email);
        ((TextView) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            waitForUpdates();
        }
        assertTrue("the login screen stays open", activity.isFinishing());
        onboarding.pause().stop().destroy();
    }

    /** Lets io work and the update workers end and their results reach the main looper. */
    private static void waitForUpdates() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public static void saveScreen(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The details the program opened (a programme's deep link), started as the system starts them; null when it opened none. */
    public static DetailsActivity openedDetails(MobileActivity activity) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        while (started != null && !started.intent.getComponent().getClassName().equals(DetailsActivity.class.getName())) {
            started = shadowOf(activity).getNextStartedActivityForResult();
        }
        if (started == null) {
            return null;
        }
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, started.intent, started.options).setup().get();
        for (int i = 0; i < 3; i++) {
            waitForUpdates();
        }
        return details;
    }

    @Test
    public void start() throws IOException {
        MobileActivity activity = start(System.getProperty("start.uri"), System.getProperty("start.login"));
        assertFalse(activity.isFinishing());
        // The drawer that opens at the first start is closed, as the user would, so that the screen shows
        // (back with no drawer open would leave the screen a link opened).
        if (activity.drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.START)) {
            activity.onBackPressed();
        }
        // A link's item plays once the watch is answered: the start waits for the player to have it (at most 20 s).
        com.lanvonex.mobile.fragments.MobilePlayerFragment player = (com.lanvonex.mobile.fragments.MobilePlayerFragment)
                activity.getSupportFragmentManager().findFragmentByTag("player");
        for (long end = System.currentTimeMillis() + 20000; player != null && player.watchManager.getPlayable() == null
                && System.currentTimeMillis() < end; ) {
            waitForUpdates();
        }
        // The drawer's closing animation moves only as frames are drawn, so frames are drawn until it has closed.
        Canvas frame = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(frame);
        }
        File picture = new File("target/start-screen.png");
        // Details that a programme's link opened show on top.
        DetailsActivity details = openedDetails(activity);
        saveScreen(details != null ? details : activity, picture);
        System.out.println("screen saved to " + picture.getAbsolutePath());
    }
}
