/*
 * Process-wide mutable holder for the pending title and key that RemovedTeaserStateTracker reads
 * and clears.
 */
package hub.teasercollection

object PendingStateStore {
  var pendingTitle: String = ""
  var pendingKey: String = ""
}
