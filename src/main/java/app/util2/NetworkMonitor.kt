/*
 * Contract for querying and observing connectivity. As a NetworkChangeListener it also receives
 * network changes, and startMonitoring begins delivering them.
 */
package app.util2

import android.net.NetworkInfo
import com.google.common.base.Optional
import io.reactivex.Observable

interface NetworkMonitor : NetworkChangeReceiver.NetworkChangeListener {

    fun isConnected(): Boolean
    fun isWifi(): Boolean
    fun isMobile(): Boolean
    fun isEthernet(): Boolean
    fun isUnmetered(): Boolean

    fun startMonitoring()
    fun observeNetworkInfo(): Observable<Optional<NetworkInfo>>
}
