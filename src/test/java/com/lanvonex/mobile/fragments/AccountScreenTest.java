package com.lanvonex.mobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.models.DrawerItem;
import com.mnet.player.R;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.TextView;

/** The account overlay shows the logged-in account. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreenTest {

    @BeforeClass
    public static void startServer() throws IOException {
        ProgramStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ProgramStart.stopServer();
    }

    @Test
    public void accountOverlayShowsTheLoginEmail() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment overlay = LoggedInStart.open(activity, DrawerItem.ACCOUNT);
        assertTrue(overlay instanceof AccountFragment);
        TextView email = overlay.getView().findViewById(R.id.account_email);
        assertEquals(LoggedInStart.EMAIL, email.getText().toString());
    }
}
