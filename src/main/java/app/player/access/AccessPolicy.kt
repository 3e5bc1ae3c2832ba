/*
 * Maps a ChannelData to live-access flags, and supplies the access used when a channel is
 * unavailable.
 */
package app.player.access

import app.channel.data.ChannelData

interface AccessPolicy {
    fun resolveAccess(stream: ChannelData): ChannelAccess.LiveAccess
    fun getUnavailableAccess(): ChannelAccess.UnavailableAccess
}
