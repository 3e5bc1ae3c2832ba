/*
 * Actions an empty-state button can trigger; OPEN_GUIDE is the only constant.
 */
package app.hub.emptystate

enum class EmptyStateAction {
  OPEN_GUIDE
}
