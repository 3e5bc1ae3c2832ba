/*
 * Action that asks for recall playback of a program; cid may be null.
 */
package app.collection.action

data class PlayRecall(val programId: Long, val cid: String?) : CollectionAction()
