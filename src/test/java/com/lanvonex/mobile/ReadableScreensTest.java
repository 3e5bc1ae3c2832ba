/*
 * Robolectric tests that start the app, logged out or logged in, open its screens from the drawer
 * or a search, and check them. Each test checks that labels are visible and carry the expected
 * strings, and that text and sign colours reach a contrast threshold against the background
 * actually behind them. Two shared helpers do the common work: contrast computes the ratio, and
 * text insists a view is shown before it returns the view's words. The server runs once for the
 * whole class, through ServerTest.
 */
package com.lanvonex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.elevation.ElevationOverlayProvider;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.lanvonex.mobile.components.login.OnboardingActivity;
import com.lanvonex.mobile.components.recording.RecordingRowActionsTest;
import com.lanvonex.mobile.models.DrawerItem;
import com.mnet.player.R;

import app.recording.series.RecordingState.RecordingAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The screens show their words and signs, readable on their backgrounds, and their rows where they belong (issues 15, 17, 19, 33). */
@RunWith(RobolectricTestRunner.class)
public class ReadableScreensTest extends ServerTest {

    /** WCAG contrast ratio of a text colour (its alpha blended over the background) against that background. */
    private static double contrast(int text, int background) {
        // Alpha becomes a fraction from 0 to 1, so a half-transparent colour (alpha 128, about
        // 0.502) takes about half of each channel from the background.
        float a = Color.alpha(text) / 255f;
        // Each channel is blended and then truncated by the int cast. For example, white at alpha
        // 128 over black gives 255 × 0.502 = 128 per channel, a mid grey.
        int shown = Color.rgb((int) (Color.red(text) * a + Color.red(background) * (1 - a)),
                (int) (Color.green(text) * a + Color.green(background) * (1 - a)),
                (int) (Color.blue(text) * a + Color.blue(background) * (1 - a)));
        // The 0.05 added to each luminance keeps the ratio finite. Pure black against pure white
        // gives 1.05 / 0.05 = 21, the largest possible ratio.
        double l1 = Color.luminance(shown) + 0.05;
        double l2 = Color.luminance(background) + 0.05;
        // Dividing the larger value by the smaller gives a ratio of at least 1, whichever of the
        // two colours is lighter.
        return Math.max(l1, l2) / Math.min(l1, l2);
    }

