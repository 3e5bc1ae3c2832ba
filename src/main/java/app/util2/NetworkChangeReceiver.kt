/*
 * On every broadcast it receives, this reads the current active network from ConnectivityManager
 * and passes it, possibly null, to its listener. It ignores the intent's contents, so any
 * broadcast it gets triggers a fresh read.
 */
package app.util2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

class NetworkChangeReceiver(private val listener: NetworkChangeListener) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeInfo = manager.activeNetworkInfo

        listener.onNetworkChanged(activeInfo)
    }

    interface NetworkChangeListener {
        fun onNetworkChanged(network: NetworkInfo?)
    }
}
