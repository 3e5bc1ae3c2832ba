/*
 * Drives onboarding's login screen through its views and checks what a successful login leaves
 * behind. openLoginScreen must run first: it builds the onboarding activity from an intent, checks
 * that sign-up is hidden, taps login, and stores the login fragment's root view in `login`, which
 * tap, type and assertShown all read. finishesLoggedInWithUpdatesScheduled is the shared end
 * check: the activity is finishing, the session is logged in under the expected login, and work is
 * queued under both update tags.
 */
package com.lanvonex.mobile.components.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.lanvonex.core.epg.EpgUpdateWorker;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.ServerTest;
import com.lanvonex.mobile.models.DrawerItem;
import com.mnet.player.R;

import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Onboarding as the program opens it without a session: its start screen's login opens the login screen, whose own
 * views sign in, reset a password and register against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingLoginTest extends ServerTest {

    /**
     * Set by openLoginScreen; null until it runs.
     */
    private OnboardingActivity onboarding;
    private View login;

    /** The program without a session opens onboarding; the start screen's login button opens the login screen. */
    private void openLoginScreen() throws InterruptedException {
        // The program is started with no session, and the activity it launches next is taken as
        // the onboarding intent.
        openLoginScreen(shadowOf(ProgramStart.start(null)).getNextStartedActivity());
    }

    private void openLoginScreen(Intent next) throws InterruptedException {
        // setup takes the activity through create, start and resume; settle then lets its start
        // fragment appear.
        onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        LoggedInStart.settle();
        Fragment start = onboarding.getSupportFragmentManager().findFragmentByTag(OnboardingFragment.TAG);
        assertEquals("sign-up only with a trial offer", View.GONE,
                start.getView().findViewById(R.id.onboarding_signup_textview).getVisibility());
        start.getView().findViewById(R.id.onboarding_login_textview).performClick();
        LoggedInStart.settle();
        // The login fragment is a child of the start fragment, so it is looked up in that
        // fragment's child manager, not in the activity's.
        login = start.getChildFragmentManager().findFragmentByTag(LoginFragment.TAG).getView();
        assertShown(R.id.login_container);
    }

    /**
     * Checks that exactly one of the three containers is visible. For example,
     * assertShown(register_container) also requires that the login and forgot-password containers
     * are not VISIBLE.
     */
    private void assertShown(int container) {
        for (int id : new int[] {R.id.login_container, R.id.forgot_password_container, R.id.register_container}) {
            assertEquals(id == container, login.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    /** A tap on one of the screen's views; the looper runs after it (the views take one tap at a time). */
    private void tap(int id) {
        login.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the text and does not run the looper; the next tap's idle handles anything the
     * text change posted.
     */
    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Read from the repository on each call, so it reflects the latest session.
     */
    private static SessionInfo session() {
        return ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getChannelRepository().getSession();
    }

    private static int scheduled(String tag) throws Exception {
        // getWorkInfosByTag returns a future and get blocks for it; the count includes work in any
        // state.
        List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(tag).get();
        return work.size();
    }

    private void finishesLoggedInWithUpdatesScheduled(String email) throws Exception {
        // Runs at most 200 settle rounds and stops as soon as the activity finishes; the assertion
        // below reports the case where it never does.
        for (int i = 0; i < 200 && !onboarding.isFinishing(); i++) {
            LoggedInStart.settle();
        }
        assertTrue(onboarding.isFinishing());
        assertTrue(session().isLoggedin());
        assertEquals(email, session().getAccountInfo().getLogin());
        // The channel work is tagged "channels" and the guide work by the worker's class name.
        assertTrue("channel update", scheduled("channels") > 0);
        assertTrue("EPG update", scheduled(EpgUpdateWorker.class.getName()) > 0);
    }

    /**
     * A session the server forgot (code 3) whose renewal comes back logged out leads to the onboarding, as a logout
     * does; logged in again there, the first screen is the account's own start page (with its recordings row).
     */
    @Test
    public void sessionRenewedLoggedOutOpensTheOnboardingWhoseLoginShowsTheAccountsStartPage() throws Exception {
        LoggedInStart.logIn();
        ActivityController<MobileActivity> controller = Robolectric.buildActivity(MobileActivity.class,
                ProgramStart.startIntent(RuntimeEnvironment.getApplication(), null)).setup();
        MobileActivity activity = controller.get();
        LoggedInStart.settle();
        // With a session, the start screen launches no other activity.
        assertNull("logged in: no onboarding", shadowOf(activity).getNextStartedActivity());
        // From here on the server treats the current session as unknown.
        ProgramStart.server().forgetSessions();
        // The start page asks the server for its page: code 3, then the renewal, which fills it for nobody.
        LoggedInStart.open(activity, DrawerItem.HIGHLIGHTS);
        // Its rows, scrolled to the last.
        Supplier<String> shown = () -> {
            // Looked up again on each call and scrolled to the last row, so that the last row is
            // bound and its texts are included.
            RecyclerView rows = activity.findViewById(R.id.carouselsView);
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return LoggedInStart.texts(rows);
        };
        // Waits until any row text shows, so the page has loaded.
        LoggedInStart.runUntil(shown, () -> !shown.get().isEmpty());
        assertFalse(session().isLoggedin());
        assertFalse(shown.get(), shown.get().contains("My recordings"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // next can be null, so the class names are compared, which gives a readable failure
        // instead of a NullPointerException.
        assertEquals(OnboardingActivity.class.getName(), next == null ? null : next.getComponent().getClassName());

        // The main activity is paused and stopped while onboarding is in front, and it is
        // restarted and resumed afterwards.
        controller.pause().stop();
        openLoginScreen(next);
        type(R.id.login_email, LoggedInStart.EMAIL);
        type(R.id.login_password, "secret");
        tap(R.id.login_button);
        finishesLoggedInWithUpdatesScheduled(LoggedInStart.EMAIL);
        controller.restart().resume();
        // After the login, the restarted start page has to show the logged-in account's recordings
        // row.
        LoggedInStart.runUntil(shown, () -> shown.get().contains("My recordings"));
    }

    /**
     * Recreated (here for a night-mode switch) before the server answered its session fetch, the onboarding shows its
     * start screen; the answer for the activity that went away finds no view.
     */
    @Test
    public void recreatedBeforeTheSessionArrivesShowsTheStartScreen() throws Exception {
        // Points the app at the server without logging in, so the activity starts with no session.
        ProgramStart.pointAtStandInServer(RuntimeEnvironment.getApplication());
        ActivityController<OnboardingActivity> controller;
        // A slow server: it answers only once the activity has been recreated.
        synchronized (ProgramStart.server()) {
            controller = Robolectric.buildActivity(OnboardingActivity.class).setup();
            // Adding the night qualifier and applying the change through configurationChange
            // recreates the activity; controller.get() then returns the new instance.
            RuntimeEnvironment.setQualifiers("+night");
            controller.configurationChange();
        }
        LoggedInStart.settle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(OnboardingFragment.TAG));
    }

    @Test
    public void wrongPasswordIsShownThenTheRightOneSignsIn() throws Exception {
        openLoginScreen();
        type(R.id.login_email, LoggedInStart.EMAIL);
        type(R.id.login_password, "wrong");
        tap(R.id.login_button);
        LoggedInStart.settle();
        assertEquals(onboarding.getString(R.string.sign_in_error),
                String.valueOf(((EditText) login.findViewById(R.id.login_email)).getError()));
        assertFalse(onboarding.isFinishing());
        assertFalse(session().isLoggedin());
        // A failed login queues no channel work.
        assertEquals("no updates before a login", 0, scheduled("channels"));
        assertShown(R.id.login_container);

        type(R.id.login_password, "secret");
        tap(R.id.login_button);
        finishesLoggedInWithUpdatesScheduled(LoggedInStart.EMAIL);
    }

    @Test
    public void passwordResetThenRegistrationOfANewAccount() throws Exception {
        openLoginScreen();
        tap(R.id.login_forgot_password);
        assertShown(R.id.forgot_password_container);
        // Submit stays disabled until an e-mail is typed.
        assertFalse("submit needs an e-mail", login.findViewById(R.id.forgot_password_submit).isEnabled());
        type(R.id.forgot_password_email, LoggedInStart.EMAIL);
        tap(R.id.forgot_password_submit);
        LoggedInStart.settle();
        assertEquals(onboarding.getString(R.string.sign_in_reset_password_confirmation),
                ((TextView) login.findViewById(R.id.forgot_password_reset_hint)).getText().toString());
        assertEquals(onboarding.getString(R.string.back_to_sign_in),
                ((TextView) login.findViewById(R.id.forgot_password_cancel)).getText().toString());
        tap(R.id.forgot_password_cancel);
        assertShown(R.id.login_container);

        tap(R.id.login_register_button);
        assertShown(R.id.register_container);
        type(R.id.register_input_email, "new@example.com");
        type(R.id.register_input_password, "secret2");
        type(R.id.register_input_password_repeat, "secret2");
        tap(R.id.register_submit_button);
        LoggedInStart.settle();
        // Submitting without a gender puts the error on a separate error field, not on the
        // spinner.
        assertEquals("gender asked first", onboarding.getString(R.string.register_select_gender_error),
                String.valueOf(((EditText) login.findViewById(R.id.register_mock_edit_text_error_gender)).getError()));
        Spinner gender = login.findViewById(R.id.register_gender_spinner);
        // The selection listener is called directly for position 1 with a null view, without
        // opening the spinner's popup.
        gender.getOnItemSelectedListener().onItemSelected(gender, null, 1, 1);
        tap(R.id.register_date_hint);
        LoggedInStart.settle();
        // The birth-date hint opens a DatePickerDialog, which becomes the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month in updateDate is zero-based, so 4 is May.
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoggedInStart.settle();
        tap(R.id.register_submit_button);
        finishesLoggedInWithUpdatesScheduled("new@example.com");
    }
}
