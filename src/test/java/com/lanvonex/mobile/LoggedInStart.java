package com.lanvonex.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.mobile.models.DrawerItem;
import com.mnet.player.R;

import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.RuntimeEnvironment;

/**
 * Screen tests' way in: the stand-in server's account logs in as the login screen does it (a session refresh when
 * the server answers internal code 3, then the login again, then the recordings sync of a recording-eligible
 * login), then the program starts as ProgramStart starts it.
 */
public final class LoggedInStart {

    public static final String EMAIL = "test@example.com";

    private LoggedInStart() {
    }

    public static ZapiClient zapi() {
        return ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getApiProvider();
    }

    public static void logIn() throws InterruptedException {
        ProgramStart.pointAtStandInServer(RuntimeEnvironment.getApplication());
        AtomicReference<Object> result = new AtomicReference<>();
        zapi().refreshSessionWithErrors(session -> zapi().loginWithCredentials(EMAIL, "secret",
                result::set, result::set), result::set);
        for (int i = 0; i < 400 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("login: " + result.get(), result.get() instanceof com.lanvonex.core.service.response.SessionResponse);
        zapi().syncRecordingsImmediately();
        settle();
    }

    public static MobileActivity start(String uri) throws InterruptedException {
        MobileActivity activity = ProgramStart.start(uri);
        settle();
        return activity;
    }

    /** Opens a drawer item as the drawer does and returns the screen (or overlay) it shows. */
    public static Fragment open(MobileActivity activity, DrawerItem item) throws InterruptedException {
        activity.onDrawerItemSelected(item);
        settle();
        return activity.getSupportFragmentManager()
                .findFragmentById(item.asOverlay ? R.id.main_container_overlay : R.id.main_container_bottom);
    }

    /** Lets io-scheduler work end and its results reach the main looper. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** All texts a screen shows, one a line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView && view.isShown()) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
