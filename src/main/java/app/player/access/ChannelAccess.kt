/*
 * A sealed set of playback permissions for a channel: seek, pause and an optional label.
 * UnavailableAccess always has a null label, while LiveAccess adds a live flag and takes its label
 * from the caller.
 */
package app.player.access

sealed class ChannelAccess(
        private val seekable: Boolean,
        private val pausable: Boolean,
        private val label: String?
) {

    class UnavailableAccess(seekable: Boolean, pausable: Boolean) : ChannelAccess(seekable, pausable, null);

    /**
     * The parameter order differs from the base constructor, so named arguments help avoid
     * swapping seekable and pausable.
     */
    class LiveAccess(
            private val live: Boolean,
            label: String?,
            seekable: Boolean,
            pausable: Boolean
    ) : ChannelAccess(seekable, pausable, label) {

        fun isLive(): Boolean {
            return live
        }
    }

    fun isPausable(): Boolean {
        return pausable
    }

    fun isSeekable(): Boolean {
        return seekable
    }

    fun getLabel() = label

}
