/*
 * The outcome of producing a playable: either a created playable or an error.
 */
package app.player.host

sealed class PlayableResult
