/*
 * Starts MobileActivity through ProgramStart, with or without a deep link and a session. It then
 * checks which fragment sits in the bottom, top (player) and overlay containers, which drawer
 * items are visible or checked, and what start-up writes to preferences. Logged-in tests go
 * through the private logIn, which drives ZapiClient and polls the SessionStore, or through
 * LoggedInStart's helpers. idleUntil and LoggedInStart's waits pump the main looper while
 * background calls finish. forgetMediaRouter clears androidx's static router before every test.
 * Tests that play in the player run with CastingStart's Widevine device shadow.
 */
package com.lanvonex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.lanvonex.core.service.retrofit.ZapiClient;
import app.player.host.Playable;

import com.lanvonex.core.player.types.RecordingPlayable;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.components.login.OnboardingActivity;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.models.DrawerItem;
import com.mnet.player.R;

import app.di.providers.AppComponent;
import app.prefs.SessionStore;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start (Application start-up, launcher activity, deep links) and the drawer opening each of its
 * screens, without a session and with a session logged in against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest extends ServerTest {

    /**
     * Robolectric resets the framework's MediaRouter between tests but not androidx's global router, which would
     * keep the previous test's framework router (cast discovery then fails on its cleared state).
     */
    @Before
    public void forgetMediaRouter() throws ReflectiveOperationException {
        Field global = androidx.mediarouter.media.MediaRouter.class.getDeclaredField("sGlobal");
        global.setAccessible(true);
        // The field is static, so the target object given to set is null.
        global.set(null, null);
    }

    private static AppComponent graph() {
        // Read on each call, so it always reflects the Application of the running test.
        return ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    private static void idleUntil(BooleanSupplier done) {
        // The deadline is on the looper's clock, which idleFor below moves 20 ms each pass, so the
        // loop ends after at most 20000 / 20 = 1000 passes.
        long end = SystemClock.uptimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", SystemClock.uptimeMillis() < end);
            // Runs the tasks already due, then sleeps in real time so background threads can post
            // their results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt turns into a test failure instead of letting the wait go on.
                throw new AssertionError(e);
            }
            // Moves the looper clock ahead, so delayed tasks run and the deadline comes nearer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Logs in as the app does: the hello call, then the credentials, both through the graph's ZapiClient. */
    private static void logIn() {
        ProgramStart.pointAtStandInServer(RuntimeEnvironment.getApplication());
        ZapiClient zapi = graph().getApiProvider();
        SessionStore sessions = graph().getChannelRepository();
        // The login needs a session, so a hello runs first, but only when none is stored.
        if (sessions.getSession() == null) {
            zapi.refreshSession();
            idleUntil(() -> sessions.getSession() != null);
        }
        zapi.loginWithCredentials("test@example.com", "secret", null, null);
        // getSession is non-null by now, so only the logged-in flag is polled.
        idleUntil(() -> sessions.getSession().isLoggedin());
    }

    private static Fragment shown(MobileActivity activity, int container) {
        // null when the container holds no fragment.
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    private static Menu drawerMenu(MobileActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
    }

    private static boolean drawerOpen(MobileActivity activity) {
        // Open means open on the start edge, where the drawer sits.
        return ((DrawerLayout) activity.findViewById(R.id.main_layout_drawer)).isDrawerOpen(GravityCompat.START);
    }

    private static boolean visible(Menu menu, int id) {
        // A removed item counts as hidden, so this never throws on a missing id.
        return menu.findItem(id) != null && menu.findItem(id).isVisible();
    }

    @Test
    public void startUpStoresLastStartAndUpgradeMarker() {
        MobileApp app = (MobileApp) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("lanvonex.prefs", Context.MODE_PRIVATE);
        // Start-up writes the version marker; -1 as the default tells a missing key apart.
        assertEquals(11645, prefs.getInt("app_previous_version_code", -1));
        long lastStart = prefs.getLong("last_start", 0);
        // last_start must fall within the last 120000 ms, two minutes, before now.
        assertTrue(lastStart > System.currentTimeMillis() - 120000 && lastStart <= System.currentTimeMillis());
        assertNotNull("the graph injected the Application", app.getConfig());
    }

    @Test
    public void startWithoutSessionShowsChannelsOpensOnboardingAndHidesSessionItems() {
        MobileActivity activity = ProgramStart.start(null);
        assertEquals("ChannelsFragment", shown(activity, R.id.main_container_bottom).getClass().getSimpleName());
        assertTrue("the drawer opens at the first start", drawerOpen(activity));
        // The next started activity is the onboarding, so start without a session sends the user
        // to log in.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());

        Menu menu = drawerMenu(activity);
        for (int id : new int[] {R.id.nav_highlights, R.id.nav_vod, R.id.nav_tvod, R.id.nav_avod,
                R.id.nav_recordings, R.id.nav_hubtype_recordings, R.id.nav_recordings_upsell}) {
            // The resource entry name is the message, so a failure names the item that showed.
            assertFalse(activity.getResources().getResourceEntryName(id), visible(menu, id));
        }
        // The shop item is removed, not just hidden, so findItem gives null.
        assertNull("shop is removed without browser login", menu.findItem(R.id.nav_shop));
        assertTrue(visible(menu, R.id.nav_channels) && visible(menu, R.id.nav_guide) && visible(menu, R.id.nav_account));
    }

    @Test
    public void startLoggedInShowsHighlightsAndSessionItems() {
        logIn();
        MobileActivity activity = ProgramStart.start(null);
        assertEquals("HubFragment2", shown(activity, R.id.main_container_bottom).getClass().getSimpleName());
        // Nothing was started, since a stored session skips the onboarding.
        assertNull("no onboarding with a stored session", shadowOf(activity).getNextStartedActivity());

        Menu menu = drawerMenu(activity);
        assertTrue(visible(menu, R.id.nav_highlights));
        assertTrue("vod eligible with a vod page", visible(menu, R.id.nav_vod));
        assertFalse(visible(menu, R.id.nav_tvod));
        assertFalse(visible(menu, R.id.nav_avod));
        assertTrue("recordings page id gives the hub entry", visible(menu, R.id.nav_hubtype_recordings));
        assertFalse(visible(menu, R.id.nav_recordings));
        assertFalse(visible(menu, R.id.nav_recordings_upsell));
        // The first screen is the highlights, so that item is checked.
        assertTrue(menu.findItem(R.id.nav_highlights).isChecked());

        // Logging out replaces the session; the drawer hears it and drops the logged-in entries.
        graph().getApiProvider().renewSession().blockingGet();
        idleUntil(() -> !graph().getChannelRepository().getSession().isLoggedin());
        // The same Menu object is checked again; the drawer updates its items in place.
        assertFalse(visible(menu, R.id.nav_hubtype_recordings));
        assertFalse(visible(menu, R.id.nav_recordings) || visible(menu, R.id.nav_recordings_upsell));
    }

    /** Screen links pick their screen; a live link that came before the login plays its channel once the onboarding has logged in. */
    @Test
    @Config(shadows = CastingStart.WidevineDevice.class)
    public void deepLinksPickTheirScreen() throws Exception {
        assertEquals("ChannelsFragment",
                shown(ProgramStart.start("channels"), R.id.main_container_bottom).getClass().getSimpleName());
        assertEquals("RecordingsFragment",
                shown(ProgramStart.start("recordings"), R.id.main_container_bottom).getClass().getSimpleName());
        Fragment favorites = shown(ProgramStart.start("favorites"), R.id.main_container_bottom);
        // The favourites page is tab index 1 of the view pager.
        assertEquals("the favourites page", 1,
                ((ViewPager) favorites.requireView().findViewById(R.id.fragment_tabs_viewpager)).getCurrentItem());
        // The credentials make the onboarding log in, after which the live link's channel plays.
        MobileActivity live = ProgramStart.start("live/news1", LoggedInStart.EMAIL + ":secret");
        plays(live, playable -> "news1".equals(playable.getChannelId()));
        // Playing shows the top container, where the player sits.
        assertEquals(View.VISIBLE, live.findViewById(R.id.main_container_top).getVisibility());
    }

    /** Links that play their item (the channel of a number, a channel to watch, a stored recording) in the player. */
    @Test
    @Config(shadows = CastingStart.WidevineDevice.class)
    public void deepLinksPlayTheirItem() throws Exception {
        LoggedInStart.logInWithChannelsAndGuide();
        // Number 2 resolves to sport1 through the channel list loaded with the guide.
        plays(ProgramStart.start("channel-number/2"), playable -> "sport1".equals(playable.getChannelId()));
        plays(ProgramStart.start("watch/movies1"), playable -> "movies1".equals(playable.getChannelId()));
        // A recording link plays a RecordingPlayable whose recording id is the link's number.
        plays(ProgramStart.start("recording/9001"), playable -> playable instanceof RecordingPlayable
                && ((RecordingPlayable) playable).getRecordingInfo().getId() == 9001L);
    }

    private static void plays(MobileActivity activity, Predicate<Playable> item) throws InterruptedException {
        // Polls until the player in the top container plays an item the predicate accepts.
        LoggedInStart.idleUntil("playing", () -> {
            Fragment player = shown(activity, R.id.main_container_top);
            // Before the player is shown the fragment is null and the wait goes on; once present
            // it is cast to MobilePlayerFragment.
            Playable playable = player == null ? null : ((MobilePlayerFragment) player).watchManager.getPlayable();
            return playable != null && item.test(playable);
        });
    }

    /** Links that open a hub page, a teaser collection, or switch recall on; a link that opens nothing here shows the first screen. */
    @Test
    public void deepLinksOpenTheirScreenOrElseTheFirstScreen() throws Exception {
        logIn();
        MobileActivity page = ProgramStart.start("p/films");
        LoggedInStart.settle();
        assertEquals("HubFragment2", shown(page, R.id.main_container_bottom).getClass().getSimpleName());
        // A page link opens a hub that is not the highlights, so the highlights item stays
        // unchecked.
        assertFalse(drawerMenu(page).findItem(R.id.nav_highlights).isChecked());
        assertEquals("DrillDownFragment2",
                shown(ProgramStart.start("tc/tc-films"), R.id.main_container_bottom).getClass().getSimpleName());

        ProgramStart.start("activate-recall");
        LoggedInStart.settle();
        String dialog = LoggedInStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The latest dialog's texts must include the recall_activated string.
        assertTrue(dialog, dialog.contains(RuntimeEnvironment.getApplication().getString(R.string.recall_activated)));

        // The shop is removed from this build; on-demand links need a session that is not VOD eligible.
        for (String link : new String[] {"shop", "ondemand/watch/701-the-demo-film", "nothing-here", "channel-number/x"}) {
            MobileActivity activity = ProgramStart.start(link);
            assertEquals(link, "HubFragment2", shown(activity, R.id.main_container_bottom).getClass().getSimpleName());
            assertTrue(link, drawerMenu(activity).findItem(R.id.nav_highlights).isChecked());
        }
    }

    /** A page's link that came before the login opens once the onboarding has logged in, titled as the server titles the page. */
    @Test
    public void pageLinkBeforeTheLoginOpensWithTheServersTitle() throws Exception {
        MobileActivity page = ProgramStart.start("p/films", LoggedInStart.EMAIL + ":secret");
        LoggedInStart.settle();
        // The toolbar title is the page title the server gives, not one from the app's resources.
        assertEquals("Films", page.toolbar.getTitle().toString());
    }

    /** A link whose page or collection the server doesn't know ends in the app's error message on the first screen. */
    @Test
    public void linksToUnknownPagesAndCollectionsEndInTheErrorMessage() throws Exception {
        logIn();
        for (String link : new String[] {"p/nosuch", "tc/nosuch"}) {
            // Cleared for each link, so the latest toast belongs to this link.
            ShadowToast.reset();
            MobileActivity activity = LoggedInStart.start(link);
            LoggedInStart.settle();
            // The unknown page or collection ends in the generic error toast, and the first screen
            // stays checked.
            assertEquals(link, activity.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
            assertTrue(link, drawerMenu(activity).findItem(R.id.nav_highlights).isChecked());
        }
    }

    /**
     * A live link stores its channel as the last watched one (the shortcut's) once the channel list knows it; one the
     * list doesn't know ends in the player's error message, the player closed, on the first screen.
     */
    @Test
    public void liveLinkStoresOnlyAKnownChannelAsLastWatched() throws Exception {
        LoggedInStart.logInWithChannelsAndGuide();
        ShadowToast.reset();
        MobileActivity unknown = LoggedInStart.start("live/unknown");
        // Waits until no fragment tagged "player" is left, the player closed after failing.
        LoggedInStart.runUntil("the player closed", () -> unknown.getSupportFragmentManager().findFragmentByTag("player") == null);
        assertEquals(unknown.getString(R.string.video_player_error_message), ShadowToast.getTextOfLatestToast());
        assertTrue(drawerMenu(unknown).findItem(R.id.nav_highlights).isChecked());
        // An unknown channel never becomes the last live one.
        assertNull(graph().getBootstrapper().getLastLiveChannel());
        LoggedInStart.start("live/news1");
        // Read right after start returns, so storing a known channel needs nothing more than
        // start.
        assertEquals("news1", graph().getBootstrapper().getLastLiveChannel());
    }

    @Test
    public void recordingsDeepLinkFollowsTheSession() {
        // A session without login (the hello call) is not eligible: the upsell.
        ProgramStart.pointAtStandInServer(RuntimeEnvironment.getApplication());
        // A hello alone gives a session that is not logged in.
        graph().getApiProvider().refreshSession();
        idleUntil(() -> graph().getChannelRepository().getSession() != null);
        // A session that is not logged in is not eligible, so the link shows the upsell.
        assertEquals("RecordingsUpsellFragment",
                shown(ProgramStart.start("recordings"), R.id.main_container_bottom).getClass().getSimpleName());
        logIn();
        // The same link after login gives the hub entry for recordings.
        assertEquals("HubFragment2",
                shown(ProgramStart.start("recordings"), R.id.main_container_bottom).getClass().getSimpleName());
    }

    @Test
    public void drawerOpensEachScreenLoggedIn() {
        logIn();
        MobileActivity activity = ProgramStart.start(null);
        Menu menu = drawerMenu(activity);
        // Each row pairs a drawer item with the simple name of the fragment it must show in the
        // bottom container.
        Object[][] screens = {
                {DrawerItem.CHANNELS, "ChannelsFragment"},
                {DrawerItem.LIVE_PREVIEW, "LivePreviewScreen"},
                {DrawerItem.GUIDE, "GuideTabFragment"},
                {DrawerItem.RECORDINGS, "RecordingsFragment"},
                {DrawerItem.HUBTYPE_RECORDINGS, "HubFragment2"},
                {DrawerItem.UPSELL_RECORDINGS, "RecordingsUpsellFragment"},
                {DrawerItem.ON_DEMAND, "HubFragment2"},
                {DrawerItem.VOD, "HubFragment2"},
                {DrawerItem.TVOD, "TvodFragment"},
                {DrawerItem.HIGHLIGHTS, "HubFragment2"},
        };
        for (Object[] screen : screens) {
            DrawerItem item = (DrawerItem) screen[0];
            // The tap on the drawer's menu item, as NavigationDrawerFragment hands it to the activity.
            assertTrue(item.name(), menu.performIdentifierAction(item.id, 0));
            // Runs the fragment transaction the tap queued before the container is read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment fragment = shown(activity, R.id.main_container_bottom);
            assertEquals(item.name(), screen[1], fragment.getClass().getSimpleName());
            // The shown fragment must be resumed, not just added.
            assertTrue(item.name(), fragment.isResumed());
            assertTrue(item.name() + " highlighted", menu.findItem(item.id).isChecked());
        }
        // The shop item is not in the menu (no browser login); the host opens it the same way.
        activity.onDrawerItemSelected(DrawerItem.SHOP);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ShopFragment", shown(activity, R.id.main_container_bottom).getClass().getSimpleName());
        // Any pick clears the drawer-at-start flag, so a new start shows the drawer closed.
        assertFalse("picking an item stops the drawer opening at start",
                graph().getBootstrapper().isOpenDrawerAtStartup());
        assertFalse(drawerOpen(ProgramStart.start(null)));

        // Runs on the same activity, above whatever the loop left in the bottom container.
        openAndCloseOverlays(activity, menu);
    }

    @Test
    public void drawerOpensOverlaysWithoutSession() {
        MobileActivity activity = ProgramStart.start(null);
        openAndCloseOverlays(activity, drawerMenu(activity));
    }

    @Test
    public void backClosesTheOverlayFirstThenLeaves() {
        // Keeps the drawer closed at start, so the back presses below meet only the overlay and
        // the activity.
        graph().getBootstrapper().setOpenDrawerAtStartup(false);
        MobileActivity activity = ProgramStart.start(null);
        Fragment below = shown(activity, R.id.main_container_bottom);
        assertTrue(drawerMenu(activity).performIdentifierAction(DrawerItem.SETTINGS.id, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown(activity, R.id.main_container_overlay));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(activity, R.id.main_container_overlay));
        // The same fragment instance stays below the overlay.
        assertTrue(below == shown(activity, R.id.main_container_bottom));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // With no overlay left, back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /** HELP, SETTINGS and ACCOUNT open above the current screen and close through their toolbar's close button. */
    private static void openAndCloseOverlays(MobileActivity activity, Menu menu) {
        // Kept to check that no overlay replaces the screen below it.
        Fragment below = shown(activity, R.id.main_container_bottom);
        String[][] overlays = {{"HELP", "HelpFragment"}, {"SETTINGS", "SettingsFragment"}, {"ACCOUNT", "AccountFragment"}};
        for (String[] overlay : overlays) {
            DrawerItem item = DrawerItem.valueOf(overlay[0]);
            assertTrue(item.name(), menu.performIdentifierAction(item.id, 0));
            shadowOf(Looper.getMainLooper()).idle();
            Fragment fragment = shown(activity, R.id.main_container_overlay);
            assertEquals(item.name(), overlay[1], fragment.getClass().getSimpleName());
            assertTrue(item.name(), fragment.isResumed());
            // The overlay opens above the screen; the bottom container keeps the same fragment.
            assertTrue(item.name(), below == shown(activity, R.id.main_container_bottom));

            Toolbar toolbar = fragment.getView().findViewById(R.id.overlay_toolbar);
            // The close button is the toolbar's ImageButton; a click must remove the overlay.
            closeButton(toolbar).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(item.name() + " closed", shown(activity, R.id.main_container_overlay));
        }
    }

    private static View closeButton(ViewGroup toolbar) {
        // Toolbar puts its navigation button as a direct ImageButton child, so the first one found
        // is taken.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        // A toolbar with no such child fails the test here.
        throw new AssertionError("no close button");
    }
}
