/*
 * Binds each recordings empty-state variant to its title, text, image and button-label resources
 * and to the action its button triggers.
 */
package app.hub.emptystate

import com.mnet.player.R

enum class RecordingsEmptyState(
    val titleResourceId: Int,
    val textResourceId: Int,
    val imageResourceId: Int,
    val buttonTextResourceId: Int,
    val buttonAction: EmptyStateAction
) {
  RECORDINGS(
      R.string.recordings_hub_empty_state_title,
      R.string.recordings_hub_empty_state_text,
      R.drawable.empty_recordings,
      R.string.recordings_hub_empty_state_button_label,
      EmptyStateAction.OPEN_GUIDE
  ),
  /**
   * Differs from RECORDINGS only in its title and text strings; the image, button label and action
   * are the same.
   */
  RECORDINGS_TV(
      R.string.recordings_hub_tv_empty_state_title,
      R.string.recordings_hub_tv_empty_state_text,
      R.drawable.empty_recordings,
      R.string.recordings_hub_empty_state_button_label,
      EmptyStateAction.OPEN_GUIDE
  )
}
