/*
 * AdState result holding the cid of an unplayable recording.
 */
package app.player.host

data class RecordingNotAvailableError(val cid: String) : AdState()
