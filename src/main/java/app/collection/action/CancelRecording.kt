/*
 * Action that asks the listener to cancel the recording described by its data.
 */
package app.collection.action

data class CancelRecording(val cancelRecordingData: CancelRecordingData) : CollectionAction()
