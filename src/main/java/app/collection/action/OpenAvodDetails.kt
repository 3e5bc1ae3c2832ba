/*
 * Action that asks for the detail screen of the given AVOD video.
 */
package app.collection.action

import com.lanvonex.core.model.AvodVideo

data class OpenAvodDetails(val avodVideo: AvodVideo) : CollectionAction()
