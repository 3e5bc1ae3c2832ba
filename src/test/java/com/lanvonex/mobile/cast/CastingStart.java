package com.lanvonex.mobile.cast;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouter;

import app.calletra.TvSession;
import app.di.providers.AppComponent;
import app.player.host.Playable;
import app.util2.ChannelSync;

import com.lanvonex.core.model.watchintent.LiveWatchIntentParams;
import com.lanvonex.core.model.watchintent.WatchIntentCreated;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.service.TifService;
import com.lanvonex.core.service.response.ChannelsResponseV2;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileApp;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.settopbox.SetTopBoxStandIn;

/**
 * The casting tests' way in, after LoggedInStart: a live channel as the player gets it, the fresh MediaRouter a new
 * process has, and polling while the main looper runs.
 */
public final class CastingStart {

    /** The cast dialog while it is open: it only listens (the scan and the receiver list run while one does). */
    private static final EasyCastManager.EasyCastListener DIALOG = new EasyCastManager.EasyCastListener() {
        @Override public void onRoutesAdded(List<MediaRouter.RouteInfo> routes) { }
        @Override public void onRoutesRemoved(List<MediaRouter.RouteInfo> routes) { }
    };

    private CastingStart() {
    }

    /** A set-top box (stand-in) on loopback, announced to the backend as a box does; the app's MediaRouter is fresh. */
    public static SetTopBoxStandIn startBox(String boxId, String name) throws Exception {
        freshMediaRouter();
        SetTopBoxStandIn box = new SetTopBoxStandIn(boxId, name).start();
        box.registerWith(System.getProperty("zapi.base.url"));
        return box;
    }

    /** After a test: the cast dialog stops listening and the box is switched off. */
    public static void stopBox(SetTopBoxStandIn box) {
        ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getCastSession().removeListener(DIALOG);
        if (box != null) box.stop();
    }

    /** As the cast dialog does: it listens (scan + receiver list), then the user picks the box's route. */
    public static MediaRouter.RouteInfo selectBox(AppComponent graph, String boxId) throws InterruptedException {
        openCastDialog(graph);
        return pickBox(graph, boxId);
    }

    /** The cast dialog opens: it listens (scan + receiver list). */
    public static void openCastDialog(AppComponent graph) {
        graph.getCastSession().addListener(DIALOG);
    }

    /** In the open cast dialog the user picks the box's route, once listed; returns when the box is connected. */
    public static MediaRouter.RouteInfo pickBox(AppComponent graph, String boxId) throws InterruptedException {
        EasyCastManager castManager = graph.getCastSession();
        MediaRouter.RouteInfo[] route = new MediaRouter.RouteInfo[1];
        await(() -> (route[0] = boxRoute(castManager, boxId)) != null);
        castManager.onRouteSelected(route[0]);
        awaitBoxConnected(graph);
        return route[0];
    }

    /** The box's route among the cast manager's routes, or null. */
    public static MediaRouter.RouteInfo boxRoute(EasyCastManager castManager, String boxId) {
        for (MediaRouter.RouteInfo r : castManager.fetchRoutes()) {
            if (r.getId().contains(boxId) && castManager.isPlayerRoute(r)) return r;
        }
        return null;
    }

    /** Waits until the picked box is connected; status requests of the discovery still under way are answered. */
    public static void awaitBoxConnected(AppComponent graph) throws InterruptedException {
        await(() -> graph.getCastStateManager().isConnected() && graph.getSessionRepository().isSetTopBoxConnected());
        LoggedInStart.settle();
    }

    /**
     * Stand-in for the device's Widevine CDM, which the host lacks (MediaDrm's native side answers null): a
     * software-secure (L3) device, as DrmCapabilitiesProvider reads it for a watch request.
     */
    @Implements(android.media.MediaDrm.class)
    public static class WidevineDevice {
        @Implementation
        protected String getPropertyString(String name) {
            return "securityLevel".equals(name) ? "L3" : "";
        }
    }

    /** Polls (idling the main looper) until done, for at most 30 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Robolectric resets the framework's media router between tests but not androidx MediaRouter's process-wide
     * router, which would keep calling into the reset one: each test starts with a fresh one, as a new process has.
     */
    public static void freshMediaRouter() throws ReflectiveOperationException {
        Field global = androidx.mediarouter.media.MediaRouter.class.getDeclaredField("sGlobal");
        global.setAccessible(true);
        global.set(null, null);
    }

    /**
     * A live channel as the player gets it: the channel list and the guide around now stored as the update workers
     * store them, then WatchIntentFactory's intent (cast connected) run through WatchManager.
     */
    public static Playable live(AppComponent graph, String cid) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String hash = graph.getChannelRepository().getSession().getPowerGuideHash();
        ChannelsResponseV2 channels = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> graph.getServiceFactory().getChannels(hash, "False", cont));
        ChannelSync.syncChannels(context, channels.getChannelGroupList());
        LoggedInStart.loadGuide(3600, 4 * 3600);
        TvSession session = (TvSession) Robolectric.buildService(TifService.class).create().get().onCreateSession("lanvonex");
        Field field = TvSession.class.getDeclaredField("watchIntentFactory");
        field.setAccessible(true);
        WatchIntentCreated created = (WatchIntentCreated) ((WatchIntentFactory) field.get(session))
                .createWatchIntent(new LiveWatchIntentParams(cid), true).blockingGet();
        return graph.getApiService().watch(created.getWatchIntent()).blockingGet();
    }
}
