/*
 * Action that asks for more information and carries the recording state.
 */
package app.collection.action

import app.recording.series.RecordingState

data class ShowMoreInfo(val recordingViewState: RecordingState) : CollectionAction()
