/*
 * Builds single channels from hand-made qualities and checks, for the active network type, how
 * ChannelQualityProvider picks a quality and how ChannelAvailabilityChecker classifies the
 * channel. Each switch of network goes through network(), which sets the connectivity shadow and
 * also delivers the connectivity broadcast with the main looper idled. That way anything
 * registered for the broadcast has run before the next assertion. Quality order matters, because
 * the first listed quality is what selection falls back to.
 */
package app.channel.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanvonex.core.model.Availability;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.Quality;
import com.lanvonex.core.model.QualityLevel;
import com.lanvonex.mobile.MobileApp;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Channel availability and quality rules on the app graph's network monitor: which quality a channel plays in on
 * Wi-Fi and on mobile data, and whether a channel counts as playable, locked to Wi-Fi, PVR-only or unavailable.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelAvailabilityCheckerTest {

    private ChannelQualityProvider qualities;
    private ChannelAvailabilityChecker checker;

    @Before
    public void setUp() {
        MobileApp app = (MobileApp) RuntimeEnvironment.getApplication();
        qualities = new ChannelQualityProvider(app.getAppComponent().getCacheStore());
        // The checker wraps the same provider instance, so assertions on either one see the same
        // quality selection.
        checker = new ChannelAvailabilityChecker(qualities);
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marked connected and available so it can serve as the active network.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
        // Setting the shadow alone notifies nobody; the broadcast plus idling the main looper
        // delivers CONNECTIVITY_ACTION before this method returns.
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Quality quality(String title, QualityLevel level, Availability availability, boolean drm) {
        return new Quality(title, title, level, availability, drm, Collections.emptyList());
    }

    private static ChannelData channel(Quality... list) {
        // One fixed channel; the given qualities are added in argument order, so a test controls
        // which one is listed first.
        Channel channel = new Channel(1, "Channel", "ch1", true, "Group", -1, null, 1);
        for (Quality q : list) {
            channel.addQuality(q);
        }
        return new ChannelData(channel);
    }

    @Test
    public void hdNeedingWifiPlaysOnWifiAndSdOnMobile() {
        ChannelData data = channel(quality("SD", QualityLevel.SD, Availability.AVAILABLE, false),
                quality("HD", QualityLevel.HD, Availability.NEEDS_WIFI, true));

        network(ConnectivityManager.TYPE_MOBILE);
        // On mobile data the NEEDS_WIFI HD quality is left out, so SD is the best one and the
        // channel is neither HD nor DRM-protected.
        assertEquals("SD", qualities.findBestQuality(data, false).getTitle());
        assertEquals("SD", checker.resolveTitle(data));
        assertFalse(checker.isHd(data));
        assertFalse(checker.isDrmRequired(data));
        assertTrue(checker.hasAvailableQuality(data, false));

        network(ConnectivityManager.TYPE_WIFI);
        // On Wi-Fi the HD quality is allowed and wins, and its DRM flag now decides isDrmRequired.
        assertEquals("HD", qualities.findBestQuality(data, false).getTitle());
        assertTrue(checker.isHd(data));
        assertTrue(checker.isDrmRequired(data));
        // Asked to include what the network does not allow, the same as on Wi-Fi.
        network(ConnectivityManager.TYPE_MOBILE);
        // With true, selectQuality ignores the network restriction, so HD is chosen even on mobile
        // data.
        assertEquals("HD", qualities.selectQuality(data, true).getTitle());
    }

    @Test
    public void channelStatesFromTheirQualities() {
        ChannelData wifiOnly = channel(quality("HD", QualityLevel.HD, Availability.NEEDS_WIFI, true));
        // Locked on mobile data: playable, but no quality the connection allows.
        assertFalse(checker.hasAvailableQuality(wifiOnly, false));
        // Counted with restrictions ignored, the Wi-Fi-only quality keeps the channel playable
        // rather than unavailable.
        assertTrue(checker.hasAvailableQuality(wifiOnly, true));
        assertTrue(checker.isPlayable(wifiOnly));
        assertFalse(checker.isUnavailable(wifiOnly));

        ChannelData subscribable = channel(quality("HD", QualityLevel.HD, Availability.SUBSCRIBABLE, true));
        // SUBSCRIBABLE is not counted even with restrictions ignored, so the channel is unplayable
        // and unavailable.
        assertFalse(checker.hasAvailableQuality(subscribable, true));
        assertFalse(checker.isPlayable(subscribable));
        assertTrue(checker.isUnavailable(subscribable));

        ChannelData pvrOnly = channel(quality("SD", QualityLevel.SD, Availability.PVR_ONLY, false));
        // A PVR_ONLY quality alone still makes the channel playable and not unavailable.
        assertTrue(checker.hasPvrOnly(pvrOnly));
        assertTrue(checker.isPlayable(pvrOnly));
        assertFalse(checker.isUnavailable(pvrOnly));

        ChannelData none = channel();
        network(ConnectivityManager.TYPE_WIFI);
        // With no qualities nothing is selected; DRM is then reported as required and the title
        // falls back to the channel's own name.
        assertNull(qualities.selectQuality(none, true));
        assertTrue("no quality counts as DRM required", checker.isDrmRequired(none));
        assertEquals("Channel", checker.resolveTitle(none));
        // Nothing allowed on this network: the first listed quality is the fallback.
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals("HD", qualities.selectQuality(subscribable, false).getTitle());
    }
}
