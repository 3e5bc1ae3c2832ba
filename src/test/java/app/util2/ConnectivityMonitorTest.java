/*
 * Checks NetworkMonitor's wifi, mobile, connected and unmetered flags as the active network
 * changes. Each switch sets the active network on the shadow ConnectivityManager, sends
 * CONNECTIVITY_ACTION and runs the main looper until idle. The receiver registered by the
 * Application has then handled the change before the flags are read.
 */
package app.util2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.lanvonex.mobile.MobileApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The connectivity state the app reads, kept current by the receiver the Application registers at start. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityMonitorTest {

    private static void switchTo(Context context, NetworkInfo network) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo means no active network.
        shadowOf(manager).setActiveNetworkInfo(network);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper; without idling it, the monitor would still
        // hold the previous state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NetworkInfo connected(int type) {
        // A connected, available network of the given type with subtype 0.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
    }

    @Test
    public void wifiIsUnmeteredMobileIsMeteredAndNoNetworkIsDisconnected() {
        Context context = RuntimeEnvironment.getApplication();
        // The component's getCacheStore returns the NetworkMonitor under test.
        NetworkMonitor network = ((MobileApp) context).getAppComponent().getCacheStore();

        switchTo(context, connected(ConnectivityManager.TYPE_WIFI));
        assertTrue(network.isWifi() && network.isUnmetered() && network.isConnected());

        switchTo(context, connected(ConnectivityManager.TYPE_MOBILE));
        assertTrue(network.isMobile() && network.isConnected());
        assertFalse(network.isUnmetered());

        // With no active network, the monitor reports neither connected nor unmetered.
        switchTo(context, null);
        assertFalse(network.isConnected() || network.isUnmetered());
    }
}
