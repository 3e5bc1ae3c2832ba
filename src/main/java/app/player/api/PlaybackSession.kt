/*
 * Contract for a playback session. It loads a Playable, optionally at a start position with a
 * tracking key, and can stop it. It reports the channel, padding, track language and whether the
 * source is local or cast, and it notifies registered StreamingListener instances.
 */
package app.player.api

import app.player.host.Playable

interface PlaybackSession {
    fun getWatchIntentParams(): Boolean
    fun setTrackingKey(trackingKey: String?)
    fun setPendingAudioIndex(index: Int)
    fun getCastStreamType(): Long
    fun load(stream: Playable?, autoplay: Boolean, showAd: Boolean)
    fun loadAt(stream: Playable?, autoPlay: Boolean, showCaptions: Boolean, startAt: Long, trackingKey: String?)
    fun getStartTime(): Boolean
    fun stop()
    fun getType(): SourceType
    fun getChannelId(): String?
    fun getPrePadding(): Int
    fun getTrackLanguage(): String?
    fun addListener(listener: StreamingListener?)
    fun removeListener(listener: StreamingListener?)

    enum class SourceType {
        LOCAL,
        CAST
    }
}
