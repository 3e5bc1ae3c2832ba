/*
 * Names a recording to cancel: both ids and the title may be null, but teasableId is always
 * present.
 */
package app.collection.action

import app.hub.teaser.model.ProgramTeaser

data class CancelRecordingData(val recordingId: Long?,
                               val remoteRecordingId: Long?,
                               val title: String?,
                               val teasableId: String) {
    /**
     * Copies four teaser fields into the constructor parameters in order.
     */
    constructor(programTeaser: ProgramTeaser) : this(
        programTeaser.recordingInfoId,
        programTeaser.localRecordingId,
        programTeaser.title,
        programTeaser.teasableId)
}