    /**
     * Fails if the view, or any ancestor, is hidden or detached. It throws if no view with that id
     * exists under root.
     */
    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        assertTrue(view + " shown", view.isShown());
        return view.getText().toString();
    }

    @Test
    public void onboardingLeadsToALoginFormWithItsLabels() throws Exception {
        // With no session, the main activity starts another activity, and the next line builds it
        // from that launch intent.
        MobileActivity main = ProgramStart.start(null);
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        LoggedInStart.settle();
        // Taps the view whose text is the login label; this opens the form checked below.
        LoggedInStart.tap(onboarding.getWindow().getDecorView(), onboarding.getString(R.string.login));
        LoggedInStart.settle();
        assertEquals(onboarding.getString(R.string.login_email_hint), ((TextView) onboarding.findViewById(R.id.login_email)).getHint());
        assertEquals(onboarding.getString(R.string.login_password_hint), ((TextView) onboarding.findViewById(R.id.login_password)).getHint());
        Button login = onboarding.findViewById(R.id.login_button);
        assertEquals(onboarding.getString(R.string.login), text(login, R.id.login_button));
        // Reads the button's tint for its current drawable state, falling back to 0 when the tint
        // has no colour for that state. The 4.5 threshold is the WCAG AA level for normal text.
        int background = login.getBackgroundTintList().getColorForState(login.getDrawableState(), 0);
        assertTrue(Integer.toHexString(login.getCurrentTextColor()) + " on " + Integer.toHexString(background),
                contrast(login.getCurrentTextColor(), background) >= 4.5);
    }

    @Test
    public void overlaysHideTheScreenBelowAndNameTheirRows() throws Exception {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        View help = LoggedInStart.open(activity, DrawerItem.HELP).getView();
        // An alpha of 255 makes the overlay fully opaque, so the screen beneath cannot show
        // through.
        assertEquals(255, ((ColorDrawable) help.findViewById(R.id.fullscreen_transparent_overlay).getBackground()).getAlpha());
        assertEquals(activity.getString(R.string.feedback), text(help, R.id.help_feedback_link));
        assertEquals(activity.getString(R.string.help), text(help, R.id.help_help_link));
        // Closes the help overlay first, so the account screen opens on its own.
        activity.onBackPressed();
        View account = LoggedInStart.open(activity, DrawerItem.ACCOUNT).getView();
        assertEquals(activity.getString(R.string.logout), text(account, R.id.account_logout_button));
        // The logout dialog's buttons (as every alert dialog's on the app's theme) read on the dialog.
        account.findViewById(R.id.account_logout_button).performClick();
        LoggedInStart.settle();
        // The logout button's click is expected to have shown an AlertDialog. A different dialog
        // type would fail the cast.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TypedValue background = new TypedValue();
        // With resolveRefs set to true, data holds the final colour rather than a reference to it.
        dialog.getContext().getTheme().resolveAttribute(android.R.attr.colorBackgroundFloating, background, true);
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            assertTrue(button.getText() + ": " + Integer.toHexString(button.getCurrentTextColor()) + " on "
                    + Integer.toHexString(background.data), contrast(button.getCurrentTextColor(), background.data) >= 4.5);
        }
        // The negative button dismisses the dialog without logging out. The settle lets its
        // pending work finish inside this test.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        LoggedInStart.settle();
    }

    /** A recording row shows the sign of its options, whose sheet's red item (a cancel) reads on the sheet. */
    @Test
    public void recordingRowsShowTheSignOfTheirOptions() throws Exception {
        LoggedInStart.logIn();
        RecordingRowActionsTest.syncChannels(); // the recording's channel known, its recording can be cancelled
        MobileActivity activity = LoggedInStart.start(null);
        // Takes the first row shown, so the list must already hold at least one recording.
        View row = ((RecyclerView) LoggedInStart.open(activity, DrawerItem.RECORDINGS).getView().findViewById(R.id.recording_list)).getChildAt(0);
        View options = row.findViewById(R.id.list_item_recordings_overflow_menu_container);
        assertTrue(options.isShown());
        // Behind the row: the first colour of a view around it, else the window's.
        TypedValue window = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.windowBackground, window, true);
        int behind = window.data;
        // Walks up the parents and stops at the first plain colour background. When a parent is
        // not a View (the window root), the loop ends and the window background is kept.
        for (View view = row; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.getBackground() instanceof ColorDrawable) {
                behind = ((ColorDrawable) view.getBackground()).getColor();
                break;
            }
        }
        // The 3:1 threshold applies to a graphical sign rather than to text.
        int sign = ((GradientDrawable) options.getForeground()).getColor().getDefaultColor();
        assertTrue(Integer.toHexString(sign) + " on " + Integer.toHexString(behind), contrast(sign, behind) >= 3);

        options.performClick();
        LoggedInStart.settle();
        Dialog sheet = RecordingRowActionsTest.sheet(activity.getSupportFragmentManager()).getDialog();
        TextView cancel = (TextView) LoggedInStart.find(sheet.getWindow().getDecorView(), activity.getString(RecordingAction.CANCEL_EPISODE.getText()));
        // The sheet as drawn: its surface lightened by the overlay of its elevation (the dark theme's).
        MaterialShapeDrawable surface = (MaterialShapeDrawable) sheet.findViewById(R.id.design_bottom_sheet).getBackground();
        // The elevation overlay is composited at the surface's z. With no overlay in use, the fill
        // colour comes back unchanged.
        int onSheet = new ElevationOverlayProvider(sheet.getContext()).compositeOverlayIfNeeded(surface.getFillColor().getDefaultColor(), surface.getZ());
        assertTrue(Integer.toHexString(cancel.getCurrentTextColor()) + " on " + Integer.toHexString(onSheet),
                contrast(cancel.getCurrentTextColor(), onSheet) >= 4.5);
    }

    @Test
    public void aSearchThatFindsNothingSaysSo() throws Exception {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        LoggedInStart.search(activity, "no such programme");
        // The no-results hint must both be visible and hold the expected string.
        assertEquals(activity.getString(R.string.search_no_results), text(activity.getWindow().getDecorView(), R.id.search_hint_no_results));
    }

    @Test
    public void channelRowsAreReadableAndUncovered() throws Exception {
        LoggedInStart.logInWithChannelsAndGuide();
        MobileActivity activity = LoggedInStart.start("channels");
        TextView name = (TextView) LoggedInStart.find(activity.getWindow().getDecorView(), "Demo News HD");
        assertNotNull(name);
        View row = name;
        // Climbs from the name to its row's root layout; if no such ancestor exists, the climb
        // throws.
        while (row.getId() != R.id.list_item_channel_rootlayout) {
            row = (View) row.getParent();
        }
        assertTrue(contrast(name.getCurrentTextColor(), ((ColorDrawable) row.getBackground()).getColor()) >= 4.5);
        View list = row;
        // Climbs further to the first ancestor that also contains the empty-favourites view, which
        // is the list that view could cover.
        while (list.findViewById(R.id.favorites_empty) == null) {
            list = (View) list.getParent();
        }
        assertFalse("the empty-favourites button covers the list", list.findViewById(R.id.favorites_empty).isShown());
    }

    @Test
    public void hubCarouselsShowTeasersSideBySideIndentedAsTheirHeader() throws Exception {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        RecyclerView carousel = null;
        // Settles up to 20 times until the carousel exists and has children. If it never does, the
        // next line throws.
        for (int i = 0; i < 20 && (carousel == null || carousel.getChildCount() == 0); i++) {
            LoggedInStart.settle();
            carousel = activity.findViewById(R.id.carouselRecyclerview);
        }
        View teaser = carousel.getChildAt(0);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.mobile_carrousel_item_width), teaser.getWidth());
        View header = ((ViewGroup) carousel.getParent()).findViewById(R.id.carouselHeaderContainer);
        // The first teaser's left edge must equal the header's left padding, so the cards line up
        // with the header text.
        assertEquals(teaser.getLeft(), header.getPaddingLeft());
    }
}
