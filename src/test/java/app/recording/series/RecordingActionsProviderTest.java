/*
 * Checks RecordingActionsProvider.computeState. From a show's recordability, series flags, start
 * and end times, channel, existing recording, playback and timeshift flags, it yields a status, a
 * button state and an ordered action list. Before each test a session is logged in and the
 * provider is taken from the app component. Times are given as offsets from now, and each helper
 * reads the clock again, so a recording's times and the show's times agree to within the
 * milliseconds between calls.
 */
package app.recording.series;

import static app.recording.series.RecordingState.RecordingAction.CANCEL_EPISODE;
import static app.recording.series.RecordingState.RecordingAction.CANCEL_EPISODE_PLAYING;
import static app.recording.series.RecordingState.RecordingAction.CANCEL_RECORDING;
import static app.recording.series.RecordingState.RecordingAction.CANCEL_SERIES;
import static app.recording.series.RecordingState.RecordingAction.RECORD_EPISODE;
import static app.recording.series.RecordingState.RecordingAction.RECORD_PROGRAM;
import static app.recording.series.RecordingState.RecordingAction.RECORD_PROGRAM_DISABLED_REASON_LEGAL;
import static app.recording.series.RecordingState.RecordingAction.RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT;
import static app.recording.series.RecordingState.RecordingAction.RECORD_SERIES;
import static app.recording.series.RecordingState.RecordingButtonState.CHECKMARK;
import static app.recording.series.RecordingState.RecordingButtonState.CHECKMARK_STACKED;
import static app.recording.series.RecordingState.RecordingButtonState.CHECKMARK_STACKED_PLAYING;
import static app.recording.series.RecordingState.RecordingButtonState.DEACTIVATED_REASON_LEGAL;
import static app.recording.series.RecordingState.RecordingButtonState.DEACTIVATED_REASON_TIMESHIFT;
import static app.recording.series.RecordingState.RecordingButtonState.PLUS;
import static app.recording.series.RecordingState.RecordingButtonState.PLUS_STACKED;
import static app.recording.series.RecordingState.RecordingStatus.EPISODE_RECORDING_IN_PROGRESS;
import static app.recording.series.RecordingState.RecordingStatus.EPISODE_RECORDING_SCHEDULED;
import static app.recording.series.RecordingState.RecordingStatus.EPISODE_RECORDING_SUCCESS;
import static app.recording.series.RecordingState.RecordingStatus.NONE;
import static app.recording.series.RecordingState.RecordingStatus.SERIES_RECORDING_SUCCESS;
import static org.junit.Assert.assertEquals;

import app.channel.data.ChannelData;

