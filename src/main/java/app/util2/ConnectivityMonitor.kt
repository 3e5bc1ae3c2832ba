package app.util2

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.google.common.base.i_2
import com.mnet.player.R
import i.a.l0.a
import i.a.o_2

/**
 * All is* checks read networkSubject rather than querying ConnectivityManager each time.
 */
class ConnectivityMonitor(private val context: Context) : NetworkMonitor {
    private val networkSubject: a<i_2<NetworkInfo>> = a.g<i_2<NetworkInfo>>(i_2.d())
    private val networkObservable: o_2<i_2<NetworkInfo>>

    init {
        networkObservable = networkSubject

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Passes the network active at construction to networkSubject; later values arrive only
        // through onNetworkChanged once startMonitoring runs.
        networkSubject.b(i_2.b(connectivityManager.activeNetworkInfo))
    }

    override fun observeNetworkInfo(): o_2<i_2<NetworkInfo>> {
        return networkObservable
    }

    override fun isMobile(): Boolean {
        val currentInfo : NetworkInfo? = networkSubject.l()?.c()
        val networkType = currentInfo?.type

        // Null info or a disconnected network counts as not mobile.
        return (currentInfo != null)
                && currentInfo.isConnected
                && networkType == ConnectivityManager.TYPE_MOBILE
    }

    override fun isConnected(): Boolean {
        val currentInfo : NetworkInfo? = networkSubject.l()?.c()
        // Null info, meaning no active network, counts as disconnected.
        return currentInfo != null && currentInfo.isConnected
    }

    override fun isWifi(): Boolean {
        val currentInfo : NetworkInfo? = networkSubject.l()?.c()
        val networkType = currentInfo?.type

        return (currentInfo != null)
                && currentInfo.isConnected
                && networkType == ConnectivityManager.TYPE_WIFI
    }

    /**
     * Each call registers another receiver on context.
     */
    override fun startMonitoring() {
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(NetworkChangeReceiver(this), intentFilter)
    }

    override fun isEthernet(): Boolean {
        val currentInfo : NetworkInfo? = networkSubject.l()?.c()
        val networkType = currentInfo?.type

        return (currentInfo != null)
                && currentInfo.isConnected
                && networkType == ConnectivityManager.TYPE_ETHERNET
    }

    override fun isUnmetered(): Boolean {
        val currentInfo : NetworkInfo? = networkSubject.l()?.c()

        // On builds where tv_ui is true, every network counts as unmetered, even a disconnected
        // one.
        return if (context.resources.getBoolean(R.bool.tv_ui)) {
            true
        } else {
            // Otherwise only a connected Wi-Fi or Ethernet network counts; mobile is always
            // treated as metered.
            val networkType = currentInfo?.type

            (currentInfo != null)
                    && currentInfo.isConnected
                    && (networkType == ConnectivityManager.TYPE_WIFI
                     || networkType == ConnectivityManager.TYPE_ETHERNET)
        }
    }

    /**
     * Called by NetworkChangeReceiver; a null network is passed on as well.
     */
    override fun onNetworkChanged(network: NetworkInfo?) {
        this.networkSubject.b(i_2.b(network))
    }
}
