/*
 * Action that asks for VOD movie playback; vodStatus and svodTerm are both optional and may be
 * null.
 */
package app.collection.action

import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus

data class PlayVodMovie(val vodMovie: VodMovie,
                        val vodStatus: VodStatus?,
                        val svodTerm: Term?) : CollectionAction()
