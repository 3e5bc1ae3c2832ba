package com.lanvonex.mobile.components.tvod;

import static com.lanvonex.mobile.LoggedInStart.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A TVOD film opened from the TVOD screen shows its details and is rented through the rental dialogs: unpaid, the
 * server refuses the rental and the app shows its message; once paid (the stand-in server's grant), it is rented.
 */
@RunWith(RobolectricTestRunner.class)
public class TvodRentalTest extends ServerTest {

    private static void clickUp(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull(view);
        view.performClick();
    }

    private static DialogFragment dialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) return (DialogFragment) f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof DialogFragment) return (DialogFragment) c;
        }
        return null;
    }

    @Test
    public void filmFromTheTvodScreenIsRentedThroughItsDialogs() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment tvod = LoggedInStart.open(activity, DrawerItem.TVOD);
        clickUp(find(tvod.getView(), "The Demo Film"));
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        LoggedInStart.settle();
        View root = details.getWindow().getDecorView();
        View rent = root.findViewById(R.id.tvod_details_rent);
        assertEquals("Rent from EUR 3.99", ((TextView) rent).getText().toString());
        assertEquals("not rented: no play", View.GONE, root.findViewById(R.id.tvod_details_play_icon).getVisibility());

        rentThroughTheDialogs(details, rent);
        // Not paid: the server's refusal (code 402) is the app's message, and the film stays to be rented.
        assertEquals("402", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, root.findViewById(R.id.tvod_details_play_icon).getVisibility());

        ProgramStart.server().grantNextPurchase();
        rentThroughTheDialogs(details, rent);
        assertEquals("rented: play instead of rent", View.VISIBLE, root.findViewById(R.id.tvod_details_play_icon).getVisibility());
        assertFalse(rent.isShown());
        // The play control says what it does, and a tap plays the rented film.
        LoggedInStart.tap(root, details.getString(R.string.details_play));
        assertEquals(DetailsActivity.WATCH_INTENT_RESULT_CODE, shadowOf(details).getResultCode());
    }

    private static void rentThroughTheDialogs(DetailsActivity details, View rent) throws InterruptedException {
        rent.performClick();
        LoggedInStart.settle();
        // First dialog: the film's videos; picking one opens its confirmation.
        clickUp(dialog(details).getDialog().findViewById(R.id.dialog_rental_option_title));
        LoggedInStart.settle();
        TextView ok = dialog(details).getDialog().findViewById(R.id.dialog_rental_ok);
        assertEquals("Rent for 3.99 EUR", ok.getText().toString());
        ok.performClick();
        LoggedInStart.settle();
        assertNull(dialog(details));
    }
}
