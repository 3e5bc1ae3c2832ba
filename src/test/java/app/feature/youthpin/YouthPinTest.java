/*
 * Drives the whole app from launch: logs the protected account in through the onboarding, taps the
 * protected channel in the channel list and waits for the player's PIN prompt. A PlayerListener on
 * the app's player records each media URI it starts buffering, so the tests can prove no stream
 * was prepared while the PIN was missing or wrong. Each attempt is typed into the four digit
 * fields and submitted with Done; awaitPrompt then waits for the tries-left message, which counts
 * down from 3 with each refusal. The server is restarted for each test because the PIN tries are
 * counted there.
 */
package app.feature.youthpin;

import static com.lanvonex.mobile.LoggedInStart.exoPlayer;
import static com.lanvonex.mobile.LoggedInStart.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.channel.data.ChannelData;
import app.player.api.PlayerListener;
import app.player.host.ExoVideoPlayer;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.models.DrawerItem;
import com.mnet.player.R;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The youth-protection PIN from the program's start: the stand-in server's youth-protected account
 * (youth@example.com) logs in, picks the film running on Demo Movies (rated 16) in the channel list, and the server
 * refuses it with 436 until the account's PIN (1234) comes with the watch request; the player's PIN prompt asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class YouthPinTest {

    /** A new server for each test: the account's PIN tries start full. */
    @Before
    public void startServer() throws IOException {
        ProgramStart.startServer();
    }

    @After
    public void stopServer() {
        ProgramStart.stopServer();
    }

    /**
     * A thread-safe list, since player callbacks fill it while assertions read it.
     */
    private final List<String> prepared = new CopyOnWriteArrayList<>();
    private MobileActivity activity;
    private View pin;

    /** Logs in on the onboarding, plays Demo Movies from the channel list and waits for the PIN prompt. */
    private void playTheProtectedChannel() throws InterruptedException {
        activity = ProgramStart.start(null, "youth@example.com:secret");
        // The listener is added before the channel is tapped so that no buffering event of that
        // play is missed.
        ExoVideoPlayer player = (ExoVideoPlayer) ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getPlayerConfig();
        player.addListener(new PlayerListener() {
            @Override
            public void onBuffering() {
                // exoPlayer can be null before the player has built its ExoPlayer, and a buffering
                // event without a current item records nothing.
                SimpleExoPlayer exo = exoPlayer(player);
                MediaItem item = exo == null ? null : exo.getCurrentMediaItem();
                if (item != null) {
                    prepared.add(String.valueOf(item.playbackProperties.uri));
                }
            }

            @Override
            public void onStopped() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onStateChanged(int state) {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onSeek() {
            }

            @Override
            public void onError() {
            }
        });
        Fragment screen = LoggedInStart.open(activity, DrawerItem.CHANNELS);
        ExpandableListView list = screen.getView().findViewById(R.id.channel_list);
        // Waits until the adapter exists and holds more than one group before searching it.
        idleUntil("channels listed", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 1);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        boolean found = false;
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // Each child is a Pair whose first element is the channel; children whose first
                // element is not a ChannelData are skipped.
                Object channel = ((kotlin.Pair<?, ?>) adapter.getChild(g, c)).getFirst();
                if (channel instanceof ChannelData && "movies1".equals(((ChannelData) channel).getCid())) {
                    found = true;
                    // The group is expanded and the app settled first, since only laid-out rows
                    // have a child view to click.
                    list.expandGroup(g);
                    LoggedInStart.settle();
                    // The packed child position becomes a flat list position, and subtracting the
                    // first visible position gives the index of the on-screen child view.
                    int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    assertTrue(list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()),
                            position, list.getItemIdAtPosition(position)));
                }
            }
        }
        assertTrue("movies1 listed", found);
        pin = activity.findViewById(R.id.media_controller_youth_input);
        // The first prompt must report three tries left.
        awaitPrompt(R.string.youth_pin_request, activity.getString(R.string.youth_pin_tries_left, 3));
    }

    private void awaitPrompt(int heading, String message) throws InterruptedException {
        idleUntil("PIN prompt " + message + ", have " + text(R.id.youth_pin_content_text_view),
                () -> pin.getVisibility() == View.VISIBLE && message.equals(text(R.id.youth_pin_content_text_view)));
        assertEquals(activity.getString(heading), text(R.id.youth_pin_heading_text_view));
        // Walks from the prompt up to the decor view, so a hidden ancestor fails the test even
        // when the prompt itself is VISIBLE.
        for (View v = pin; v != activity.getWindow().getDecorView(); v = (View) v.getParent()) {
            assertEquals("shown: " + v, View.VISIBLE, v.getVisibility());
        }
    }

    private String text(int id) {
        return ((TextView) pin.findViewById(id)).getText().toString();
    }

    /** Types the four digits and presses the keyboard's Done key on the last field. */
    private void enter(String digits) {
        int[] fields = {R.id.youth_pin_input_field_1, R.id.youth_pin_input_field_2, R.id.youth_pin_input_field_3,
                R.id.youth_pin_input_field_4};
        // digits needs at least four characters; one character goes into each field in order.
        for (int i = 0; i < 4; i++) {
            ((EditText) pin.findViewById(fields[i])).setText(digits.substring(i, i + 1));
        }
        ((EditText) pin.findViewById(fields[3])).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private MobilePlayerFragment playerFragment() {
        // Found by the tag "player"; null if no such fragment is added, and the callers then
        // throw.
        return (MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player");
    }

    @Test
    public void theProtectedChannelAsksForThePinRefusesAWrongOneAndPlaysWithTheRightOne() throws InterruptedException {
        playTheProtectedChannel();

        enter("0000");
        awaitPrompt(R.string.youth_pin_request, activity.getString(R.string.youth_pin_tries_left, 2));
        // The prompt is opaque: the titles of the programme behind it don't show through.
        assertEquals(255, ((ColorDrawable) ((View) pin.findViewById(R.id.youth_pin_heading_text_view).getParent()).getBackground()).getAlpha());
        // After a wrong PIN nothing is set to play and no stream has been prepared.
        assertNull(playerFragment().watchManager.getPlayable());
        assertTrue(prepared.toString(), prepared.isEmpty());

        enter("1234");
        // The expected URI comes from the zapi.base.url system property, which must hold the
        // server's base URL.
        String stream = System.getProperty("zapi.base.url") + "/streams/movies1.mpd";
        idleUntil("stream prepared, have " + prepared, () -> prepared.contains(stream));
        assertEquals("movies1", playerFragment().watchManager.getPlayable().getChannelId());
        // Once the right PIN is accepted the prompt is gone.
        assertEquals(View.GONE, pin.getVisibility());
    }

    @Test
    public void theLastWrongPinLocksThePrompt() throws InterruptedException {
        playTheProtectedChannel();
        enter("0000");
        awaitPrompt(R.string.youth_pin_request, activity.getString(R.string.youth_pin_tries_left, 2));
        enter("1111");
        awaitPrompt(R.string.youth_pin_request, activity.getString(R.string.youth_pin_tries_left, 1));

        // The third wrong entry uses the last try, so the heading turns into the blocked text
        // instead of another tries-left message.
        enter("2222");
        idleUntil("blocked", () -> pin.getVisibility() == View.VISIBLE
                && activity.getString(R.string.youth_pin_blocked).equals(text(R.id.youth_pin_heading_text_view)));
        // The input fields hide and the blocked views show in their place.
        assertEquals(View.GONE, pin.findViewById(R.id.youth_pin_input_fields).getVisibility());
        assertEquals(View.VISIBLE, pin.findViewById(R.id.youth_pin_input_blocked_views).getVisibility());
        // The lock the server set: ten minutes from the refusal, counted down.
        assertTrue(text(R.id.youth_pin_content_text_view), text(R.id.youth_pin_content_text_view).contains("09:5"));
        // Even when blocked, nothing plays and no stream is prepared.
        assertNull(playerFragment().watchManager.getPlayable());
        assertTrue(prepared.toString(), prepared.isEmpty());
    }
}
