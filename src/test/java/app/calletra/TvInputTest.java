package app.calletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.media.tv.TvInputService;
import android.net.Uri;
import android.os.Looper;

import app.di.providers.AppComponent;
import app.player.host.ExoVideoPlayer;

import com.google.android.exoplayer2.Player;

import com.lanvonex.core.component.channel.ChannelProviderWrapper;
import com.lanvonex.core.component.channel.ChannelsUpdateUseCase;
import com.lanvonex.core.service.TifService;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.ServerTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowServiceManager;

import stubs.tvinput.TvInputManagerStandIn;
import stubs.tvinput.TvProviderStandIn;

/**
 * The app on a device with the TV input framework (its TV provider and input manager as stand-ins, the input being
 * the manifest's TifService): the channel update lists the channels in the TV guide, the TV input's guide update their
 * programmes, and the TV input's session plays a channel tuned there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class TvInputTest extends ServerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void onATvDevice() throws Exception {
        Robolectric.setupContentProvider(TvProviderStandIn.class, TvContract.AUTHORITY);
        ShadowServiceManager.addBinderService(Context.TV_INPUT_SERVICE, TvInputManagerStandIn.type(),
                TvInputManagerStandIn.withInput(context, new ComponentName(context, TifService.class)));
    }

    /** The TV guide's channels: number, name, the app's channel id, row URI. */
    private List<String[]> guideChannels() {
        List<String[]> rows = new ArrayList<>();
        try (Cursor c = context.getContentResolver().query(TvContract.Channels.CONTENT_URI, null, null, null,
                TvContract.Channels._ID)) {
            while (c.moveToNext()) {
                rows.add(new String[]{c.getString(c.getColumnIndexOrThrow(TvContract.Channels.COLUMN_DISPLAY_NUMBER))
                        + " " + c.getString(c.getColumnIndexOrThrow(TvContract.Channels.COLUMN_DISPLAY_NAME))
                        + " " + c.getString(c.getColumnIndexOrThrow(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA)),
                        TvContract.buildChannelUri(c.getLong(c.getColumnIndexOrThrow(TvContract.Channels._ID))).toString()});
            }
        }
        return rows;
    }

    private int guidePrograms() {
        try (Cursor c = context.getContentResolver().query(TvContract.Programs.CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void loginsChannelUpdateListsTheChannelsAndTheTvInputsGuideUpdateTheirProgrammes() throws Exception {
        ProgramStart.start(null, LoggedInStart.EMAIL + ":secret");
        LoggedInStart.runUntil("channels in the TV guide", () -> guideChannels().size() == 4);
        List<String> channels = new ArrayList<>();
        for (String[] row : guideChannels()) channels.add(row[0]);
        assertEquals(Arrays.asList("1 Demo News news1", "2 Demo Sport sport1", "3 Demo Movies movies1", "4 Demo Kids kids1"),
                channels);
        // The login's guide update runs beside its channel update; where it ends first, its programmes are dropped
        // (insertPrograms keeps none for channels not yet in the TV guide). The TV input's service, as the system
        // starts it, updates the guide again, now onto the channels there.
        Robolectric.buildService(TifService.class).create();
        LoggedInStart.runUntil("programmes in the TV guide", () -> guidePrograms() > 0);
    }

    @Test
    public void theTvInputPlaysTheChannelTunedInTheTvGuide() throws Exception {
        LoggedInStart.logIn();
        AppComponent g = ((MobileApp) context).getAppComponent();
        ChannelsUpdateUseCase channels = new ChannelsUpdateUseCase(new ChannelProviderWrapper(context),
                g.getServiceFactory(), g.getChannelRepository(), g.getStreamUrlProvider());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> channels.execute(null, cont));
        LoggedInStart.runUntil("channels in the TV guide", () -> guideChannels().size() == 4);
        // The program has run once: the watch request reads the cast state, whose media router is made on the main
        // thread when the program's screens start (off it, MediaRouter.getInstance throws).
        LoggedInStart.start(null);

        TvInputService.Session session = Robolectric.buildService(TifService.class).create().get()
                .onCreateSession("lanvonex");
        session.onTune(Uri.parse(guideChannels().get(2)[1]));
        LoggedInStart.runUntil("movies1 playing", () -> g.getApiService().getPlayable() != null
                && "movies1".equals(g.getApiService().getPlayable().getChannelId()));
        // The session hands the player no format listener; the player is built for the stream and readies it.
        ExoVideoPlayer player = (ExoVideoPlayer) ((TvSession) session).playbackController;
        LoggedInStart.runUntil("movies1's stream ready", () -> LoggedInStart.exoPlayer(player) != null
                && LoggedInStart.exoPlayer(player).getPlaybackState() == Player.STATE_READY);
    }

    @Test
    public void aSessionReleasedWhileItsTuneIsLoadingPlaysNothing() throws Exception {
        LoggedInStart.logIn();
        LoggedInStart.loadChannels();
        LoggedInStart.runUntil("channels in the TV guide", () -> guideChannels().size() == 4);
        LoggedInStart.start(null);

        TvInputService.Session session = Robolectric.buildService(TifService.class).create().get()
                .onCreateSession("lanvonex");
        session.onTune(Uri.parse(guideChannels().get(2)[1]));
        // The tune's channel lookup and watch request start; the viewer leaves before they answer.
        shadowOf(Looper.getMainLooper()).idle();
        session.onRelease();
        for (int i = 0; i < 3; i++) {
            LoggedInStart.settle();
        }
        ExoVideoPlayer player = (ExoVideoPlayer) ((TvSession) session).playbackController;
        assertNotEquals("movies1", player.getChannelId());
    }
}
