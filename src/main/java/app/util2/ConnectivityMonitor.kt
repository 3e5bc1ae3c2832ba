/*
 * Caches the active network in a BehaviorSubject. The subject starts absent, is seeded at
 * construction and is replaced whenever onNetworkChanged runs. startMonitoring registers a
 * NetworkChangeReceiver that calls onNetworkChanged on each connectivity broadcast. Until then,
 * the checks and observeNetworkInfo reflect only the seeded state. Each is-check reads the latest
 * cached NetworkInfo, requires it to be present and connected, and then compares its type.
 */
package app.util2

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.google.common.base.Optional
import com.mnet.player.R
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class ConnectivityMonitor(private val context: Context) : NetworkMonitor {
    /**
     * Starting with absent means the subject always holds a value, and each subscriber receives
     * the latest value as soon as it subscribes.
     */
    private val networkSubject: BehaviorSubject<Optional<NetworkInfo>> = BehaviorSubject.createDefault<Optional<NetworkInfo>>(Optional.absent())
    private val networkObservable: Observable<Optional<NetworkInfo>>

    init {
        networkObservable = networkSubject

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Seeds the current state; when no network is active, activeNetworkInfo is null and the
        // value stays absent.
        networkSubject.onNext(Optional.fromNullable(connectivityManager.activeNetworkInfo))
    }

    override fun observeNetworkInfo(): Observable<Optional<NetworkInfo>> {
        return networkObservable
    }

    override fun isMobile(): Boolean {
        val currentInfo : NetworkInfo? = networkSubject.value?.orNull()
        val networkType = currentInfo?.type

        return (currentInfo != null)
                && currentInfo.isConnected
                && networkType == ConnectivityManager.TYPE_MOBILE
    }

    override fun isConnected(): Boolean {
        val currentInfo : NetworkInfo? = networkSubject.value?.orNull()
        return currentInfo != null && currentInfo.isConnected
    }

    override fun isWifi(): Boolean {
        val currentInfo : NetworkInfo? = networkSubject.value?.orNull()
        val networkType = currentInfo?.type

        return (currentInfo != null)
                && currentInfo.isConnected
                && networkType == ConnectivityManager.TYPE_WIFI
    }

    override fun startMonitoring() {
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Each call registers a separate receiver instance bound to this monitor.
        context.registerReceiver(NetworkChangeReceiver(this), intentFilter)
    }

    override fun isEthernet(): Boolean {
        val currentInfo : NetworkInfo? = networkSubject.value?.orNull()
        val networkType = currentInfo?.type

        return (currentInfo != null)
                && currentInfo.isConnected
                && networkType == ConnectivityManager.TYPE_ETHERNET
    }

    override fun isUnmetered(): Boolean {
        val currentInfo : NetworkInfo? = networkSubject.value?.orNull()

        // When the tv_ui boolean resource is true, this returns true even with no connection.
        return if (context.resources.getBoolean(R.bool.tv_ui)) {
            true
        } else {
            val networkType = currentInfo?.type

            (currentInfo != null)
                    && currentInfo.isConnected
                    && (networkType == ConnectivityManager.TYPE_WIFI
                     || networkType == ConnectivityManager.TYPE_ETHERNET)
        }
    }

    override fun onNetworkChanged(network: NetworkInfo?) {
        this.networkSubject.onNext(Optional.fromNullable(network))
    }
}
