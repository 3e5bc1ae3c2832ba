package app.metrics.ping

import app.schedulers.Schedulers
import com.lanvonex.core.util.Logger
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.net.InetAddress

/**
 * Measures the round-trip time to the host the player streams from. ExoVideoPlayer hands it the
 * host of each watch url it loads (empty when there is none); the last measurement is kept in
 * pingTimeMs, -1 while unknown or when the host could not be reached.
 */
class PingTimeCalculator {

    var host: String = ""
        private set

    @Volatile
    var pingTimeMs: Long = -1
        private set

    private var measurement: Disposable? = null

    fun setHost(host: String) {
        if (host == this.host) return
        this.host = host
        pingTimeMs = -1
        measurement?.dispose()
        if (host.isEmpty()) return
        measurement = Single.fromCallable {
            val start = System.currentTimeMillis()
            if (InetAddress.getByName(host).isReachable(TIMEOUT_MS)) System.currentTimeMillis() - start else -1L
        }
            .subscribeOn(Schedulers.io())
            .subscribe({ pingTimeMs = it }, { Logger.debug(TAG, "ping to $host failed: ${it.message}") })
    }

    companion object {
        private const val TAG = "PingTimeCalculator"
        private const val TIMEOUT_MS = 3000
    }
}
