package com.lanvonex.mobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.TextView;

/** The account overlay shows the logged-in account. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreenTest extends ServerTest {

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
