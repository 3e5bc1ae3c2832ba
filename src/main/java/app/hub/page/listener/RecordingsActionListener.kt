/*
 * Callbacks that the recordings hub page sends to its handler: refresh, select all or deselect
 * all, the delete request, confirm and cancel steps, series stop, position selection, and
 * per-recording events. The lifecycle hooks, onPendingAction and onError have empty default
 * bodies, so implementers override only the ones they need.
 */
package app.hub.page.listener

interface RecordingsActionListener {

    fun onRefresh()

    fun onSelectAll()

    fun onDeselectAll()

    fun onDeleteRequested()

    fun onDeleteConfirmed()

    fun onDeleteCancelled()

    fun onSeriesStopRequested()

    /**
     * Receives an Int position, not a recording id.
     */
    fun onPositionSelected(recordingPosition: Int)

    /**
     * The event is an Int here; onTeaserEvent carries the cancelled recording's title instead.
     */
    fun onRecordingEvent(recordingEvent: Int, publicId: String, teaserId: Long,
                         trackingReferenceLabel: String)

    /**
     * title is nullable, so handlers must cope with a missing title.
     */
    fun onTeaserEvent(title: String?, recordingId: Long,
                      teaserId: String)

    fun onResume() {}

    /**
     * The default body never invokes the lambda. Whether it runs, and when, is up to the
     * implementer.
     */
    fun onPendingAction(pendingAction: () -> Unit) {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}

    fun onError() {}

}
