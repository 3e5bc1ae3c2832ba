/*
 * Builds ExoPlayer data source factories that share one bandwidth meter and one lazily built user
 * agent. The HTTP factory is the base: the default factory wraps it so local and network URIs both
 * load, and the cache factory layers a cache over the default one. Each call builds a fresh chain
 * down to HTTP, but every chain feeds the same meter.
 */
package app.player.host

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory

class DataSourceFactoryProvider(private val context: Context) {

    private val bandwidthMeter: DefaultBandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

    /**
     * Built on the first HTTP factory creation and reused after that; if the package entry is not
     * found, the version becomes "?".
     */
    private val userAgent by lazy {
        val applicationVersionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            "?"
        }
        "SamplePlayer/$applicationVersionName (Linux;Android ${Build.VERSION.RELEASE}) ExoPlayerLib/2.10.6"
    }

    fun createHttpDataSourceFactory(): HttpDataSource.Factory {
        return DefaultHttpDataSourceFactory(userAgent, bandwidthMeter)
    }

    /**
     * Returns a [DataSource.Factory].
     */
    fun createDataSourceFactory(): DataSource.Factory {
        return DefaultDataSourceFactory(context, bandwidthMeter, createHttpDataSourceFactory())
    }

    fun createCacheDataSourceFactory(cache: Cache): CacheDataSourceFactory {
        // Cached data is read through a file source and misses go to the default chain; no write
        // sink and no event listener are given.
        return CacheDataSourceFactory(cache, createDataSourceFactory(), FileDataSourceFactory(), null, 2, null)
    }
}
