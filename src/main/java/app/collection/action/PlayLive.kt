/*
 * Action that asks for live playback, identified only by the cid string.
 */
package app.collection.action

data class PlayLive(val cid: String) : CollectionAction()
