/*
 * Action that asks for playback of the given offline local recording.
 */
package app.collection.action

import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording

data class PlayOfflineLocalRecording(val offlineLocalRecording: OfflineLocalRecording) : CollectionAction()
