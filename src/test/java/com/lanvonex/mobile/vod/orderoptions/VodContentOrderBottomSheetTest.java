/*
 * Tests the season and episode order bottom sheet, hosted alone in a bare themed
 * AppCompatActivity. showSheet builds it from a view state holding one season option and one
 * episode option, points its listener at selected, shows it under its companion TAG and idles the
 * main looper so its view exists. One test checks the titles and option labels and that choosing
 * an option reports it and closes the sheet. The other checks that the flagged episode row ignores
 * a click and leaves the sheet open.
 */
package com.lanvonex.mobile.vod.orderoptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderOptionViewState;
import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderViewState;
import com.lanvonex.core.model.VodQuality;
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
public class VodContentOrderBottomSheetTest {

    /**
     * The two options differ in price and in their two flags. The episode's true flags are what
     * the second test relies on to make its row unchoosable.
     */
    private final ContentOrderOptionViewState season = new ContentOrderOptionViewState("9.99", false, false, VodQuality.HD);
    private final ContentOrderOptionViewState episode = new ContentOrderOptionViewState("1.99", true, true, VodQuality.HD);
    private final List<ContentOrderOptionViewState> selected = new ArrayList<>();

    private VodContentOrderBottomSheet showSheet() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        VodContentOrderBottomSheet sheet = VodContentOrderBottomSheet.Companion.newInstance(new ContentOrderViewState(
                "Season 2", "E3", 2, "Pilot", Arrays.asList(season, episode), null, null));
        // The listener is attached before show, so every click during the test lands in selected.
        sheet.setListener(selected::add);
        sheet.show(activity.getSupportFragmentManager(), VodContentOrderBottomSheet.Companion.getTAG());
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    private static String text(ViewGroup option) {
        return ((TextView) option.findViewById(R.id.contentNameAndPrice)).getText().toString();
    }

    @Test
    public void sheetOffersTheSeasonThenTheEpisodeAndChoosingOneReportsItAndCloses() {
        VodContentOrderBottomSheet sheet = showSheet();
        ViewGroup root = sheet.requireView().findViewById(R.id.rootLayout);
        assertEquals("Season 2", ((TextView) sheet.requireView().findViewById(R.id.seasonTitleTextView)).getText().toString());
        // The episode line joins the episode code and its title with two spaces, a dash and two
        // spaces.
        assertEquals("E3  -  Pilot", ((TextView) sheet.requireView().findViewById(R.id.episodeDescriptionTextView)).getText().toString());
        assertEquals(2, root.getChildCount());
        // Rows follow the option list's order, and each row's label combines its kind with the
        // option's price.
        assertEquals("Buy season 2 (from 9.99)", text((ViewGroup) root.getChildAt(0)));
        assertEquals("Buy episode (from 1.99)", text((ViewGroup) root.getChildAt(1)));

        // Choosing the season reports exactly that option and removes the sheet once the looper
        // runs.
        root.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(season), selected);
        assertFalse(sheet.isAdded());
    }

    @Test
    public void anAlreadyOrderedOptionCannotBeChosen() {
        VodContentOrderBottomSheet sheet = showSheet();
        ViewGroup root = sheet.requireView().findViewById(R.id.rootLayout);
        // View.performClick returns true only when a click listener ran, so false means the
        // ordered row has none.
        assertFalse(root.getChildAt(1).performClick());
        assertTrue(selected.isEmpty());
        // Because nothing was chosen, the sheet stays added.
        assertTrue(sheet.isAdded());
    }
}
