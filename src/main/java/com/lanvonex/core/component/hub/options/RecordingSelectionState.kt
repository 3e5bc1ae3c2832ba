package com.lanvonex.core.component.hub.options

/**
 * Keeps track of the ids of the selected recordings in a list, whether
 * edit mode is active and the sort mode currently set.
 */
class RecordingSelectionState {

    var isEditing: Boolean = false
        private set
    var sortMode: Int = 0
    /**
     * A set, so each id is held once and duplicates collapse.
     */
    private val selectedRecordingIds = HashSet<Long>()

    /**
     * Returns a new list each call, in no defined order.
     */
    val selectedRecordingIdsArray: List<Long>
        get() = selectedRecordingIds.toList()

    fun reset() {
        exitEditMode()
    }

    fun enterEditMode() {
        isEditing = true
        selectedRecordingIds.clear()
    }

    fun exitEditMode() {
        isEditing = false
        selectedRecordingIds.clear()
    }

    /**
     * Works whether or not edit mode is active.
     */
    fun toggleRecording(recordingId: Long) {
        if (selectedRecordingIds.contains(recordingId)) {
            selectedRecordingIds.remove(recordingId)
        } else {
            selectedRecordingIds.add(recordingId)
        }
    }

    fun selectRecordings(recordingIds: List<Long>) {
        // Clears edit mode and any earlier selection first, so exactly these ids end up selected.
        exitEditMode()
        selectedRecordingIds.addAll(recordingIds)
    }
}
