/*
 * These tests open the account overlay from the drawer after logging in. One checks that its email
 * field shows the login email. The other confirms the logout and checks that OnboardingActivity
 * starts, both right away and again when a new activity is started with no new login, which shows
 * the logout is kept.
 */
package com.lanvonex.mobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.lanvonex.mobile.components.login.OnboardingActivity;
import com.mnet.player.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.widget.TextView;

/** The account overlay shows the logged-in account. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreenTest extends ServerTest {

    @Test
    public void accountOverlayShowsTheLoginEmail() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment overlay = LoggedInStart.open(activity, DrawerItem.ACCOUNT);
        // The drawer's account entry has to open an AccountFragment.
        assertTrue(overlay instanceof AccountFragment);
        TextView email = overlay.getView().findViewById(R.id.account_email);
        assertEquals(LoggedInStart.EMAIL, email.getText().toString());
    }

    /** The logout leads back to a login, the onboarding: right away and at the next start. */
    @Test
    public void logoutLeadsBackToTheOnboardingNowAndAtTheNextStart() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        LoggedInStart.open(activity, DrawerItem.ACCOUNT).requireView().findViewById(R.id.account_logout_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoggedInStart.settle();
        // The started intent is recorded by Robolectric's shadow, not launched, so the test reads
        // its target class.
        assertEquals(OnboardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // No logIn is called before this second start, so landing on onboarding again shows the
        // logout was stored and not just shown.
        Intent next = shadowOf(LoggedInStart.start(null)).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    }
}
