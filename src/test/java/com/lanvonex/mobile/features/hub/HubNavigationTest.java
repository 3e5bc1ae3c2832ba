/*
 * These Robolectric tests log in against the test server, start MobileActivity and move through
 * hub pages by tapping views found by their text. After each step they check which fragment fills
 * the bottom container and what texts it shows. vodHub gives every VOD test the same starting
 * point, and screen reads the current page. Each tap is followed by LoggedInStart.settle, because
 * the page changes and data loads happen asynchronously and the assertions would otherwise read
 * the old page.
 */
package com.lanvonex.mobile.features.hub;

import static com.lanvonex.mobile.LoggedInStart.find;
import static com.lanvonex.mobile.LoggedInStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvonex.core.component.hub.hubcontent.HubContentLayout;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import com.lanvonex.mobile.hubcontent.HubContentFragment;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import app.base.AppSettings;
import app.base.ViewIds;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The VOD hub page's sub-navigation, layout toggle and collection header; a programme teaser tap on the start page. */
@RunWith(RobolectricTestRunner.class)
public class HubNavigationTest extends ServerTest {

    /**
     * Reads whichever fragment holds the bottom container right now. Callers call it again after
     * each navigation, because a tap can replace the page and an earlier reference would point at
     * the old one.
     */
    static Fragment screen(MobileActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom);
    }

    /**
     * The order matters: logIn must come before start so the activity opens logged in, and settle
     * after open lets the VOD page finish loading before the test reads its texts.
     */
    static MobileActivity vodHub() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        LoggedInStart.open(activity, DrawerItem.VOD);
        LoggedInStart.settle();
        return activity;
    }

    @Test
    public void subNavigationTabShowsItsCollectionAndTheToggleSwitchesItsLayout() throws InterruptedException {
        MobileActivity activity = vodHub();
        View root = screen(activity).getView();
        String texts = LoggedInStart.texts(root);
        // The message is the page's whole text, so a failure shows what the page did show.
        assertTrue(texts, texts.contains("All films") && texts.contains("Watch list"));

        tap(root, "Watch list");
        LoggedInStart.settle();
        // The tab's collection lives in a child fragment of the hub page under this tag, so it is
        // looked up in the child fragment manager and not in the activity's.
        Fragment content = screen(activity).getChildFragmentManager().findFragmentByTag("HubContentFragmentTag");
        assertTrue(content instanceof HubContentFragment);
        texts = LoggedInStart.texts(content.getView());
        assertTrue("the server's watch list: " + texts, texts.contains("Another Test Story"));

        // The layout is read from the app settings before the click so it can be compared with the
        // value after the click.
        AppSettings settings = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getBootstrapper();
        HubContentLayout before = settings.getSelectedHubViewType();
        TextView toggle = root.findViewById(ViewIds.toggleButton);
        CharSequence label = toggle.getText();
        toggle.performClick();
        LoggedInStart.settle();
        // Both the stored layout and the button's label must change, so a click that only redraws
        // the button or only changes the setting fails here.
        assertNotEquals(before, settings.getSelectedHubViewType());
        assertNotEquals(label.toString(), toggle.getText().toString());
        // The same teaser must still show after the layout switch, so the collection's content
        // survives being laid out again.
        assertTrue(LoggedInStart.texts(content.getView()).contains("Another Test Story"));
    }

    @Test
    public void collectionHeaderOpensTheCollectionsPage() throws InterruptedException {
        MobileActivity activity = vodHub();
        Fragment vod = screen(activity);
        // Tapping the collection's header text opens a new HubFragment2 for that collection.
        // assertNotEquals on the next lines makes sure the container really holds a new page and
        // not the VOD page it started with.
        tap(vod.getView(), "Films");
        LoggedInStart.settle();
        Fragment page = screen(activity);
        assertTrue(page instanceof HubFragment2);
        assertNotEquals(vod, page);
        assertEquals("films", page.getArguments().getString("HUB_PAGE_ID"));
        assertTrue(LoggedInStart.texts(page.getView()).contains("The Demo Film"));
    }

    @Test
    public void programmeTeaserOpensItsDetails() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        View start = screen(activity).getView();
        // Start page teasers arrive asynchronously, so up to 20 settle rounds wait for the
        // programme. If it never appears, the tap below fails.
        for (int i = 0; i < 20 && find(start, "Midday News") == null; i++) {
            LoggedInStart.settle();
        }
        tap(start, "Midday News");
        LoggedInStart.settle();
        // Robolectric's shadow records the started activity's intent without launching it, so the
        // test checks the intent's target class and extras.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertNotNull(details);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("news1", details.getStringExtra(DetailsActivity.BUNDLE_ARGS_CHANNEL_ID));
        // The default of 0 makes a missing program id extra fail the comparison.
        assertEquals(1003L, details.getLongExtra("bundle_args_program_id", 0));
    }
}
