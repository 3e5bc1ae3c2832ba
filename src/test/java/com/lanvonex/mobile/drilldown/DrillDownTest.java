/*
 * A test logs in, starts the activity and reaches the drill-down through LoggedInStart.drillDown.
 * It checks the fragment's child, the action bar title and that a teaser's text is shown.
 */
package com.lanvonex.mobile.drilldown;

import static com.lanvonex.mobile.LoggedInStart.drillDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.hubcontent.HubContentFragment;
import com.lanvonex.mobile.ServerTest;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A hub collection without a page of its own (the VOD page's "Recorded films") opens as a drill-down of its
 * teasers.
 */
@RunWith(RobolectricTestRunner.class)
public class DrillDownTest extends ServerTest {

    @Test
    public void collectionHeaderOpensTheDrillDownOfItsTeasers() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        DrillDownFragment2 drillDown = drillDown(activity);
        // The child is looked up by this exact tag string.
        assertTrue(drillDown.getChildFragmentManager().findFragmentByTag("HubContentFragmentTag") instanceof HubContentFragment);
        assertEquals("Recorded films", activity.getSupportActionBar().getTitle().toString());
        String texts = LoggedInStart.texts(drillDown.getView());
        assertTrue(texts, texts.contains("Morning News"));
    }
}
