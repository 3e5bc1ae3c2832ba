/*
 * Setters for the recording button's text and icon-font resource ids, its activation and its
 * visibility.
 */
package app.recording.series

interface RecordingButtonView {
    fun setRecordingButtonText(id: Int)
    fun setRecordingButtonIconFont(id: Int)
    fun setRecordingButtonActivated(activated: Boolean)
    fun setRecordingButtonVisibility(visibility: Int)
}
