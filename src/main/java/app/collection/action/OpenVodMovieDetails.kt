/*
 * Action that asks for the detail screen of the given VOD movie.
 */
package app.collection.action

import com.lanvonex.core.model.VodMovie

data class OpenVodMovieDetails(val vodMovie: VodMovie) : CollectionAction()
