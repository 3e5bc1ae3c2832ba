package com.lanvonex.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.di.providers.AppComponent;
import app.player.host.ExoVideoPlayer;

import com.google.android.exoplayer2.SimpleExoPlayer;

import com.lanvonex.core.component.channel.ChannelProviderWrapper;
import com.lanvonex.core.component.channel.ChannelsUpdateUseCase;
import com.lanvonex.core.epg.UpdateEpgUseCase;
import com.lanvonex.core.model.SubscriptionInfo;
import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.mobile.drilldown.DrillDownFragment2;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.models.DrawerItem;
import com.mnet.player.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.RuntimeEnvironment;

/**
 * Screen tests' way in: the stand-in server's account logs in as the login screen does it (a session refresh when
 * the server answers internal code 3, then the login again, then the recordings sync of a recording-eligible
 * login), then the program starts as ProgramStart starts it.
 */
public final class LoggedInStart {

    public static final String EMAIL = "test@example.com";

    private LoggedInStart() {
    }

    public static ZapiClient zapi() {
        return ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getApiProvider();
    }

    public static void logIn() throws InterruptedException {
        logInAs(EMAIL);
        zapi().syncRecordingsImmediately();
        settle();
    }

    /** Logs an account of the stand-in server in (password "secret") as logIn does it, without the recordings sync. */
    public static void logInAs(String email) throws InterruptedException {
        ProgramStart.pointAtStandInServer(RuntimeEnvironment.getApplication());
        AtomicReference<Object> result = new AtomicReference<>();
        zapi().refreshSessionWithErrors(session -> zapi().loginWithCredentials(email, "secret",
                result::set, result::set), result::set);
        for (int i = 0; i < 400 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("login: " + result.get(), result.get() instanceof SessionResponse);
    }

    /** Logged in, with the channel list and the guide of the hour either side of now stored as the update workers store them. */
    public static void logInWithChannelsAndGuide() throws Exception {
        logIn();
        loadChannels();
        loadGuide(3600, 3600);
    }

    /** The channel list as ChannelsUpdateWorker stores it (its use case, built as ChannelWorkerInjector builds it). */
    public static void loadChannels() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        AppComponent g = ((MobileApp) context).getAppComponent();
        ChannelsUpdateUseCase channels = new ChannelsUpdateUseCase(new ChannelProviderWrapper(context),
                g.getServiceFactory(), g.getChannelRepository(), g.getStreamUrlProvider());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> channels.execute(null, cont));
    }

    /** The guide from the seconds before now to the seconds after, stored as EpgUpdateWorker stores it. */
    public static void loadGuide(long before, long after) throws Exception {
        AppComponent g = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        long now = System.currentTimeMillis() / 1000;
        UpdateEpgUseCase epg = new UpdateEpgUseCase(g.getChannelRepository(), g.getEpgStore(),
                g.getChannelGuide(), g.getStreamUrlProvider(), g.getSharedPrefs());
        // Room refuses the main thread, as for EpgUpdateWorker.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            worker.submit(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> epg.execute(new UpdateEpgUseCase.Params(now - before, now + after, false, false), cont)))
                    .get();
        } finally {
            worker.shutdown();
        }
    }

    /** Opens the VOD page's "Recorded films" collection from its header, as a finger would: its drill-down. */
    public static DrillDownFragment2 drillDown(MobileActivity activity) throws InterruptedException {
        Fragment vod = open(activity, DrawerItem.VOD);
        RecyclerView rows = vod.getView().findViewById(R.id.carouselsView);
        rows.scrollToPosition(2);
        settle();
        tap(rows, "Recorded films");
        settle();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom);
        assertTrue(String.valueOf(screen), screen instanceof DrillDownFragment2);
        return (DrillDownFragment2) screen;
    }

    /** Starts the program on the channel's live deep link and waits until the player holds the channel. */
    public static MobileActivity playLive(String cid) throws InterruptedException {
        MobileActivity activity = start("live/" + cid);
        idleUntil("playing " + cid, () -> {
            MobilePlayerFragment player = (MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player");
            return player.watchManager.getPlayable() != null && cid.equals(player.watchManager.getPlayable().getChannelId());
        });
        return activity;
    }

    /** The ExoPlayer that ExoVideoPlayer built for the stream it was last handed (null before any, or once released). */
    public static SimpleExoPlayer exoPlayer(ExoVideoPlayer player) {
        try {
            Field field = ExoVideoPlayer.class.getDeclaredField("exoPlayer");
            field.setAccessible(true);
            return (SimpleExoPlayer) field.get(player);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the program (main looper and clock) in 20 ms steps until done, for at most 20 s. */
    public static void runUntil(String what, BooleanSupplier done) throws InterruptedException {
        runUntil(() -> what, done);
    }

    /** As runUntil(String, …), with the failure text built when the wait times out (the state then). */
    public static void runUntil(Supplier<String> what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out: " + what.get(), System.currentTimeMillis() < end);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Idles the main looper (without moving its clock) until done holds, for at most 30 s. */
    public static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The SKUs of the subscriptions the server's session reports for the account. */
    public static List<String> subscribedSkus() throws InterruptedException {
        AtomicReference<SessionResponse> session = new AtomicReference<>();
        zapi().refreshSessionWith(session::set);
        for (int i = 0; i < 200 && session.get() == null; i++) {
            settle();
        }
        List<String> skus = new ArrayList<>();
        for (SubscriptionInfo info : session.get().getSessionInfo().getAccountInfo().getSubscriptionList()) {
            skus.add(info.getSku());
        }
        return skus;
    }

    public static MobileActivity start(String uri) throws InterruptedException {
        MobileActivity activity = ProgramStart.start(uri);
        settle();
        return activity;
    }

    /** Searches the query from the toolbar's search item, as a user types and submits it. */
    public static void search(MobileActivity activity, String query) throws InterruptedException {
        android.view.MenuItem search = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.main_toolbar))
                .getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery(query, true);
        settle();
    }

    /** Opens a drawer item as the drawer does and returns the screen (or overlay) it shows. */
    public static Fragment open(MobileActivity activity, DrawerItem item) throws InterruptedException {
        activity.onDrawerItemSelected(item);
        settle();
        return activity.getSupportFragmentManager()
                .findFragmentById(item.asOverlay ? R.id.main_container_overlay : R.id.main_container_bottom);
    }

    /**
     * Clicks the view and runs the io work the click starts (its server request) in one step before the main looper
     * goes on: the answer then reaches the main thread ahead of the list refresh its own database write starts, as on
     * an idle device. (A refresh that comes first recycles a recordings row, whose presenter drops the answer.)
     */
    public static void clickAndAnswer(View view) throws InterruptedException {
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        try {
            view.performClick();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        network.triggerActions();
        settle();
    }

    /** Lets io-scheduler work end and its results reach the main looper. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** All texts a screen shows, one a line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    /** The shown text view holding exactly this text, or null. */
    public static View find(View view, String text) {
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

    /** The list row (a direct child of a RecyclerView or an AdapterView) showing the text. */
    public static View row(View view, String text) {
        if (view instanceof RecyclerView || view instanceof AdapterView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view holding the text, as a finger would. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text + " not shown:\n" + texts(root), view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Taps the middle of a view as a finger would: a down and an up at that place, dispatched from its window's root,
     * so the view must be shown, laid out with a size a finger can hit, and not lie under another control.
     */
    public static void fingerTap(View view) throws InterruptedException {
        assertTrue(view + " not shown with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView && view.isShown()) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /**
     * The device's AAC decoder, which the host lacks (Robolectric's codec list starts empty): listed as a phone lists
     * its software AAC decoder; Robolectric's codec passes the frames through.
     */
    public static void addAacDecoder() {
        android.media.MediaCodecInfo.CodecProfileLevel lc = new android.media.MediaCodecInfo.CodecProfileLevel();
        lc.profile = android.media.MediaCodecInfo.CodecProfileLevel.AACObjectLC;
        lc.level = 0;
        org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder()
                .setName("c2.android.aac.decoder").setIsEncoder(false).setIsSoftwareOnly(true)
                .setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(android.media.MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2))
                        .setProfileLevels(new android.media.MediaCodecInfo.CodecProfileLevel[] {lc})
                        .setIsEncoder(false).build())
                .build());
        // Each AAC frame (1024 samples, mono) decodes to 1024 16-bit samples of silence.
        org.robolectric.shadows.ShadowMediaCodec.addDecoder("c2.android.aac.decoder",
                new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> {
                    in.position(in.limit());
                    out.put(new byte[2048]);
                }));
    }

    /** A listener of the local player that hears only what a test overrides. */
    public abstract static class PlayerEvents implements app.player.api.PlayerListener {
        @Override public void onStopped() { }
        @Override public void onStarted() { }
        @Override public void onStateChanged(int state) { }
        @Override public void onCompleted() { }
        @Override public void onSeek() { }
        @Override public void onError() { }
    }
}
