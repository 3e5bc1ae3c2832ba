/*
 * Action that asks for playback of the given AVOD video.
 */
package app.collection.action

import com.lanvonex.core.model.AvodVideo

data class PlayAvod(val avodVideo: AvodVideo) : CollectionAction()
