/*
 * An open, concrete PlaybackLifecycle with no members of its own, so it relies entirely on the
 * interface's defaults.
 */
package app.mvp

import app.base.PlaybackLifecycle

open class LifecycleAdapter : PlaybackLifecycle
