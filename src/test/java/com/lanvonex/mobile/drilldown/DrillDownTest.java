package com.lanvonex.mobile.drilldown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.hubcontent.HubContentFragment;
import com.lanvonex.mobile.models.DrawerItem;
import com.mnet.player.R;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A hub collection without a page of its own (the VOD page's "Recorded films") opens as a drill-down of its
 * teasers.
 */
@RunWith(RobolectricTestRunner.class)
public class DrillDownTest {

    @BeforeClass
    public static void startServer() throws IOException {
        ProgramStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ProgramStart.stopServer();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text + " not shown:\n" + LoggedInStart.texts(root), view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static DrillDownFragment2 drillDown(MobileActivity activity) throws InterruptedException {
        Fragment vod = LoggedInStart.open(activity, DrawerItem.VOD);
        RecyclerView rows = vod.getView().findViewById(R.id.carouselsView);
        rows.scrollToPosition(2);
        LoggedInStart.settle();
        tap(rows, "Recorded films");
        LoggedInStart.settle();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom);
        assertTrue(String.valueOf(screen), screen instanceof DrillDownFragment2);
        return (DrillDownFragment2) screen;
    }

    @Test
    public void collectionHeaderOpensTheDrillDownOfItsTeasers() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        DrillDownFragment2 drillDown = drillDown(activity);
        assertTrue(drillDown.getChildFragmentManager().findFragmentByTag("HubContentFragmentTag") instanceof HubContentFragment);
        assertEquals("Recorded films", activity.getSupportActionBar().getTitle().toString());
        String texts = LoggedInStart.texts(drillDown.getView());
        assertTrue(texts, texts.contains("Morning News"));
    }
}
