/*
 * Immutable action state for a hub item: the icon defaults to null and unhighlighted, and every
 * action defaults to NoAction.
 */
package app.hub.actions

import app.collection.action.CollectionAction
import app.collection.action.NoAction

data class ActionsViewState(
  val actionIcon: Int? = null,
  val actionIconHighlighted: Boolean = false,
  val primaryAction: CollectionAction = NoAction,
  val secondaryAction: CollectionAction = NoAction,
  val isOnlyRecordingActionEnable: Boolean = false,
  val recordingAction: CollectionAction = NoAction
)
