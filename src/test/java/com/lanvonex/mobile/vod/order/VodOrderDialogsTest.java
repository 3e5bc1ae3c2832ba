/*
 * Tests the two VOD order dialogs in isolation. Each dialog is hosted in a bare AppCompatActivity
 * under the plain platform Application, so only the dialogs and their layouts run. SD and HD
 * rental options are shared fixtures, and chosen collects whatever a dialog's listener reports.
 * Each test reads the dialog's views, taps a control, idles the main looper, then checks the
 * report and that the dialog removed itself.
 */
package com.lanvonex.mobile.vod.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState;
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState;
import com.lanvonex.core.model.VodQuality;
import com.lanvonex.core.model.VodType;
import com.mnet.player.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VodOrderDialogsTest {

    /**
     * Both fixtures are TVOD rentals that differ in quality and price. Prices are display strings
     * and are compared exactly as given.
     */
    private final OrderOptionViewState sd = new OrderOptionViewState(VodQuality.SD, "2.99", VodType.TVOD);
    private final OrderOptionViewState hd = new OrderOptionViewState(VodQuality.HD, "3.99", VodType.TVOD);
    /**
     * JUnit creates a new test instance for each method, so chosen starts empty in every test.
     */
    private final List<OrderOptionViewState> chosen = new ArrayList<>();

    /**
     * The theme is set before setup, because the activity inflates its views during setup.
     * DialogFragment.show commits asynchronously, so the looper is idled to create the dialog's
     * view before any requireView call.
     */
    private <T extends DialogFragment> T show(T dialog) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        dialog.show(controller.setup().get().getSupportFragmentManager(), "order");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void rentalOptionsListEachQualityAndTheTappedOneIsReported() {
        // The listener only fires on a tap, so it can be attached after the dialog is shown.
        VodOrderOptionsDialog options = show(VodOrderOptionsDialog.Companion.newInstance(Arrays.asList(sd, hd), VodType.TVOD));
        options.setListener(chosen::add);
        View root = options.requireView();
        assertEquals("Renting options", text(root, R.id.orderTitle));
        ViewGroup rows = root.findViewById(R.id.rootLayout);
        // There is one row per option, in list order, so child 1 is the HD option.
        assertEquals(2, rows.getChildCount());
        assertEquals("HD", text(rows.getChildAt(1), R.id.quality));
        assertEquals("3.99", text(rows.getChildAt(1), R.id.price));

        // Tapping a row reports that option alone and dismisses the dialog; isAdded turns false
        // once the removal has run on the idled looper.
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(hd), chosen);
        assertFalse(options.isAdded());
    }

    @Test
    public void confirmationOffersRentOrBuyByTypeAndConfirmingReportsTheOption() {
        // An EST option is labelled as a purchase. With a null disclaimer, the disclaimer view is
        // hidden.
        OrderOptionViewState est = new OrderOptionViewState(VodQuality.UHD, "9.99", VodType.EST);
        VodOrderConfirmationDialog buy = show(VodOrderConfirmationDialog.Companion.newInstance(
                new OrderConfirmationViewState("Film", null, est, null, null, null, 1)));
        assertEquals("Buy in UHD", text(buy.requireView(), R.id.confirmButton));
        assertEquals(View.GONE, buy.requireView().findViewById(R.id.disclaimer).getVisibility());

        // A TVOD option is labelled as a rental, and a non-null disclaimer is shown verbatim
        // beside the price.
        VodOrderConfirmationDialog rent = show(VodOrderConfirmationDialog.Companion.newInstance(
                new OrderConfirmationViewState("Film", "48h to watch", hd, null, null, null, 1)));
        rent.setListener(chosen::add);
        View root = rent.requireView();
        assertEquals("Rent in HD", text(root, R.id.confirmButton));
        assertEquals("3.99", text(root, R.id.price));
        assertEquals("48h to watch", text(root, R.id.disclaimer));
        root.findViewById(R.id.confirmButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(hd), chosen);
        assertFalse(rent.isAdded());
    }
}