import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ServerTest;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The recording state and action list rules, read with the logged-in session of the stand-in server (recording and
 * series recording eligible).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingActionsProviderTest extends ServerTest {

    /**
     * One minute in milliseconds, the unit of the time offsets below.
     */
    private static final long MINUTE = 60_000L;
    /**
     * The two channels differ in Channel's boolean fourth argument; the tests show RECORDABLE
     * allows recording while NOT_RECORDABLE yields the legal block.
     */
    private static final ChannelData RECORDABLE = new ChannelData(new Channel(1L, "Demo News", "news1", true, "News", 0, null, 1));
    private static final ChannelData NOT_RECORDABLE = new ChannelData(new Channel(4L, "Demo Kids", "kids1", false, "Kids", 0, null, 4));

    private RecordingActionsProvider provider;

    /**
     * Runs before each test so the logged-in session is in place; the provider is the object the
     * component's getTvGuideStore returns.
     */
    @Before
    public void logIn() throws InterruptedException {
        LoggedInStart.logIn();
        provider = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getTvGuideStore();
    }

    /**
     * Builds a recording on "news1" whose start and end are offsets from now; a seriesId above
     * zero also sets the flag after it, so 0 means a single-episode recording.
     */
    private static RecordingInfo recording(long startFromNow, long endFromNow, int seriesId) {
        long now = System.currentTimeMillis();
        return new RecordingInfo(1L, "news1", now + startFromNow, now + endFromNow, 10L, "t", null, null, null,
                0L, false, "hd", null, seriesId, seriesId > 0, null);
    }

    /**
     * Turns the offsets into absolute times and passes the rest through in computeState's order;
     * the argument after the recording is always null here.
     */
    private RecordingState state(boolean recordable, boolean seriesShow, boolean seriesRecorded, RecordingInfo recording,
                                 long startFromNow, long endFromNow, ChannelData channel, boolean playing, boolean timeshift) {
        long now = System.currentTimeMillis();
        return provider.computeState(recordable, seriesShow, seriesRecorded, now + startFromNow, now + endFromNow,
                channel, recording, null, playing, timeshift);
    }

    /**
     * Actions are compared as a list, so their order matters as well as their contents.
     */
    private static void assertState(RecordingState state, RecordingState.RecordingStatus status,
                                    RecordingState.RecordingButtonState button, RecordingState.RecordingAction... actions) {
        assertEquals(status, state.getStatus());
        assertEquals(button, state.getButtonState());
        assertEquals(Arrays.asList(actions), state.getActions());
    }

    @Test
    public void showsWithoutRecordingOfferRecordingTheProgramOrTheSeries() {
        // A non-series show with no recording gets a plain PLUS and a single RECORD_PROGRAM.
        assertState(state(true, false, false, null, 30 * MINUTE, 90 * MINUTE, RECORDABLE, false, false),
                NONE, PLUS, RECORD_PROGRAM);
        // A series show gets the stacked plus, with the series action listed before the episode
        // action.
        assertState(state(true, true, false, null, 30 * MINUTE, 90 * MINUTE, RECORDABLE, false, false),
                NONE, PLUS_STACKED, RECORD_SERIES, RECORD_EPISODE);
        // A recorded series offers to stop it instead.
        assertState(state(true, true, true, null, 30 * MINUTE, 90 * MINUTE, RECORDABLE, false, false),
                NONE, PLUS_STACKED, CANCEL_SERIES, RECORD_EPISODE);
    }

    @Test
    public void recordedShowsAreScheduledInProgressOrDoneByTheirTimes() {
        // Up to a minute after its start a recorded show still counts as scheduled.
        assertState(state(true, false, false, recording(-30_000, 60 * MINUTE, 0), -30_000, 60 * MINUTE, RECORDABLE, false, false),
                EPISODE_RECORDING_SCHEDULED, CHECKMARK, CANCEL_RECORDING);
        // Five minutes in, past that grace period, the same recording counts as in progress.
        assertState(state(true, false, false, recording(-5 * MINUTE, 60 * MINUTE, 0), -5 * MINUTE, 60 * MINUTE, RECORDABLE, false, false),
                EPISODE_RECORDING_IN_PROGRESS, CHECKMARK, CANCEL_RECORDING);
        // Ended thirty minutes ago, with series id 501 on a series show: success, a stacked
        // checkmark, and offers to record the series or cancel the episode.
        assertState(state(true, true, false, recording(-90 * MINUTE, -30 * MINUTE, 501), -90 * MINUTE, -30 * MINUTE, RECORDABLE, false, false),
                EPISODE_RECORDING_SUCCESS, CHECKMARK_STACKED, RECORD_SERIES, CANCEL_EPISODE);
        // The playing flag only swaps the button and the cancel action for their _PLAYING
        // variants; the status and the series action stay the same.
        assertState(state(true, true, false, recording(-90 * MINUTE, -30 * MINUTE, 501), -90 * MINUTE, -30 * MINUTE, RECORDABLE, true, false),
                EPISODE_RECORDING_SUCCESS, CHECKMARK_STACKED_PLAYING, RECORD_SERIES, CANCEL_EPISODE_PLAYING);
        // A recorded series lifts the status to SERIES_RECORDING_SUCCESS and replaces
        // RECORD_SERIES with CANCEL_SERIES.
        assertState(state(true, true, true, recording(-90 * MINUTE, -30 * MINUTE, 501), -90 * MINUTE, -30 * MINUTE, RECORDABLE, false, false),
                SERIES_RECORDING_SUCCESS, CHECKMARK_STACKED, CANCEL_SERIES, CANCEL_EPISODE);
    }

    @Test
    public void legalAndTimeshiftBlocksReplaceTheButtonButKeepTheStatus() {
        // A channel that may not be recorded blocks even an existing recording.
        assertState(state(true, false, false, recording(-5 * MINUTE, 60 * MINUTE, 0), -5 * MINUTE, 60 * MINUTE, NOT_RECORDABLE, false, false),
                EPISODE_RECORDING_IN_PROGRESS, DEACTIVATED_REASON_LEGAL, RECORD_PROGRAM_DISABLED_REASON_LEGAL);
        // A null channel also gets the legal block.
        assertState(state(true, false, false, null, 30 * MINUTE, 90 * MINUTE, null, false, false),
                NONE, DEACTIVATED_REASON_LEGAL, RECORD_PROGRAM_DISABLED_REASON_LEGAL);
        // A show marked not recordable gets the legal block even on a recordable channel.
        assertState(state(false, false, false, null, 30 * MINUTE, 90 * MINUTE, RECORDABLE, false, false),
                NONE, DEACTIVATED_REASON_LEGAL, RECORD_PROGRAM_DISABLED_REASON_LEGAL);
        // Timeshift on an otherwise recordable show gives the timeshift variants, while the status
        // stays NONE.
        assertState(state(true, false, false, null, 30 * MINUTE, 90 * MINUTE, RECORDABLE, false, true),
                NONE, DEACTIVATED_REASON_TIMESHIFT, RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT);
    }
}
