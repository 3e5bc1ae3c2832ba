/*
 * Chooses how playback starts from StreamSettingsCache state. It yields a cold start when the
 * cached position is more than 90 minutes behind the clock. Otherwise it resumes from the cached
 * playable, giving a pending watch intent priority and then preferring caller params over cached
 * values.
 */
package app.base

import app.usecase.SingleUseCase
import io.reactivex.Single

class ResumeBehaviorProvider(
        private val streamSettingsCache: StreamSettingsCache
) : SingleUseCase<PlaybackBehavior, ResumeBehaviorProvider.Params?>() {

    override fun createSingle(params: Params?): Single<PlaybackBehavior> {
        // Single.just takes an already computed value, so the cache is read and the watch-intent
        // flag cleared when createSingle runs, not on subscribe.
        return if (isColdStart()) Single.just(ColdStartBehavior)
        else Single.just(createRewatchBehavior(streamSettingsCache, params))
    }

    private fun isColdStart(): Boolean {
        // The default position of -1 makes the difference exceed 5,400,000, so an unset cache is
        // always cold; a value from 3,600,000 ms ago is not.
        return System.currentTimeMillis() - streamSettingsCache.position > COLD_START_THRESHOLD_MS
    }

    private fun createRewatchBehavior(settings: StreamSettingsCache, params: Params?): PlaybackBehavior {
        settings.playable?.let { playable ->
            if (settings.forceWatchIntent) {
                // Cleared before returning so the next call takes the normal resume path.
                settings.forceWatchIntent = false
                return ResumeFromWatchIntentBehavior(playable.createWatchIntentParams(settings.lastPosition))
            }

            // Params override the cache: Params(true, 30000) plays at 30,000 whatever shouldResume
            // and lastPosition hold.
            val playWhenReady = params?.playWhenReady ?: settings.shouldResume
            val position = params?.startPosition ?: settings.lastPosition

            // The position is null only when there are no params and no lastPosition; the
            // playable's own position is then kept.
            val playableFromCache = playable.withOptions(
                    playable.isDvr,
                    playWhenReady,
                    position ?: playable.position
            )

            return ResumeFromPlayableBehavior(playableFromCache)
        }

        return ColdStartBehavior
    }

    data class Params(
            val playWhenReady: Boolean,
            val startPosition: Long
    )

    companion object {
        // 90 minutes
        private const val COLD_START_THRESHOLD_MS = 5_400_000L
    }
}
