/*
 * Action that asks for playback of the recording with this id.
 */
package app.collection.action

data class PlayRecording(val recordingId: Long) : CollectionAction()
