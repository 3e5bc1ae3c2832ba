/*
 * Drives the VOD movie details screen with Robolectric. A shared helper logs in, opens the VOD
 * drawer entry, taps a carousel teaser and returns the intent the main activity started; each test
 * builds DetailsActivity from such an intent and checks its views. The first test walks through
 * bookmarking, a rent confirmation, a failed purchase, a granted retry and play, and checks that
 * the play button stays gone until the rental succeeds. The second reaches details through search
 * instead, and the third checks control labels and tab colours. LoggedInStart.settle() follows
 * every interaction before the next assertion.
 */
package com.lanvonex.mobile.trailer.injection;

import static com.lanvonex.mobile.LoggedInStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.lanvonex.core.model.VodMovie;
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.vod.order.VodOrderConfirmationDialog;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import app.base.ViewIds;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A VOD movie teaser on the VOD hub opens the movie's details, where it is bookmarked, rented and played; the rental
 * fails unpaid (the app's purchase-failed dialog) until it is paid (the stand-in server's grant) and tried again.
 */
@RunWith(RobolectricTestRunner.class)
public class VodMovieDetailTest extends ServerTest {

    /**
     * Logs in, starts the main activity with no deep link and opens the VOD hub. The carousel is
     * scrolled to its third-last item so the later teasers are laid out where tap can find them by
     * title. getNextStartedActivity takes the next recorded start from Robolectric's queue and
     * returns null if the tap started nothing.
     */
    private static Intent tapVodMovieTeaser() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment vod = LoggedInStart.open(activity, DrawerItem.VOD);
        RecyclerView carousel = vod.getView().findViewById(ViewIds.carouselRecyclerview);
        carousel.scrollToPosition(carousel.getAdapter().getItemCount() - 3);
        LoggedInStart.settle();
        tap(carousel, "Subscription Movie");
        LoggedInStart.settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void teaserOpensDetailsWhereTheMovieIsBookmarkedRentedAndPlayed() throws InterruptedException {
        // The teaser starts DetailsActivity with the movie parcelled under bundle_args_vod_movie.
        // The same intent is reused at the end to open the details a second time.
        Intent intent = tapVodMovieTeaser();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        VodMovie movie = intent.getParcelableExtra("bundle_args_vod_movie");
        assertEquals("vm-1", movie.getId());

        // Robolectric only records started activities, so the details screen is built and set up
        // here from the captured intent.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        LoggedInStart.settle();
        View root = details.findViewById(R.id.details_container);
        String texts = LoggedInStart.texts(root);
        assertTrue(texts, texts.contains("Subscription Movie"));
        TextView bookmark = root.findViewById(R.id.bookmarkButtonLabel);
        assertEquals(details.getString(R.string.bookmark), bookmark.getText().toString());
        // Before any rental there is nothing to play, so the play button starts hidden.
        assertEquals(View.GONE, root.findViewById(R.id.playButton).getVisibility());

        // Bookmarking flips the label to the remove text, and the movie's id then shows up in the
        // watch list. The watch list is read synchronously from the app graph's VOD hub and
        // searched as a string.
        root.findViewById(R.id.bookmarkButton).performClick();
        LoggedInStart.settle();
        assertEquals(details.getString(R.string.remove_bookmark), bookmark.getText().toString());
        String watchList = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getVodHub()
                .getWatchList().blockingGet().toString();
        assertTrue(watchList, watchList.contains("vm-1"));

        // The movie's one rental term goes straight to the confirmation; only confirming orders it.
        root.findViewById(R.id.rentButton).performClick();
        LoggedInStart.settle();
        // The confirmation is found by scanning the fragment manager. If none matched, it stays
        // null and assertNotNull fails; if several matched, the last one would win.
        VodOrderConfirmationDialog confirmation = null;
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof VodOrderConfirmationDialog) {
                confirmation = (VodOrderConfirmationDialog) f;
            }
        }
        assertNotNull(confirmation);
        // Showing the confirmation alone orders nothing, so play is still hidden.
        assertEquals(View.GONE, root.findViewById(R.id.playButton).getVisibility());
        confirmation.requireView().findViewById(ViewIds.confirmButton).performClick();
        LoggedInStart.settle();
        // With no purchase granted, confirming fails. The latest dialog is then the failure alert,
        // and its text sits in the platform's android.R.id.message view.
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(details.getString(R.string.purchase_failed_message), ((TextView) failed.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.playButton).getVisibility());

        // The grant has to come before the retry so that the retried order succeeds; after a
        // failed attempt play must still be hidden.
        ProgramStart.server().grantNextPurchase();
        failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // try again
        LoggedInStart.settle();
        // Success shows up in three places: a toast naming the movie, the play button turning
        // visible and the detailed-guide button being shown.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Subscription Movie"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.playButton).getVisibility());
        assertTrue(LoggedInStart.find(root, details.getString(R.string.epg_detailed_button)).isShown());

        // Play starts nothing in this activity. It finishes with WATCH_INTENT_RESULT_CODE and
        // hands the watch back to its caller as the result.
        root.findViewById(R.id.playButton).performClick();
        assertEquals(DetailsActivity.WATCH_INTENT_RESULT_CODE, shadowOf(details).getResultCode());
        assertTrue(details.isFinishing());

        // Opened again, the rented movie's poster shows ▶ Play, and a finger's tap on it plays the movie, not its trailer.
        details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        LoggedInStart.settle();
        LoggedInStart.fingerTap(details.findViewById(R.id.posterPlayButton));
        assertEquals(DetailsActivity.WATCH_INTENT_RESULT_CODE, shadowOf(details).getResultCode());
        // The result carries VodMovieWatchIntentParams under WATCH_INTENT_PARAMS, which shows the
        // tap asked for the movie itself.
        assertTrue(shadowOf(details).getResultIntent().getParcelableExtra("WATCH_INTENT_PARAMS") instanceof VodMovieWatchIntentParams);
    }

    /** A movie only to buy, not bought and without a trailer, found by a search: its poster shows no ▶ Play, as it has nothing to play. */
    @Test
    public void aMovieOnlyToBuyWithoutATrailerShowsNoPlayOnItsPoster() throws InterruptedException {
        // This test reaches the details through search instead of the VOD hub carousel.
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        LoggedInStart.search(activity, "Buy-Only");
        ExpandableListView list = activity.findViewById(ViewIds.search_results_list);
        // Every result group is expanded first, because a collapsed group has no child rows for
        // row() to find.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            list.expandGroup(g);
        }
        LoggedInStart.settle();
        View row = LoggedInStart.row(list, "Buy-Only Movie");
        // The click goes through the list with the row's flat position, the way a tap on that row
        // reaches the list's item handler.
        list.performItemClick(row, list.getPositionForView(row), 0);
        LoggedInStart.settle();

        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        LoggedInStart.settle();
        View root = details.findViewById(R.id.details_container);
        String texts = LoggedInStart.texts(root);
        // The Buy-but-not-Rent check shows the details have loaded. Without it, a hidden poster
        // button could just mean an empty screen.
        assertTrue(texts, texts.contains("Buy") && !texts.contains("Rent")); // its details came
        assertEquals(View.GONE, root.findViewById(R.id.posterPlayButton).getVisibility());
    }

    /** The details name their trailer, close, rent and buy controls, and their tabs' selected title reads apart from the others. */
    @Test
    public void detailsNameTheirControlsAndTheirTabsReadApart() throws InterruptedException {
        // Uses the same teaser path as the first test, so the same movie with rent and buy terms
        // is shown.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, tapVodMovieTeaser()).setup().get();
        LoggedInStart.settle();
        View root = details.findViewById(R.id.details_container);
        assertNotNull(LoggedInStart.find(root, details.getString(R.string.details_trailer_label)));
        assertNotNull(LoggedInStart.find(root, details.getString(R.string.details_close)));
        assertEquals("Rent", ((TextView) root.findViewById(R.id.rentButtonLabel)).getText().toString());
        assertEquals("Buy", ((TextView) root.findViewById(R.id.buyButtonLabel)).getText().toString());
        ColorStateList tabs = ((TabLayout) root.findViewById(R.id.descriptionTabLayout)).getTabTextColors();
        // The selected-state colour must differ from the default. getColorForState returns the
        // fallback 0 if no state matches, and that fails the comparison.
        assertEquals(details.getColor(R.color.nuance100), tabs.getColorForState(new int[] {android.R.attr.state_selected}, 0));
        assertEquals(details.getColor(R.color.nuance70), tabs.getDefaultColor());
    }
}
