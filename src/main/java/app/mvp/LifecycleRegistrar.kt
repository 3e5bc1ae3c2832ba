/*
 * Contract for accepting a PlaybackLifecycle; what registering it does is left to implementers.
 */
package app.mvp

import app.base.PlaybackLifecycle

interface LifecycleRegistrar {
    fun register(lifecycle: PlaybackLifecycle)
}
