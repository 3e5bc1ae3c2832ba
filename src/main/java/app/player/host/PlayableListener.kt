package app.player.host

import app.base.CallbackHolder
import app.base.PlaybackLifecycle

/**
 * Adds no members; joins playback lifecycle with holding PlayableCallback receivers.
 */
interface PlayableListener : PlaybackLifecycle, CallbackHolder<PlayableCallback>
