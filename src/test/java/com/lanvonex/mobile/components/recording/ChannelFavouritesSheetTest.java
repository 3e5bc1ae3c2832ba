package com.lanvonex.mobile.components.recording;

import static com.lanvonex.mobile.LoggedInStart.find;
import static com.lanvonex.mobile.components.recording.RecordingRowActionsTest.sheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import app.recording.series.RecordingState.RecordingAction;

import com.lanvonex.core.service.ZapiService;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.components.bottomsheet.BottomSheetItem;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.models.DrawerItem;
import com.mnet.player.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The programme sheet of a channel-list row adds the channel to the favourites or removes it; the removal's undo
 * puts it back where it stood. The lists go to the stand-in server through ZapiService, run as the system runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelFavouritesSheetTest {

    @Before
    public void startServer() throws Exception {
        ProgramStart.startServer();
    }

    @After
    public void stopServer() {
        ProgramStart.stopServer();
    }

    @Test
    public void sheetAddsTheChannelToTheFavouritesAndUndoOfARemovalRestoresItsPlace() throws Exception {
        LoggedInStart.logIn();
        RecordingRowActionsTest.syncChannels();
        RecordingRowActionsTest.downloadEpg();
        MobileActivity activity = LoggedInStart.start(null);

        // Demo Movies (running: Space Cats) is no favourite; it is added after news1 and sport1.
        choose(activity, "Space Cats", R.string.favorites_channel_add);
        assertEquals(Arrays.asList("news1", "sport1", "movies1"), sentFavourites());
        RecordingRowActionsTest.syncChannels();

        // Demo News (running: Midday News) is removed; undo puts it back first.
        choose(activity, "Midday News", R.string.favorites_channel_remove);
        assertEquals(Arrays.asList("sport1", "movies1"), sentFavourites());
        View undo = find(activity.getWindow().getDecorView(), activity.getString(R.string.undo));
        assertNotNull("undo of " + LoggedInStart.texts(activity.getWindow().getDecorView()), undo);
        undo.performClick();
        LoggedInStart.settle();
        assertEquals(Arrays.asList("news1", "sport1", "movies1"), sentFavourites());
    }

    @Test
    public void sheetTappedBeforeTheFavouritesHaveLoadedSendsNoListWithoutThem() throws Exception {
        LoggedInStart.logIn();
        RecordingRowActionsTest.syncChannels();
        RecordingRowActionsTest.downloadEpg();
        MobileActivity activity = LoggedInStart.start(null);

        // Held back: only the favourites list each row's presenter subscribes to in attach, when the row is made
        // (the screen's lists and the row's channel, which brings the sheet's favourites item, load through io too).
        TestScheduler favourites = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(io -> inPresenterAttach() ? favourites : io);
        try {
            choose(activity, "Space Cats", R.string.favorites_channel_add);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        assertNull("favourites sent before they loaded", startedFavouritesUpdate());

        // Once the list is there, a tap on the sheet, still open, adds Demo Movies after news1 and sport1.
        favourites.triggerActions();
        LoggedInStart.settle();
        RecordingRowActionsTest.choose(activity, RecordingAction.ADD_TO_FAVORITES);
        assertEquals(Arrays.asList("news1", "sport1", "movies1"), sentFavourites());
    }

    /** Whether the io scheduler is asked for from ProgramRecordingPresenter.attach. */
    private static boolean inPresenterAttach() {
        return StackWalker.getInstance().walk(frames -> frames.anyMatch(f -> f.getMethodName().equals("attach")
                && f.getClassName().equals(ProgramRecordingPresenter.class.getName())));
    }

    /** The next favourites update the app started, not yet run; null if it started none. */
    private static Intent startedFavouritesUpdate() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !started.hasExtra(ZapiService.EXTRA_FAVORITES)) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        return started;
    }

    /** Opens the programme sheet of the channel row showing the programme and clicks the item with the text. */
    private static void choose(MobileActivity activity, String programme, int itemText) throws Exception {
        Fragment screen = LoggedInStart.open(activity, DrawerItem.CHANNELS);
        ExpandableListView list = screen.requireView().findViewById(R.id.channel_list);
        for (int i = 0; i < 20 && list.getExpandableListAdapter().getGroupCount() == 0; i++) {
            LoggedInStart.settle();
        }
        // One group unfolded at a time: the list lays out only the rows that fit.
        View row = null;
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount() && row == null; g++) {
            for (int other = 0; other < list.getExpandableListAdapter().getGroupCount(); other++) {
                list.collapseGroup(other);
            }
            list.expandGroup(g);
            LoggedInStart.settle();
            for (int i = 0; i < list.getChildCount() && row == null; i++) {
                row = find(list.getChildAt(i), programme) != null ? list.getChildAt(i) : null;
            }
        }
        assertNotNull(programme + " in " + LoggedInStart.texts(list), row);
        row.findViewById(R.id.list_item_channel_overflow_menu).performClick();
        LoggedInStart.settle();
        ProgramBottomSheetDialogFragment sheet = sheet(activity.getSupportFragmentManager());
        assertNotNull("programme sheet", sheet);
        View sheetView = sheet.getDialog().getWindow().getDecorView();
        View item = find(sheetView, activity.getString(itemText));
        assertNotNull(activity.getString(itemText) + " in " + LoggedInStart.texts(sheetView), item);
        while (!(item instanceof BottomSheetItem)) {
            item = (View) item.getParent();
        }
        item.performClick();
        LoggedInStart.settle();
    }

    /** The favourites of the update the app started; the service then sends them as the system would run it. */
    private static List<String> sentFavourites() throws InterruptedException {
        Intent started = startedFavouritesUpdate();
        assertNotNull("favourites update started", started);
        Robolectric.buildIntentService(ZapiService.class, started).create().handleIntent();
        LoggedInStart.settle();
        return started.getStringArrayListExtra(ZapiService.EXTRA_FAVORITES);
    }
}
