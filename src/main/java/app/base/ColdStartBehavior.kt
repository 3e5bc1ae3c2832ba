/*
 * Stateless singleton behavior for starting playback fresh instead of resuming.
 */
package app.base

object ColdStartBehavior : PlaybackBehavior()
