package app.offline.cache.provider

import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.common.base.Optional

/**
 * Where offline downloads are kept: cacheConfig.cache holds the ExoPlayer Cache the downloads are
 * written to, or is absent when no download cache is set up. MediaSourceFactory plays offline
 * recordings from it.
 */
class ProviderConfig(val cacheConfig: CacheConfig) {

    class CacheConfig(val cache: Optional<Cache>)
}
