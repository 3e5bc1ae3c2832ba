/*
 * Logs in, starts the main activity, and takes its deep-link handler from the private intentRouter
 * field by reflection, so the rules are checked on the instance the app graph built. Every call
 * the handler makes on its listener is captured by a dynamic proxy as the method name plus its
 * arguments. open() clears that log first, so each assertion sees only the calls of one link.
 * Links are built on the handler's own base URI, so the tests follow whatever scheme and host it
 * is set up with.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.ServerTest;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The link rules of the deep-link handler the started activity was given by the app graph. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerTest extends ServerTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * One proxy serves every PlayerEventListener method; a call is logged as e.g.
     * "openWatch[w-1]", and a call without arguments such as openGuide appears bare because args
     * is null then.
     */
    private final PlayerEventListener listener = (PlayerEventListener) Proxy.newProxyInstance(
            PlayerEventListener.class.getClassLoader(), new Class<?>[] {PlayerEventListener.class},
            (proxy, method, args) -> {
                calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                return null;
            });

    /**
     * Each test logs in again and starts a new activity; getDeclaredField throws if the activity
     * has no field of this name.
     */
    private static DeepLinkHandler handler() throws Exception {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        Field field = MobileActivity.class.getDeclaredField("intentRouter");
        field.setAccessible(true);
        return (DeepLinkHandler) field.get(activity);
    }

    private boolean open(DeepLinkHandler handler, String link) {
        calls.clear();
        // The boolean is whether the handler took the link, which can be true even when no
        // listener call follows.
        return handler.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), listener);
    }

    @Test
    public void commandsPickTheirTargetFromTheRightSegment() throws Exception {
        DeepLinkHandler handler = handler();
        // With null, buildUriString gives the bare base URI that the command paths are appended
        // to.
        String base = handler.buildUriString(null);

        assertTrue(open(handler, base + "/live/news1"));
        assertEquals(List.of("openLiveChannel[news1]"), calls);
        // watch takes the second segment, not the last
        assertTrue(open(handler, base + "/watch/w-1/extra"));
        assertEquals(List.of("openWatch[w-1]"), calls);
        assertTrue(open(handler, base + "/recording/9001"));
        assertEquals(List.of("openRecording[9001]"), calls);
        assertTrue(open(handler, base + "/CHANNEL-NUMBER/7"));
        assertEquals(List.of("openChannelNumber[7]"), calls);
        // a TV provider link naming only "program" opens the guide
        assertTrue(open(handler, "content://android.media.tv/program"));
        assertEquals(List.of("openGuide"), calls);
        // the logged-in session is VOD eligible, so ondemand links open nothing
        assertTrue(open(handler, base + "/ondemand/watch/123-a-title"));
        assertEquals(List.of(), calls);
    }

    @Test
    public void badLinksAreRefusedOrOpenNothing() throws Exception {
        DeepLinkHandler handler = handler();
        String base = handler.buildUriString(null);

        // A link is handled once its command is known, even when its argument fails to parse and
        // nothing opens.
        assertTrue("a non-numeric number is handled but opens nothing", open(handler, base + "/channel-number/x"));
        assertEquals(List.of(), calls);
        assertTrue(open(handler, base + "/recording/abc"));
        assertEquals(List.of(), calls);
        assertTrue("an unknown command still counts as handled", open(handler, base + "/nothing-here"));
        assertEquals(List.of(), calls);
        // The bare base has no path segment, so handleIntent returns false, as it does for a
        // non-VIEW action or a null listener.
        assertFalse("no path", open(handler, base));
        assertFalse("not a VIEW intent", handler.handleIntent(new Intent(Intent.ACTION_SEND, Uri.parse(base + "/channels")), listener));
        assertFalse("no listener", handler.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(base + "/channels")), null));
    }

    @Test
    public void aRecordingIdOfMoreDigitsThanALongHoldsOpensNothing() throws Exception {
        DeepLinkHandler handler = handler();
        String base = handler.buildUriString(null);

        // Twenty digits exceed the nineteen of Long.MAX_VALUE, so the id does not parse and
        // nothing opens, though the link still counts as handled.
        assertTrue(open(handler, base + "/recording/99999999999999999999"));
        assertEquals(List.of(), calls);
    }

    @Test
    public void linkMatchersAndBuilders() throws Exception {
        DeepLinkHandler handler = handler();
        String base = handler.buildUriString(null);

        assertTrue(handler.isLiveLink(base + "/live/news1"));
        assertFalse(handler.isLiveLink("other://host/live/news1"));
        assertTrue(handler.isHighlightsLink(base + "/highlights"));
        // a tracking link needs a query of more than three characters holding "="
        assertTrue(handler.isTrackingLink(base + "/tracking?ab=1"));
        assertFalse(handler.isTrackingLink(base + "/tracking?a=1"));
        assertFalse(handler.isTrackingLink(base + "/tracking?abcd"));
        // Both arguments become path segments after /program on the base URI.
        assertEquals(Uri.parse(base + "/program/1003/5"), handler.buildProgramUri("1003", 5));

        // A blank host makes buildUriString return null and stops the earlier base from matching
        // as a live link.
        handler.setHost(" ");
        assertEquals(null, handler.buildUriString("program"));
        assertFalse(handler.isLiveLink(base + "/live/news1"));
    }
}
