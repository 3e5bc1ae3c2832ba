/*
 * Policy that grants nothing. Every channel, whatever its data, resolves to non-live access with
 * no label, and both results forbid seeking and pausing.
 */
package app.player.access.impl

import app.channel.data.ChannelData
import app.player.access.AccessPolicy
import app.player.access.ChannelAccess

class DefaultAccessPolicy : AccessPolicy {

    override fun resolveAccess(channelData: ChannelData): ChannelAccess.LiveAccess {
        return ChannelAccess.LiveAccess(live = false, label = null, seekable = false, pausable = false)
    }

    override fun getUnavailableAccess(): ChannelAccess.UnavailableAccess {
        return ChannelAccess.UnavailableAccess(seekable = false, pausable = false)
    }
}
