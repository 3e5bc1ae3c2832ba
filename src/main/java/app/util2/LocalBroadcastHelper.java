package app.util2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class LocalBroadcastHelper {

    private final f.n.a.a broadcastManager;

    /**
     * Gets the manager once from the given context. Every method passes straight through to it.
     */
    public LocalBroadcastHelper(Context context) {
        this.broadcastManager = f.n.a.a.a(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        broadcastManager.a(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        broadcastManager.a(receiver);
    }

    public void sendBroadcast(Intent intent) {
        broadcastManager.a(intent);
    }
}
