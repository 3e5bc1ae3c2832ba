/*
 * The successful outcome, which carries the created playable.
 */
package app.player.host

data class PlayableResultCreated(val playable: Playable) : PlayableResult()
