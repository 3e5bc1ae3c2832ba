package com.lanvonex.mobile.components.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lanvonex.core.model.ConsentInfo;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

/**
 * A consent the session still needs comes up as a dialog on the program's main screen; agreeing sends "true",
 * the second (disagree) button "false", and an answered consent does not come up again; each account answers its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentDialogTest {

    private StandInServer server;
    private String data;

    @Before
    public void startServer() throws IOException {
        // The stand-in data with its one consent still unanswered and required by the session.
        java.nio.file.Path file = Paths.get("").toAbsolutePath();
        while (!Files.exists(file.resolve("stubs/server/data.json"))) file = file.getParent();
        data = new String(Files.readAllBytes(file.resolve("stubs/server/data.json")), StandardCharsets.UTF_8)
                .replace("\"consent_required\": []", "\"consent_required\": [\"analytics\"]")
                .replace("\"value\": false, \"redirect_url\": null", "\"value\": null, \"redirect_url\": null");
        server = new StandInServer(data);
        server.start(0);
        System.setProperty("zapi.base.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Boolean storedValue() {
        return storedValue("analytics");
    }

    private static Boolean storedValue(String identifier) {
        for (ConsentInfo info : ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getTrackingManager()
                .fetchConsents(false).blockingGet()) {
            if (identifier.equals(info.getIdentifier())) return info.getValue();
        }
        throw new AssertionError("no consent");
    }

    private static AlertDialog consentDialogAfterStart() throws InterruptedException {
        LoggedInStart.logIn();
        LoggedInStart.start(null);
        return askedNow();
    }

    /** The consent dialog showing now. */
    private static AlertDialog askedNow() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("consent dialog: " + dialog, dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    @Test
    public void agreeSendsTrue() throws InterruptedException {
        AlertDialog dialog = consentDialogAfterStart();
        assertNull(storedValue());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoggedInStart.settle();
        assertEquals(Boolean.TRUE, storedValue());
    }

    @Test
    public void disagreeSendsFalse() throws InterruptedException {
        AlertDialog dialog = consentDialogAfterStart();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        LoggedInStart.settle();
        assertEquals(Boolean.FALSE, storedValue());
    }

    /**
     * On the same phone: agreed, then logged out, the account is not asked again at its next login (the start before
     * it, logged out, asks nothing either); another account is asked its own.
     */
    @Test
    public void anAnsweredConsentIsNotAskedAgainAfterLoggingBackIn() throws InterruptedException {
        ProgramStart.start(null, LoggedInStart.EMAIL + ":secret");
        LoggedInStart.settle();
        askedNow().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoggedInStart.settle();

        LoggedInStart.zapi().renewSession().blockingGet();
        ProgramStart.start(null, LoggedInStart.EMAIL + ":secret");
        LoggedInStart.settle();
        assertFalse("asked again", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Boolean.TRUE, storedValue());

        LoggedInStart.zapi().renewSession().blockingGet();
        ProgramStart.start(null, "lpvr@example.com:secret");
        LoggedInStart.settle();
        askedNow();
        assertNull(storedValue());
    }

    /** The stand-in server started anew with a second consent, "marketing", that the session also still needs. */
    private void askTwoConsents() throws IOException {
        server.stop();
        server = new StandInServer(data.replace("\"consent_required\": [\"analytics\"]", "\"consent_required\": [\"analytics\", \"marketing\"]")
                .replace("\"consents\": [", "\"consents\": [{\"identifier\": \"marketing\", \"title\": \"Marketing\", "
                        + "\"description\": \"Allow offers.\", \"value\": null, \"redirect_url\": null, \"confirmation_only\": false},"));
        server.start(0);
        System.setProperty("zapi.base.url", server.baseUrl());
    }

    /** Answered while a second consent waits, the first dialog's closing leaves the second one to the screen: leaving the screen closes it. */
    @Test
    public void theNextConsentsDialogClosesWhenTheScreenIsLeft() throws Exception {
        askTwoConsents();
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        AlertDialog first = askedNow();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoggedInStart.settle();
        AlertDialog second = askedNow();
        assertNotSame(first, second);

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        assertFalse("still showing", second.isShowing());
    }

    /** Both consents answered one after the other, before the server has answered the first: both answers are stored. */
    @Test
    public void aConsentAnsweredBeforeThePreviousAnswerIsSentKeepsBoth() throws Exception {
        askTwoConsents();
        consentDialogAfterStart();
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        try {
            askedNow().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            askedNow().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        network.triggerActions();
        LoggedInStart.settle();
        assertEquals(Boolean.TRUE, storedValue("marketing"));
        assertEquals(Boolean.TRUE, storedValue("analytics"));
    }
}
